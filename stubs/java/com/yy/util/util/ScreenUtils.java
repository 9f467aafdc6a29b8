/*
 * Stand-in for ScreenUtils of the maker's util library (com.yy.util), which no registry serves.
 */
package com.yy.util.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
