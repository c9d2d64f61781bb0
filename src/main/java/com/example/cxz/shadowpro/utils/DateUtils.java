/*
 * Formats backend timestamps, given in seconds, as year-month-day dates in the device's time zone.
 */
package com.example.cxz.shadowpro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，后台给的时间是秒
 */
public class DateUtils {

    /**
     * 秒数转成 yyyy-MM-dd
     */
    public static String getBirthDate(long time) {
        // Multiplying by 1000 turns seconds into the milliseconds Date needs; 86400 gives
        // 1970-01-02 in UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }
}
