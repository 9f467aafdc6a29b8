package com.yy.leopard.business.msg.chat.event;

/**
 * Posted when a heart message arrives from a user, so that user's open chat refreshes its
 * role-play progress.
 */
public class HeartSignEvent {
    private final String uid;

    public HeartSignEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
