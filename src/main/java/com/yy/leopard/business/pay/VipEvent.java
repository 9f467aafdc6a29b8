package com.yy.leopard.business.pay;

/**
 * Posted by the pay page; type 2 means the page has closed.
 */
public class VipEvent {
    private int type;

    public VipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
