/*
 * Carries the red-dot source type as an int, fixed at construction.
 */
package com.yy.leopard.event;

/**
 * 红点有变化（type 为来源），我的页面刷新红点
 */
public class RedDotEvent {
    private int type;

    public RedDotEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
