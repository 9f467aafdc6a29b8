package com.yy.leopard.business.friends;

/**
 * Asks the inbox to reload its conversations, after delayTime ms when that is positive.
 */
public class RefreshMessageInboxEvent {
    private long delayTime;

    public long getDelayTime() {
        return delayTime;
    }
}
