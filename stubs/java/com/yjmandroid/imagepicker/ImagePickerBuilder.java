/*
 * Stand-in for ImagePickerBuilder of the com.yjmandroid.imagepicker library, which no registry
 * serves: a single-picture pick that crops the picture, handed back as ImagePicker's are.
 */
package com.yjmandroid.imagepicker;

import android.app.Activity;

public class ImagePickerBuilder {
    private final PickOptions options = new PickOptions();

    public ImagePickerBuilder() {
        options.maxNum = 1;
    }

    /**
     * The crop's aspect ratio aspectX:aspectY, taken from the picture's centre, and its output
     * size in pixels (0 keeps the cropped size).
     */
    public ImagePickerBuilder setCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        options.aspectX = aspectX;
        options.aspectY = aspectY;
        options.outputX = outputX;
        options.outputY = outputY;
        return this;
    }

    public ImagePickerBuilder setCropEnabled(boolean cropEnabled) {
        options.crop = cropEnabled;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        options.start(activity, requestCode);
    }
}
