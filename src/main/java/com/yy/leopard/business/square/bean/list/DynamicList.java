/*
 * Wraps one list row: a nested DynamicInfoView plus a reply list and row-level status, link and
 * label fields, all written to and rebuilt from a Parcel. As a MultiItemEntity it always reports
 * item type 1. The two string getters return "" in place of null. After unparcelling, the reply
 * list is never null.
 */
package com.yy.leopard.business.square.bean.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表组件
 */
public class DynamicList implements android.os.Parcelable, MultiItemEntity {

    private DynamicInfoView dynamicInfoView;
    private List<ReplyList> replyList;
    private int likeStatus;
    private String activityTo;
    private int voteStatus;
    private int themeStatus;
    private String rightConer;
    private int hotStatus;
    private int rightJump;



    /**
     * Returns "" when the field is null, so callers need no null check. The field itself can still
     * be null and is parcelled as it is.
     */
    public String getActivityTo() {
        return activityTo==null?"":activityTo;
    }

    public void setActivityTo(String activityTo) {
        this.activityTo = activityTo;
    }

    public int getHotStatus() {
        return hotStatus;
    }

    public void setHotStatus(int hotStatus) {
        this.hotStatus = hotStatus;
    }

    /**
     * Same null-to-empty rule as getActivityTo.
     */
    public String getRightConer() {
        return rightConer==null?"":rightConer;
    }

    public void setRightConer(String rightConer) {
        this.rightConer = rightConer;
    }

    public int getRightJump() {
        return rightJump;
    }

    public void setRightJump(int rightJump) {
        this.rightJump = rightJump;
    }

    public DynamicList() {
    }

    public DynamicInfoView getDynamicInfoView() {
        return dynamicInfoView;
    }

    public void setDynamicInfoView(DynamicInfoView dynamicInfoView) {
        this.dynamicInfoView = dynamicInfoView;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<ReplyList> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the Parcel constructor below.
        dest.writeParcelable(this.dynamicInfoView, flags);
        dest.writeInt(this.likeStatus);
        // writeList tags each element with its type, so each element must be a type Parcel can
        // write. A null list is written as a length of -1.
        dest.writeList(this.replyList);
        dest.writeInt(this.voteStatus);
        dest.writeInt(this.themeStatus);
        dest.writeString(this.activityTo);
        dest.writeString(this.rightConer);
        dest.writeInt(this.hotStatus);
        dest.writeInt(this.rightJump);
    }

    protected DynamicList(Parcel in) {
        this.dynamicInfoView = in.readParcelable(DynamicInfoView.class.getClassLoader());
        this.likeStatus = in.readInt();
        // A new list is filled by readList, so replyList is never null afterwards. A null list
        // written earlier comes back as an empty list, not as null.
        this.replyList = new ArrayList<ReplyList>();
        in.readList(this.replyList, ReplyList.class.getClassLoader());
        this.voteStatus = in.readInt();
        this.themeStatus = in.readInt();
        this.activityTo = in.readString();
        this.rightConer = in.readString();
        this.hotStatus = in.readInt();
        this.rightJump = in.readInt();
    }

    public static final Parcelable.Creator<DynamicList> CREATOR = new Parcelable.Creator<DynamicList>() {
        @Override
        public DynamicList createFromParcel(Parcel source) {
            return new DynamicList(source);
        }

        @Override
        public DynamicList[] newArray(int size) {
            return new DynamicList[size];
        }
    };

    @Override
    public int getItemType() {
        // Returns the constant 1 for every instance, so all DynamicList rows share one item type.
        return 1;
    }
}
