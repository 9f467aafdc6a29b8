package com.yy.leopard.business.msg.chat.event;

/**
 * Posted by the weak-signal prompt at the given row: resend the failed message before it.
 */
public class SendSignalEvent {
    private final int itemPostion;

    public SendSignalEvent(int itemPostion) {
        this.itemPostion = itemPostion;
    }

    public int getItemPostion() {
        return itemPostion;
    }
}
