package com.yy.leopard.business.msg.favor;

/**
 * Asks the main screen to switch to the given tab (TabMainFragment.TAB_*).
 */
public class ShowCoseEvent {
    private int tab;

    public ShowCoseEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
