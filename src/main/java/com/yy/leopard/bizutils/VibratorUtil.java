/*
 * Vibrates the device once for VIBRATE_MILLIS through the activity's Vibrator service. It does
 * nothing when there is no such service or the device has no vibrator.
 */
package com.yy.leopard.bizutils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
    private static final long VIBRATE_MILLIS = 500;

    /**
     * One short vibration, e.g. when an invitation pops up.
     */
    public static void vibrate(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }
}
