/*
 * Stand-in for DisplayUtils of the com.hym.hymvideoview library, which no registry serves.
 */
package com.hym.hymvideoview;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
