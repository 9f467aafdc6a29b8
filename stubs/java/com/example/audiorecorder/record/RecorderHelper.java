/*
 * Stand-in for RecorderHelper of the com.example.audiorecorder library, which no registry serves:
 * the recorder's shared instance, which asks for the permission that recording needs.
 */
package com.example.audiorecorder.record;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RecorderHelper {
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    private static RecorderHelper mInstances;

    public static synchronized RecorderHelper getmInstances() {
        if (mInstances == null) {
            mInstances = new RecorderHelper();
        }
        return mInstances;
    }

    /**
     * Asks for the recording permission when it is not yet granted; the answer reaches the activity's
     * onRequestPermissionsResult with the request code. Nothing is asked when it is granted.
     */
    public void requestPermission(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
