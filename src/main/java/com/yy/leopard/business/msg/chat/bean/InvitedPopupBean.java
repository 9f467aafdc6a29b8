/*
 * Carries the data of an invitation popup as plain fields. These cover who invites (id, nickname,
 * avatar url, age), the button text, a close time, a count, a picture, the type of the triggering
 * message, and a local avatar path. Nothing here validates or transforms a value.
 */
package com.yy.leopard.business.msg.chat.bean;

/**
 * The invitation to a one-to-one game that a high score can bring; msgType is the type of the
 * message that brought it, userIconLocalPath the inviter's avatar once downloaded.
 */
public class InvitedPopupBean {
    /**
     * A long, while msgType and popNum are Strings; any conversion between them is up to callers.
     */
    private long userId;
    private String nickName;
    private String userIcon;
    private int age;
    private String confirmBtn;
    /**
     * An int with no unit fixed here; nothing in this class counts it down.
     */
    private int closeTime;
    /**
     * Held as a String, so no numeric check is made on it.
     */
    private String popNum;
    private String temptationOfMindImg;
    private String msgType;
    /**
     * Filled in separately from userIcon, and only after the avatar has been saved locally; until
     * then it stays null.
     */
    private String userIconLocalPath;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConfirmBtn() {
        return confirmBtn;
    }

    public void setConfirmBtn(String confirmBtn) {
        this.confirmBtn = confirmBtn;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public String getPopNum() {
        return popNum;
    }

    public void setPopNum(String popNum) {
        this.popNum = popNum;
    }

    public String getTemptationOfMindImg() {
        return temptationOfMindImg;
    }

    public void setTemptationOfMindImg(String temptationOfMindImg) {
        this.temptationOfMindImg = temptationOfMindImg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setUserIconLocalPath(String userIconLocalPath) {
        this.userIconLocalPath = userIconLocalPath;
    }
}
