package com.yy.leopard.socketio.bean;

/**
 * "Is typing" status between two users ("inputingEvent"): type "1" while typing; data is the text
 * the chat shows for it.
 */
public class InputStatusBean {
    private long fromUserId;
    private long toUserId;
    private String type;
    private String data;

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
