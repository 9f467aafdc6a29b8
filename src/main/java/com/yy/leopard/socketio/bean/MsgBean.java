package com.yy.leopard.socketio.bean;

/**
 * The receipt sent back over the socket for a pushed message: its msgId, type and status 1
 * (received).
 */
public class MsgBean {
    private String msgId;
    private int status;
    private String msgType;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
