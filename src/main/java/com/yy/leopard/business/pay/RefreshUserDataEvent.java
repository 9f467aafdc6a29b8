package com.yy.leopard.business.pay;

/**
 * Posted after a payment completed (1: WeChat callback, 2: pay-complete page), so screens refresh
 * the user's paid state.
 */
public class RefreshUserDataEvent {
    private int type;

    public RefreshUserDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
