/*
 * Stand-in for ScreenUtils of the com.yjmandroid.imagepicker library, which no registry serves.
 */
package com.yjmandroid.imagepicker.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
