package com.yy.leopard.bizutils.singleclick;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated taps: a tap on the same view within the interval of the last accepted tap is a
 * "fast double click".
 */
public class XClickUtil {
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * True when the view is the one last accepted and less than intervalMillis have passed since
     * then; the accepted tap's time is not moved by rejected taps.
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int viewId = v.getId();
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && viewId == mLastClickViewId && now - mLastClickTime < intervalMillis) {
            return true;
        }
        mLastClickTime = now;
        mLastClickViewId = viewId;
        return false;
    }
}
