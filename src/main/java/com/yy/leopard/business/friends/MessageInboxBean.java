/*
 * A Room entity for one inbox row that is also Parcelable, so the same object can be stored and
 * passed between screens. Room builds rows through the no-argument constructor and the setters;
 * the other two constructors are marked @Ignore so Room never picks them. The parcel constructor
 * and writeToParcel must handle the fourteen fields in the same order and with the same types, or
 * every field after a mismatch is read wrong.
 */
package com.yy.leopard.business.friends;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;


/**
 * One conversation of the message inbox (table_inbox): the other user (userId, nickName,
 * receiveIcon), the last message (content, typeId, sendTime, fromUserId = its sender) and the
 * count of messages not read yet. ownerId is the signed-in user the row belongs to.
 */
@Entity(tableName = "table_inbox")
public class MessageInboxBean implements Parcelable {
    /**
     * Room fills this in on insert because autoGenerate is set, and treats 0 as not yet assigned.
     */
    @PrimaryKey(autoGenerate = true)
    private long _id;
    private String ownerId;
    private String userId;
    private String fromUserId;
    private String nickName;
    private String receiveIcon;
    private String content;
    private String typeId;
    private long sendTime;
    /**
     * Unread message count for the conversation; Room uses the field name as the column name, so
     * renaming it changes the table.
     */
    private int ureadCount;
    private long lastReadedTime;
    private int vipLevel;
    private String relationTag;
    private int relationLevel;

    public MessageInboxBean() {
    }

    @Ignore
    public MessageInboxBean(String userId, String nickName, String receiveIcon) {
        this.userId = userId;
        this.nickName = nickName;
        this.receiveIcon = receiveIcon;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReceiveIcon() {
        return receiveIcon;
    }

    public void setReceiveIcon(String receiveIcon) {
        this.receiveIcon = receiveIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getUreadCount() {
        return ureadCount;
    }

    public void setUreadCount(int ureadCount) {
        this.ureadCount = ureadCount;
    }

    public long getLastReadedTime() {
        return lastReadedTime;
    }

    public void setLastReadedTime(long lastReadedTime) {
        this.lastReadedTime = lastReadedTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRelationTag() {
        return relationTag;
    }

    public void setRelationTag(String relationTag) {
        this.relationTag = relationTag;
    }

    public int getRelationLevel() {
        return relationLevel;
    }

    public void setRelationLevel(int relationLevel) {
        this.relationLevel = relationLevel;
    }

    // Parcelable: the chat page gets its conversation as a parcelable extra ("MSG").
    @Ignore
    protected MessageInboxBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: long, seven strings, long, int, long,
        // int, string, int. A new field has to be added at the same position in both.
        _id = in.readLong();
        ownerId = in.readString();
        userId = in.readString();
        fromUserId = in.readString();
        nickName = in.readString();
        receiveIcon = in.readString();
        content = in.readString();
        typeId = in.readString();
        sendTime = in.readLong();
        ureadCount = in.readInt();
        lastReadedTime = in.readLong();
        vipLevel = in.readInt();
        relationTag = in.readString();
        relationLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the parcel constructor. Parcel.writeString accepts null, so null strings come
        // back as null.
        dest.writeLong(_id);
        dest.writeString(ownerId);
        dest.writeString(userId);
        dest.writeString(fromUserId);
        dest.writeString(nickName);
        dest.writeString(receiveIcon);
        dest.writeString(content);
        dest.writeString(typeId);
        dest.writeLong(sendTime);
        dest.writeInt(ureadCount);
        dest.writeLong(lastReadedTime);
        dest.writeInt(vipLevel);
        dest.writeString(relationTag);
        dest.writeInt(relationLevel);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is set.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<MessageInboxBean> CREATOR = new Creator<MessageInboxBean>() {
        @Override
        public MessageInboxBean createFromParcel(Parcel in) {
            return new MessageInboxBean(in);
        }

        @Override
        public MessageInboxBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new MessageInboxBean[size];
        }
    };
}
