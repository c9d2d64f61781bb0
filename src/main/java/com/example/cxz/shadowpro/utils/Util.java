/*
 * Helpers for the soft keyboard and for opening the ImageSelector picture picker. The keyboard
 * methods work through the InputMethodManager: one toggles the keyboard, the other hides it for a
 * given view's window. The picker methods first create the temporary picture directory when it is
 * absent. They then build an ImageConfig with the app's colours and a GlideLoader and open the
 * picker from the given context, which must be an Activity because it is cast.
 */
package com.example.cxz.shadowpro.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.listener.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;

public class Util {

    private static final String TAG = "Util";

    /**
     * Toggles rather than shows, so calling this while the keyboard is already up hides it; the
     * isActive result below is only logged and changes nothing.
     */
    public static void popupInputManager(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        Log.d(TAG,isOpen + "");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void callinInputManager(Context context,View edit) {
        InputMethodManager   imm   =   (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; flag 0 puts no condition on hiding.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * path is passed as the picker's preselected list, and maxSize caps how many pictures can be
     * chosen in multi-select mode.
     */
    public static void selectPic(Context context, ArrayList<String> path, int maxSize){
        if(!Constants.tempPicDirectory.exists()){
            Constants.tempPicDirectory.mkdirs();
        }
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(context.getResources().getColor(R.color.main_color))
                .titleBgColor(context.getResources().getColor(R.color.main_color))
                .titleSubmitTextColor(context.getResources().getColor(R.color.white))
                .titleTextColor(context.getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(maxSize)
                .showCamera()
                .pathList(path)
                .filePath(Constants.tempPicDirectoryString)
                .build();
        ImageSelector.open((Activity) context, imageConfig);
    }

    /**
     * Single-select variant with cropping: x and y go to crop together with the fixed 500 and 500,
     * and the output path is tempPicPath rather than the directory string selectPic uses.
     */
    public static void selectOnePic(Context context,int x,int y){
        if(!Constants.tempPicDirectory.exists()){
            Constants.tempPicDirectory.mkdirs();
        }
        ImageConfig imageConfig;
        imageConfig = new ImageConfig.Builder(
                new com.example.cxz.shadowpro.listener.GlideLoader())
                // 修改背景颜色
                .titleBgColor(context.getResources().getColor(R.color.main_color))
                // 设置提交文字颜色
                .titleSubmitTextColor(context.getResources().getColor(R.color.white))
                .titleTextColor(context.getResources().getColor(R.color.white))
                .crop(x,y,500,500)
                // 设置单选
                .singleSelect()
                .showCamera()
                // 设置图片存放路径
                .filePath(Constants.tempPicPath)
                .build();

        ImageSelector.open((Activity) context, imageConfig);
    }
}
