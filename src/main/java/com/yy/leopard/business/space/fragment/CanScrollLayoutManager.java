/*
 * Wraps LinearLayoutManager with one flag that vetoes vertical scrolling. The flag starts true, so
 * the manager behaves like a plain linear manager until setCanScroll(false) is called.
 */
package com.yy.leopard.business.space.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager whose vertical scrolling can be switched off.
 */
public class CanScrollLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    public CanScrollLayoutManager(Context context) {
        super(context);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: the flag can only block scrolling, never allow it for a
        // horizontal layout.
        return canScroll && super.canScrollVertically();
    }
}
