/*
 * Shared static paths and settings: picture and base directories under external storage, the
 * server base URL, and two int codes.
 */
package com.example.cxz.shadowpro.consts;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * Computed once when the class loads, so the storage path stays fixed for the life of the
     * process.
     */
    public static File tempPicDirectory = new File(Environment.getExternalStorageDirectory() + "/Agent/pic/");
    public static String tempPicDirectoryString = Environment
            .getExternalStorageDirectory() + "/Agent/pic/";

    /**
     * Picture folder path relative to external storage, without the storage root.
     */
    public static String tempPicPath = "/Agent/pic/";

    public static String tempDicString = Environment
            .getExternalStorageDirectory() + "/Agent/";

    public static File tempDirectory = new File(Environment
            .getExternalStorageDirectory() + "/Agent/");

    /**
     * 后台地址；系统属性 shadowpro.server 可指向别的后台（如 stubs/ 里的后台替身）
     */
    public static String SERVER = System.getProperty("shadowpro.server", "http://203.0.113.10");

    public static int POST_NOT_EXIST = 1032;
    public static int FLOOR_NOT_EXIST = 1034;
}
