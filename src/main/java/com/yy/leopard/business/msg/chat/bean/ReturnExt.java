package com.yy.leopard.business.msg.chat.bean;

/**
 * The "returnExt" member of an auto reply's ext: after time seconds the message turns into
 * the notice content.
 */
public class ReturnExt {
    private String content;
    private int time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
