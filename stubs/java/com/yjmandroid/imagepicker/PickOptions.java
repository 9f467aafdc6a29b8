/*
 * Part of the stand-in for the com.yjmandroid.imagepicker library (not served by any registry):
 * the settings of one pick, carried to ImagePickerActivity as intent extras.
 */
package com.yjmandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

class PickOptions {
    static final String EXTRA = "imagepicker.options";

    boolean multi;
    int maxNum = 9;
    boolean camera;
    boolean videos;
    boolean videoOnly;
    boolean gif = true;
    boolean crop;
    int aspectX;
    int aspectY;
    int outputX;
    int outputY;

    void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA, new int[]{multi ? 1 : 0, maxNum, camera ? 1 : 0, videos ? 1 : 0, videoOnly ? 1 : 0,
                gif ? 1 : 0, crop ? 1 : 0, aspectX, aspectY, outputX, outputY});
        activity.startActivityForResult(intent, requestCode);
    }

    static PickOptions from(Intent intent) {
        int[] v = intent.getIntArrayExtra(EXTRA);
        PickOptions o = new PickOptions();
        o.multi = v[0] == 1;
        o.maxNum = v[1];
        o.camera = v[2] == 1;
        o.videos = v[3] == 1;
        o.videoOnly = v[4] == 1;
        o.gif = v[5] == 1;
        o.crop = v[6] == 1;
        o.aspectX = v[7];
        o.aspectY = v[8];
        o.outputX = v[9];
        o.outputY = v[10];
        return o;
    }
}
