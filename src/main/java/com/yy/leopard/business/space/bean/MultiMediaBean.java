package com.yy.leopard.business.space.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * One file of a post or of the wonderful moments: type 1 a picture, 3 a video (fileUrl is the
 * video, firstImagePath its first frame). The item type is the file type.
 */
public class MultiMediaBean implements Parcelable, MultiItemEntity {
    private int type;
    private String fileUrl;
    private String firstImagePath;
    /** Seconds of a voice or video. */
    private int time;
    /** The file's id on the server, which answers refer to. */
    private String mongoId;

    public MultiMediaBean() {
    }

    protected MultiMediaBean(Parcel in) {
        type = in.readInt();
        fileUrl = in.readString();
        firstImagePath = in.readString();
        time = in.readInt();
        mongoId = in.readString();
    }

    public static final Creator<MultiMediaBean> CREATOR = new Creator<MultiMediaBean>() {
        @Override
        public MultiMediaBean createFromParcel(Parcel in) {
            return new MultiMediaBean(in);
        }

        @Override
        public MultiMediaBean[] newArray(int size) {
            return new MultiMediaBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(fileUrl);
        dest.writeString(firstImagePath);
        dest.writeInt(time);
        dest.writeString(mongoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getFirstImagePath() { return firstImagePath; }
    public void setFirstImagePath(String firstImagePath) { this.firstImagePath = firstImagePath; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public String getMongoId() { return mongoId; }
    public void setMongoId(String mongoId) { this.mongoId = mongoId; }
}
