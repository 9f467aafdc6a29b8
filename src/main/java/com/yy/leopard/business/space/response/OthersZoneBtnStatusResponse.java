/*
 * Carries the button state shown when viewing another user's zone: chat and one-to-one button
 * statuses, the button label, a picture URL, bubble text, a source code and a hasNext flag. Each
 * of its four String getters returns an empty string in place of null.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

public class OthersZoneBtnStatusResponse extends BaseResponse {

    /**
     * chatBtnStatus : 0
     * one2oneBtnStatus : 0
     * btnContent : 加好友
     * temptationOfMindImg : url...
     */

    private int chatBtnStatus;
    /**
     * Separate from chatBtnStatus; each reads 0 until set, and neither constrains the other.
     */
    private int one2oneBtnStatus;
    private String btnContent;
    private String temptationOfMindImg;     //  诱惑图
    private String bubbleContent;
    private int source;
    /** 是否有数据 */
    private boolean hasNext = true;

    public String getTemptationOfMindImg() {
        return temptationOfMindImg ==null ? "":temptationOfMindImg;
    }

    public void setTemptationOfMindImg(String temptationOfMindImg) {
        this.temptationOfMindImg = temptationOfMindImg;
    }

    public String getBubbleContent() {
        return bubbleContent == null ? "" : bubbleContent;
    }

    public void setBubbleContent(String bubbleContent) {
        this.bubbleContent = bubbleContent;
    }

    public String getBtnContent() {
        return btnContent ==  null ? "" : btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public int getChatBtnStatus() {
        return chatBtnStatus;
    }

    public void setChatBtnStatus(int chatBtnStatus) {
        this.chatBtnStatus = chatBtnStatus;
    }

    public int getOne2oneBtnStatus() {
        return one2oneBtnStatus;
    }

    public void setOne2oneBtnStatus(int one2oneBtnStatus) {
        this.one2oneBtnStatus = one2oneBtnStatus;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Starts as true on a new instance, so it reads true unless setHasNext(false) is called.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
