/*
 * Carries one author reply together with the comment it answers, and implements Parcelable so it
 * can be passed in an Intent or Bundle. writeToParcel writes the ten fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR lets the platform rebuild
 * single instances and arrays. Accessor names keep the lower-case c and r prefixes, as in
 * getcUserId.
 */
package com.yy.leopard.business.square.bean.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply of the post's author to a comment, shown under the post in the square lists: the "c"
 * fields are the comment and its writer, the "r" fields the author's reply.
 */
public class ReplyList implements Parcelable {
    private long cUserId;
    private String cNickname;
    private int cSex;
    private String cContent;
    private long rUserId;
    private String rNickname;
    private int rSex;
    /**
     * Only the reply side carries a VIP level; the comment side has none.
     */
    private int rVipLevel;
    private String rContent;
    private String rCreateTimeView;

    /**
     * Lets an instance be created empty and filled through the setters.
     */
    public ReplyList() {
    }

    public long getcUserId() {
        return cUserId;
    }

    public void setcUserId(long cUserId) {
        this.cUserId = cUserId;
    }

    public String getcNickname() {
        return cNickname;
    }

    public void setcNickname(String cNickname) {
        this.cNickname = cNickname;
    }

    public int getcSex() {
        return cSex;
    }

    public void setcSex(int cSex) {
        this.cSex = cSex;
    }

    public String getcContent() {
        return cContent;
    }

    public void setcContent(String cContent) {
        this.cContent = cContent;
    }

    public long getrUserId() {
        return rUserId;
    }

    public void setrUserId(long rUserId) {
        this.rUserId = rUserId;
    }

    public String getrNickname() {
        return rNickname;
    }

    public void setrNickname(String rNickname) {
        this.rNickname = rNickname;
    }

    public int getrSex() {
        return rSex;
    }

    public void setrSex(int rSex) {
        this.rSex = rSex;
    }

    public int getrVipLevel() {
        return rVipLevel;
    }

    public void setrVipLevel(int rVipLevel) {
        this.rVipLevel = rVipLevel;
    }

    public String getrContent() {
        return rContent;
    }

    public void setrContent(String rContent) {
        this.rContent = rContent;
    }

    public String getrCreateTimeView() {
        return rCreateTimeView;
    }

    public void setrCreateTimeView(String rCreateTimeView) {
        this.rCreateTimeView = rCreateTimeView;
    }

    /**
     * Reads are positional, so this order must match writeToParcel field for field. Reordering or
     * adding a field on one side only shifts every later value. For example, reading cSex before
     * cNickname would consume the nickname's bytes as an int.
     */
    protected ReplyList(Parcel in) {
        cUserId = in.readLong();
        cNickname = in.readString();
        cSex = in.readInt();
        cContent = in.readString();
        rUserId = in.readLong();
        rNickname = in.readString();
        rSex = in.readInt();
        rVipLevel = in.readInt();
        rContent = in.readString();
        rCreateTimeView = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must stay in step with the Parcel constructor above.
        dest.writeLong(cUserId);
        dest.writeString(cNickname);
        dest.writeInt(cSex);
        dest.writeString(cContent);
        dest.writeLong(rUserId);
        dest.writeString(rNickname);
        dest.writeInt(rSex);
        dest.writeInt(rVipLevel);
        dest.writeString(rContent);
        dest.writeString(rCreateTimeView);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the written fields, so no content flags are reported.
        return 0;
    }

    /**
     * The platform finds this field by reflection, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ReplyList> CREATOR = new Creator<ReplyList>() {
        @Override
        public ReplyList createFromParcel(Parcel in) {
            return new ReplyList(in);
        }

        @Override
        public ReplyList[] newArray(int size) {
            // Returns an array of nulls of the requested size; the platform fills the entries.
            return new ReplyList[size];
        }
    };
}
