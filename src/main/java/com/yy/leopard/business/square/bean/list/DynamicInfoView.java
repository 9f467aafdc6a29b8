/*
 * Holds one item's data (counts, text, times, media files, author info and status codes) and can
 * be written to a Parcel. Getters and setters only store and return values. writeToParcel and the
 * Parcel constructor must stay in step, field for field, in the same order and with matching write
 * and read calls. If one call is added, dropped or moved on only one side, every field after it is
 * read from the wrong bytes. The platform rebuilds instances from a Parcel through CREATOR.
 */
package com.yy.leopard.business.square.bean.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.user.bean.SimpleUserInfo;

import java.util.List;

/**
 * 内层列表组件
 */
public class DynamicInfoView implements Parcelable {

    private int auditStatus;
    private long beginTime;
    private int commentsNum;
    private String content;
    private long createTime;
    private String createTimeView;
    private int dyType;
    /**
     * Parcelled with writeTypedList, so every element must be a MultiMediaBean. A null list is
     * read back as null.
     */
    private List<MultiMediaBean> dynamicFileList;
    private long endTime;
    private int fileType;
    private String id;
    private int likeNum;
    /**
     * Written as a nested Parcelable and read back with SimpleUserInfo's class loader, so the
     * concrete class can be resolved.
     */
    private SimpleUserInfo simpleUserInfo;
    private int themeId;
    private int topicId;
    private String topicName;
    private long userId;
    private int voteNum;
    private int voteStatus;
    /**
     * Parcelled as a single byte.
     */
    private boolean showVoteAnimation;
    private int themeStatus;
    private int readNum;
    /**
     * official, topType, hasShowAllText, followStatus and activityId are neither written to nor
     * read from the parcel. An instance rebuilt from a Parcel has them at 0 or false.
     */
    private int official;
    private int topType;
    private boolean hasShowAllText;
    private int followStatus;
    private int activityId;
    @java.lang.Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isHasShowAllText() {
        return hasShowAllText;
    }

    public void setHasShowAllText(boolean hasShowAllText) {
        this.hasShowAllText = hasShowAllText;
    }

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeView() {
        return createTimeView;
    }

    public void setCreateTimeView(String createTimeView) {
        this.createTimeView = createTimeView;
    }

    public int getDyType() {
        return dyType;
    }

    public void setDyType(int dyType) {
        this.dyType = dyType;
    }

    public List<MultiMediaBean> getDynamicFileList() {
        return dynamicFileList;
    }

    public void setDynamicFileList(List<MultiMediaBean> dynamicFileList) {
        this.dynamicFileList = dynamicFileList;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public SimpleUserInfo getSimpleUserInfo() {
        return simpleUserInfo;
    }

    public void setSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
        this.simpleUserInfo = simpleUserInfo;
    }



    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public boolean isShowVoteAnimation() {
        return showVoteAnimation;
    }

    public void setShowVoteAnimation(boolean showVoteAnimation) {
        this.showVoteAnimation = showVoteAnimation;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    /**
     * Leaves numbers at 0, booleans false and references null until the setters are called.
     */
    public DynamicInfoView() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor reads back.
        dest.writeInt(this.auditStatus);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.commentsNum);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.createTimeView);
        dest.writeInt(this.dyType);
        dest.writeTypedList(this.dynamicFileList);
        dest.writeLong(this.endTime);
        dest.writeInt(this.fileType);
        dest.writeString(this.id);
        dest.writeInt(this.likeNum);
        dest.writeParcelable(this.simpleUserInfo, flags);
        dest.writeInt(this.themeId);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicName);
        dest.writeLong(this.userId);
        dest.writeInt(this.voteNum);
        dest.writeInt(this.voteStatus);
        // Written as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.showVoteAnimation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.themeStatus);
        dest.writeInt(this.readNum);
    }

    /**
     * Must read in exactly the order writeToParcel writes; each readInt, readLong or readString
     * has to match the call at the same position.
     */
    protected DynamicInfoView(Parcel in) {
        this.auditStatus = in.readInt();
        this.beginTime = in.readLong();
        this.commentsNum = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.createTimeView = in.readString();
        this.dyType = in.readInt();
        // Gives null if null was written; otherwise builds a new ArrayList using
        // MultiMediaBean.CREATOR.
        this.dynamicFileList = in.createTypedArrayList(MultiMediaBean.CREATOR);
        this.endTime = in.readLong();
        this.fileType = in.readInt();
        this.id = in.readString();
        this.likeNum = in.readInt();
        // Returns null if null was written.
        this.simpleUserInfo = in.readParcelable(SimpleUserInfo.class.getClassLoader());
        this.themeId = in.readInt();
        this.topicId = in.readInt();
        this.topicName = in.readString();
        this.userId = in.readLong();
        this.voteNum = in.readInt();
        this.voteStatus = in.readInt();
        this.showVoteAnimation = in.readByte() != 0;
        this.themeStatus = in.readInt();
        this.readNum = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR, because the platform looks it up by that name
     * when unparcelling.
     */
    public static final Creator<DynamicInfoView> CREATOR = new Creator<DynamicInfoView>() {
        @Override
        public DynamicInfoView createFromParcel(Parcel source) {
            return new DynamicInfoView(source);
        }

        @Override
        public DynamicInfoView[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new DynamicInfoView[size];
        }
    };
}
