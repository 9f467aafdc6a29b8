/*
 * Room entity for table_message: one message in a conversation, keyed by clientMsgId, which SQLite
 * assigns on insert. msgId is a separate column and is not the key. Besides the stored columns, it
 * carries three @Ignore fields that live only on the object. A bean read back from the database
 * therefore starts with their defaults again: no cached type and a stopped audio state. Two
 * helpers turn stored text into richer values. getMessageType looks up the display configuration
 * for typeId and caches it, and getExtObject parses the ext JSON into a class the caller picks.
 */
package com.yy.leopard.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.example.audiorecorder.play.AudioPlayStatus;
import com.yy.leopard.comutils.JsonUtils;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.socketio.bean.MessageExt;

/**
 * 会话里的一条消息（table_message）。clientMsgId 是本地自增主键；isShow 为 1 的消息才显示在会话里。
 * messageType、audioPlayStatus、needUpdateMessageBox 只在内存里，不入库。
 */
@Entity(tableName = "table_message")
public class MessageBean {
    public String boxText;
    public String photoUrl;
    public int answerType;
    public String answerTypeStr;
    public String mediaId;
    /**
     * With an int key and autoGenerate, a bean whose clientMsgId is still 0 is inserted as a new
     * row and gets the next id. A nonzero value names an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    private int clientMsgId;
    private String msgId;
    private String sendId;
    private String receiveId;
    private String nickName;
    private String avatar;
    private String content;
    private long sendTime;
    /**
     * The key that getMessageType passes to ConfigMessageUtil to find the display configuration.
     */
    private String typeId;
    private int msgStatus;
    private int sendState;
    private int sex;
    private String pic;
    /**
     * Raw JSON text, kept unparsed in the row; getExtObject parses it on demand into the class the
     * caller names.
     */
    private String ext;
    /**
     * Read by isSendFromSelf, which returns this stored flag as its result.
     */
    private boolean isCreateByMyself;
    /**
     * Defaults to 1, so a newly built message is shown unless a caller sets another value. A
     * loaded row takes whatever value was stored.
     */
    private int isShow = 1;
    private String sourceTypeId;
    private String sourceMsgid;
    private String from;
    private String bigAdventureId;
    private int otherReadState;
    private int truthAnswerId;
    private String truthQuestionMsgId;
    private long truthQuestionSendId;
    private long bigAdventureAnswerId;
    private int isNeedSendDiamond;
    private int isShowPinkDiamonndNotify;
    private int receiveGift;

    /** 信类型的显示配置，未设置时按 typeId 从 ConfigMessage 配置里取 */
    @Ignore
    private ConfigMessage_MessageType messageType;
    /**
     * Playback state of an audio message, held only while this object lives. Every new or loaded
     * bean starts as STOPED.
     */
    @Ignore
    private AudioPlayStatus audioPlayStatus = AudioPlayStatus.STOPED;
    @Ignore
    private boolean needUpdateMessageBox;

    public int getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(int clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isCreateByMyself() {
        return isCreateByMyself;
    }

    public void setIsCreateByMyself(boolean isCreateByMyself) {
        this.isCreateByMyself = isCreateByMyself;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getSourceTypeId() {
        return sourceTypeId;
    }

    public void setSourceTypeId(String sourceTypeId) {
        this.sourceTypeId = sourceTypeId;
    }

    public String getSourceMsgid() {
        return sourceMsgid;
    }

    public void setSourceMsgid(String sourceMsgid) {
        this.sourceMsgid = sourceMsgid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getBigAdventureId() {
        return bigAdventureId;
    }

    public void setBigAdventureId(String bigAdventureId) {
        this.bigAdventureId = bigAdventureId;
    }

    public int getOtherReadState() {
        return otherReadState;
    }

    public void setOtherReadState(int otherReadState) {
        this.otherReadState = otherReadState;
    }

    public int getTruthAnswerId() {
        return truthAnswerId;
    }

    public void setTruthAnswerId(int truthAnswerId) {
        this.truthAnswerId = truthAnswerId;
    }

    public String getTruthQuestionMsgId() {
        return truthQuestionMsgId;
    }

    public void setTruthQuestionMsgId(String truthQuestionMsgId) {
        this.truthQuestionMsgId = truthQuestionMsgId;
    }

    public long getTruthQuestionSendId() {
        return truthQuestionSendId;
    }

    public void setTruthQuestionSendId(long truthQuestionSendId) {
        this.truthQuestionSendId = truthQuestionSendId;
    }

    public long getBigAdventureAnswerId() {
        return bigAdventureAnswerId;
    }

    public void setBigAdventureAnswerId(long bigAdventureAnswerId) {
        this.bigAdventureAnswerId = bigAdventureAnswerId;
    }

    public int getIsNeedSendDiamond() {
        return isNeedSendDiamond;
    }

    public void setIsNeedSendDiamond(int isNeedSendDiamond) {
        this.isNeedSendDiamond = isNeedSendDiamond;
    }

    public int getIsShowPinkDiamonndNotify() {
        return isShowPinkDiamonndNotify;
    }

    public void setIsShowPinkDiamonndNotify(int isShowPinkDiamonndNotify) {
        this.isShowPinkDiamonndNotify = isShowPinkDiamonndNotify;
    }

    public int getReceiveGift() {
        return receiveGift;
    }

    public void setReceiveGift(int receiveGift) {
        this.receiveGift = receiveGift;
    }

    /**
     * 自己发出的消息（本机创建，或发送者就是当前用户）
     */
    public boolean isSendFromSelf() {
        return isCreateByMyself;
    }

    public ConfigMessage_MessageType getMessageType() {
        // On the first call, typeId is resolved through ConfigMessageUtil and the result is
        // cached. Later calls return the cached value even if setTypeId changed typeId in between,
        // until setMessageType replaces it. If the lookup returns null, the next call tries again.
        if (messageType == null) {
            messageType = ConfigMessageUtil.MessageType(typeId);
        }
        return messageType;
    }

    /**
     * Passing null clears the cache, so the next getMessageType looks typeId up afresh.
     */
    public void setMessageType(ConfigMessage_MessageType messageType) {
        this.messageType = messageType;
    }

    public AudioPlayStatus getAudioPlayStatus() {
        return audioPlayStatus;
    }

    public void setAudioPlayStatus(AudioPlayStatus audioPlayStatus) {
        this.audioPlayStatus = audioPlayStatus;
    }

    public void setNeedUpdateMessageBox(boolean needUpdateMessageBox) {
        this.needUpdateMessageBox = needUpdateMessageBox;
    }

    /**
     * ext 按普通媒体消息的扩展（url、时长）解析
     */
    public MessageExt getExtObject() {
        // Shorthand for the usual case, parsing ext as MessageExt.
        return getExtObject(MessageExt.class);
    }

    /**
     * ext 按给定类型解析；ext 为空时返回 null
     */
    public <T> T getExtObject(Class<T> clazz) {
        if (ext == null || ext.isEmpty()) {
            return null;
        }
        // Each call parses ext again and nothing is cached, so two calls return two separate
        // objects.
        return JsonUtils.fromJson(ext, clazz);
    }

    @Override
    public String toString() {
        // Omits most columns and all in-memory fields, and prints content in full.
        return "MessageBean{clientMsgId=" + clientMsgId + ", msgId='" + msgId + "', sendId='" + sendId
                + "', receiveId='" + receiveId + "', typeId='" + typeId + "', sendTime=" + sendTime
                + ", isShow=" + isShow + ", content='" + content + "'}";
    }
}
