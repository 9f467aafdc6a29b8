/*
 * Stand-in for DisplayUtils of the com.flyup common util library, which no registry serves: screen
 * size and dp conversion, from the application context that AppContextHolder holds.
 */
package com.flyup.common.util;

import android.util.DisplayMetrics;

import com.flyup.common.utils.AppContextHolder;

public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
