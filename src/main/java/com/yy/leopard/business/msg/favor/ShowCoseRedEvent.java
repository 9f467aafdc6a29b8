package com.yy.leopard.business.msg.favor;

/**
 * Shows (1) or hides (0) the red dot of the home tab.
 */
public class ShowCoseRedEvent {
    private int show;

    public ShowCoseRedEvent(int show) {
        this.show = show;
    }

    public int getShow() {
        return show;
    }
}
