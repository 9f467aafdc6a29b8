package com.yy.leopard.business.friends;

/**
 * Posted after messages of a conversation were stored or changed; uid is the other user of that
 * conversation, and an open chat with that user reloads.
 */
public class RefreshChatEvent {
    public String uid;

    public RefreshChatEvent(String uid) {
        this.uid = uid;
    }
}
