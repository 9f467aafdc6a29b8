/*
 * Carries the new certification state as an int, fixed when the event is built.
 */
package com.yy.leopard.event;

/**
 * 我的认证状态有变化，我的空间刷新
 */
public class MyCertificationStateEvent {
    private int state;

    public MyCertificationStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
