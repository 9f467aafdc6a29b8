/*
 * Stand-in for ImageBean of the com.yjmandroid.imagepicker library, which no registry serves: one
 * picked item. type 1 is a picture, 3 a video; path is the item's local file, imagePath the
 * picture to show for it and thumbnailPath its small picture (both, for a video, its first
 * frame), videoPath the video file, size its bytes.
 * imageId is the server's id of an item already uploaded.
 */
package com.yjmandroid.imagepicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    private String path;
    private String imagePath;
    private String videoPath;
    private String thumbnailPath;
    private String imageId;
    private int type;
    private long size;

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        path = in.readString();
        imagePath = in.readString();
        videoPath = in.readString();
        thumbnailPath = in.readString();
        imageId = in.readString();
        type = in.readInt();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(imagePath);
        dest.writeString(videoPath);
        dest.writeString(thumbnailPath);
        dest.writeString(imageId);
        dest.writeInt(type);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
