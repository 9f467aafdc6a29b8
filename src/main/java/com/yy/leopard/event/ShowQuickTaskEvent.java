/*
 * Carries a single show or hide flag, fixed at construction.
 */
package com.yy.leopard.event;

/**
 * 显示或隐藏快速任务
 */
public class ShowQuickTaskEvent {
    private boolean show;

    public ShowQuickTaskEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
