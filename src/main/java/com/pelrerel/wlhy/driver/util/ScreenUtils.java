/*
 * Reads the screen size in pixels from the resources' display metrics and converts between dp and
 * pixels using the display density.
 */
package com.pelrerel.wlhy.driver.util;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // Truncates: 1080 px at density 2.75 is 392.7, returned as 392.
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPixels(Context context, float dp) {
        return dp2px(context, dp);
    }
}
