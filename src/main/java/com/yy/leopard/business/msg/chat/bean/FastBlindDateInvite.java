package com.yy.leopard.business.msg.chat.bean;

/**
 * Ext of a fast blind date invitation (type 10049): isDone 1 once it was played.
 */
public class FastBlindDateInvite {
    private int isDone;

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }
}
