/*
 * Stand-in for PermissionsUtil of the com.example.audiorecorder library, which no registry serves:
 * reads a permission answer.
 */
package com.example.audiorecorder.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class PermissionsUtil {

    /**
     * Returns {all granted, some refused for good}. When a permission was refused for good
     * ("don't ask again") and showTip is set, the tip string is shown, since only the system
     * settings can grant it now.
     */
    public static boolean[] onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults,
                                                       boolean showTip, int tipRes) {
        boolean granted = grantResults.length > 0;
        boolean refusedForGood = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    refusedForGood = true;
                }
            }
        }
        if (refusedForGood && showTip) {
            Toast.makeText(activity, tipRes, Toast.LENGTH_LONG).show();
        }
        return new boolean[]{granted, refusedForGood};
    }
}
