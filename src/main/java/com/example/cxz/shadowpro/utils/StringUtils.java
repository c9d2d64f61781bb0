/*
 * Null-safe emptiness checks on strings, and a helper that reads a text field's content with its
 * ends trimmed.
 */
package com.example.cxz.shadowpro.utils;

import android.widget.TextView;

/**
 * 字符串判空与取输入框文字
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace counts as content here, so a single space is not empty, unlike isBlank.
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 输入框的文字，去掉首尾空白
     */
    public static String getTextValue(TextView textView) {
        return textView.getText().toString().trim();
    }
}
