/*
 * Stand-in for ClickUtils of the maker's util library (com.yy.util), which no registry serves.
 */
package com.yy.util.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClickTime;

    /** Whether this click comes within the interval (ms) of the last one that was let through. */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
