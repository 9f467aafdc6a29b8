/*
 * Writes info, debug and error lines to Logcat, with "Leopard" as the tag when none is given;
 * String.valueOf logs a null message as the text null instead of passing null to Log.
 */
package com.yy.leopard.comutils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "Leopard";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
