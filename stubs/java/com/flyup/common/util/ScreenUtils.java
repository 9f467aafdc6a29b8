/*
 * Stand-in for ScreenUtils of the com.flyup common util library, which no registry serves: the
 * screen size, from the application context that AppContextHolder holds.
 */
package com.flyup.common.util;

import com.flyup.common.utils.AppContextHolder;

public class ScreenUtils {

    public static int getScreenWidth() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
