/*
 * Stand-in for ImagePicker of the com.yjmandroid.imagepicker library, which no registry serves:
 * sets up a pick and starts ImagePickerActivity, which hands the picked items back to the caller's
 * onActivityResult as the ArrayList<ImageBean> extra "ImageBeans".
 */
package com.yjmandroid.imagepicker;

import android.app.Activity;

import com.yjmandroid.imagepicker.data.ImagePickType;

public class ImagePicker {
    private final PickOptions options = new PickOptions();

    public ImagePicker pickType(ImagePickType type) {
        options.multi = type == ImagePickType.MULTI;
        return this;
    }

    public ImagePicker maxNum(int maxNum) {
        options.maxNum = maxNum;
        return this;
    }

    /** Offers the camera beside the gallery. */
    public ImagePicker needCamera(boolean needCamera) {
        options.camera = needCamera;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return needCamera(showCamera);
    }

    /** Offers videos beside pictures. */
    public ImagePicker showVideo(boolean showVideo) {
        options.videos = showVideo;
        return this;
    }

    /** Offers videos only. */
    public ImagePicker pickVideo(boolean pickVideo) {
        options.videoOnly = pickVideo;
        return this;
    }

    /** Whether GIF pictures may be picked. */
    public ImagePicker showGif(boolean showGif) {
        options.gif = showGif;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        options.start(activity, requestCode);
    }
}
