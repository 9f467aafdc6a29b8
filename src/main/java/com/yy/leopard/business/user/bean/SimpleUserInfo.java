/*
 * Carries a user's short profile between Android components. The Parcel constructor and
 * writeToParcel read and write the eight fields in one fixed order, and CREATOR lets the platform
 * rebuild instances from a Parcel.
 */
package com.yy.leopard.business.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The short form of a user that lists, posts and cards carry: id, nickname, avatar, sex (0 man),
 * age, constellation, whether it is an official account (1) and the member level.
 */
public class SimpleUserInfo implements Parcelable {
    private long userId;
    private String nickName;
    private String userIcon;
    private int sex;
    private int age;
    private String constellation;
    private int official;
    private int vipLevel;

    public SimpleUserInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a long, two strings, two
     * ints, a string and two ints. A field added or moved in one method must be changed the same
     * way in the other, or every later field is read from the wrong bytes.
     */
    protected SimpleUserInfo(Parcel in) {
        userId = in.readLong();
        // readString gives back null when null was written, so nickName, userIcon and
        // constellation may be null after unparcelling.
        nickName = in.readString();
        userIcon = in.readString();
        sex = in.readInt();
        age = in.readInt();
        constellation = in.readString();
        official = in.readInt();
        vipLevel = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(userIcon);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(constellation);
        dest.writeInt(official);
        dest.writeInt(vipLevel);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The platform finds this field by reflection, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<SimpleUserInfo> CREATOR = new Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel in) {
            return new SimpleUserInfo(in);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            // The slots are null; the platform fills them through createFromParcel.
            return new SimpleUserInfo[size];
        }
    };
}
