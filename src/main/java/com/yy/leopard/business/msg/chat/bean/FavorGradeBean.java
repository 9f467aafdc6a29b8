package com.yy.leopard.business.msg.chat.bean;

/**
 * The "grade" member of a like message's ext: its text and the liked user's picture.
 */
public class FavorGradeBean {
    private String msg;
    private String toUserIcon;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }
}
