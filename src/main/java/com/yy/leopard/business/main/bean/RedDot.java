/*
 * Holds one tag and its count and carries them across Parcel boundaries, so RedDot values can be
 * put in an Intent or Bundle.
 */
package com.yy.leopard.business.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The red-dot count of one tagged entry (a tab or a "me" item), as /task/getTagRedList and the
 * login answer give it.
 */
public class RedDot implements Parcelable {
    private String tag;
    private int redCount;

    public RedDot() {
    }

    /**
     * Reads in the same order writeToParcel writes, tag then count; changing the order on one side
     * only would misread the parcel.
     */
    protected RedDot(Parcel in) {
        tag = in.readString();
        redCount = in.readInt();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(redCount);
    }

    @Override
    public int describeContents() {
        // 0 because neither field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a RedDot from a parcel; newArray only
     * allocates, so every slot starts null.
     */
    public static final Creator<RedDot> CREATOR = new Creator<RedDot>() {
        @Override
        public RedDot createFromParcel(Parcel in) {
            return new RedDot(in);
        }

        @Override
        public RedDot[] newArray(int size) {
            return new RedDot[size];
        }
    };
}
