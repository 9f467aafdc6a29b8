/*
 * Holds one tag's id and name and carries it between screens as a Parcelable.
 */
package com.yy.leopard.business.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tag or interest of the user's profile.
 */
public class MyTags implements Parcelable {
    private int tagId;
    private String tagName;

    public MyTags() {
    }

    /**
     * Reads tagId and then tagName, the exact order writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected MyTags(Parcel in) {
        tagId = in.readInt();
        tagName = in.readString();
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagId);
        dest.writeString(tagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static factory that Parcel uses to rebuild single MyTags instances and arrays of them.
     */
    public static final Creator<MyTags> CREATOR = new Creator<MyTags>() {
        @Override
        public MyTags createFromParcel(Parcel in) {
            return new MyTags(in);
        }

        @Override
        public MyTags[] newArray(int size) {
            return new MyTags[size];
        }
    };
}
