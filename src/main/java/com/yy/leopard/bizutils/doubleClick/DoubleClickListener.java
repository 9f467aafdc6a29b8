package com.yy.leopard.bizutils.doubleClick;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that reports two taps within DOUBLE_TAP_MILLIS as one double click. Single
 * taps do nothing.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_TAP_MILLIS = 300;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < DOUBLE_TAP_MILLIS) {
            mLastClickTime = 0;
            onDoubleClick(v);
        } else {
            mLastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
