/*
 * Converts between density-independent pixels and physical pixels using the display density.
 */
package com.example.cxz.shadowpro.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（dp）
     */
    public static int getWindowWidthDp(Context context) {
        // The cast truncates, so a fractional dp width is dropped.
        return (int) (context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density);
    }
}
