/*
 * Wraps one private preferences file for string and int values, and every setter commits before
 * returning.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值，未保存过的字符串读作""，整数读作0
 */
public class MySharedPreference {

    private SharedPreferences sp;

    public MySharedPreference(Context context) {
        sp = context.getSharedPreferences("shadowpro", Context.MODE_PRIVATE);
    }

    public void setKeyStr(String key, String value) {
        // commit writes on the calling thread before returning, so a read right after sees the new
        // value.
        sp.edit().putString(key, value).commit();
    }

    public String getKeyStr(String key) {
        return sp.getString(key, "");
    }

    public void setKeyInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public int getKeyInt(String key) {
        return sp.getInt(key, 0);
    }
}
