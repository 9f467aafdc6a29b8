/*
 * Room entity for table_chat: one pushed or fetched raw message, keyed by its text msgId. Each
 * other field is a plain column behind a getter and setter pair. msgId starts as an empty string,
 * so the @NonNull key holds a value even before setMsgId is called.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 一封信：服务器推送（socket、个推透传）或接口返回的原始消息。收到的信按 msgId 存一份，用于去重。
 */
@Entity(tableName = "table_chat")
public class Chat {
    /**
     * As the primary key, a msgId matches at most one stored row, which lets a lookup by msgId
     * tell whether this message was already saved.
     */
    @PrimaryKey
    @NonNull
    private String msgId = "";
    /** 发送者 id */
    private String from;
    /** 接收者 id */
    private String toUser;
    private String nickname;
    private String icon;
    private String msg;
    /** 发送时间（毫秒） */
    private long cTime;
    /** 信类型，对应 ConfigMessage 里的 typeId */
    private String type;
    private int sex;
    private String ext;
    private String pic;

    @NonNull
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCTime() {
        return cTime;
    }

    public void setCTime(long cTime) {
        this.cTime = cTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        // Leaves out nickname, icon, sex, ext and pic and prints msg in full; null fields print as
        // the text null.
        return "Chat{msgId='" + msgId + "', from='" + from + "', toUser='" + toUser + "', type='" + type
                + "', cTime=" + cTime + ", msg='" + msg + "'}";
    }
}
