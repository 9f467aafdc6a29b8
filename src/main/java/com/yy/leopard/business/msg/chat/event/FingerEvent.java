package com.yy.leopard.business.msg.chat.event;

/**
 * Shows (at x, y on the screen) or hides the pointing finger of the new user's guide.
 */
public class FingerEvent {
    private final boolean show;
    private int x;
    private int y;

    public FingerEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
