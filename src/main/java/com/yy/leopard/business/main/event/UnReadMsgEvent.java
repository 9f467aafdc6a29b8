package com.yy.leopard.business.main.event;

/**
 * Posted when a square list is opened (2 recommended, 3 followed), so the main screen clears the
 * square tab's dot.
 */
public class UnReadMsgEvent {
    private int type;

    public UnReadMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
