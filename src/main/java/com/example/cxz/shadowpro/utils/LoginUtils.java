/*
 * Gates an action on being logged in: a non-blank saved token passes, otherwise the login screen
 * is opened and the caller gets false.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;

import com.example.cxz.shadowpro.activity.mine.LoginActivity;
import com.example.cxz.shadowpro.dao.UserDao;

/**
 * 登录判断：有保存的 token 即已登录，否则打开登录页。
 */
public class LoginUtils {

    public static boolean isLogin(Context context) {
        if (StringUtils.isNotBlank(UserDao.getInstance(context).getToken())) {
            return true;
        }
        IntentUtils.toActivity(context, LoginActivity.class);
        return false;
    }
}
