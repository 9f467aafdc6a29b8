/*
 * Stand-in for UIHelper of the com.flyup common utils library, which no registry serves.
 */
package com.flyup.common.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static int getScreenWidth() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Runs the task on the main thread after the delay (ms). */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
