/*
 * Stand-in for ImagePickerCreator of the com.yjmandroid.imagepicker library, which no registry
 * serves: another way of setting up a pick, handed back as ImagePicker's are.
 */
package com.yjmandroid.imagepicker;

import android.app.Activity;

import com.yjmandroid.imagepicker.data.ImagePickType;

public class ImagePickerCreator {
    private final PickOptions options = new PickOptions();
    private boolean showVideo;
    private boolean canPickVideo = true;

    public ImagePickerCreator setMaxCount(int maxCount) {
        options.maxNum = maxCount;
        return this;
    }

    public ImagePickerCreator setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** With false, videos are not offered even when shown. */
    public ImagePickerCreator setCanPickVideo(boolean canPickVideo) {
        this.canPickVideo = canPickVideo;
        return this;
    }

    public ImagePickerCreator setPickType(ImagePickType type) {
        options.multi = type == ImagePickType.MULTI;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        options.videos = showVideo && canPickVideo;
        options.start(activity, requestCode);
    }
}
