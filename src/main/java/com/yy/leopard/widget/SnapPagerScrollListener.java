/*
 * Tracks the adapter position of the view the PagerSnapHelper would snap to, and calls the
 * listener only when that position differs from the last one recorded. In scroll mode every
 * onScrolled runs the check. In settled mode only the switch to the idle state runs it, except
 * that onScrolled still runs it until a first position is recorded. That first position reaches
 * the listener only when notifyOnInit is set.
 */
package com.yy.leopard.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells which page of a PagerSnapHelper list is snapped, once per change: while scrolling
 * (type 0) or only when the list comes to rest (type 1). With notifyOnInit the first
 * page counts as a change too.
 */
public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Type value that checks on every scroll callback.
     */
    private static final int ON_SCROLL = 0;
    private static final int ON_SETTLED = 1;

    public interface OnChangeListener {
        void onSnapped(int position);
    }

    private final PagerSnapHelper mSnapHelper;
    private final int mType;
    private final boolean mNotifyOnInit;
    private final OnChangeListener mListener;
    /**
     * NO_POSITION until the first snap view is found, which marks the first recorded position as
     * the initial one.
     */
    private int mSnapPosition = RecyclerView.NO_POSITION;

    public SnapPagerScrollListener(PagerSnapHelper snapHelper, int type, boolean notifyOnInit, OnChangeListener listener) {
        mSnapHelper = snapHelper;
        mType = type;
        mNotifyOnInit = notifyOnInit;
        mListener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Until a position is known, any scroll callback captures it, even in settled mode.
        if (mType == ON_SCROLL || mSnapPosition == RecyclerView.NO_POSITION) {
            onSnapChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (mType == ON_SETTLED && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onSnapChanged(recyclerView);
        }
    }

    private void onSnapChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        // A repeated position is ignored, so the listener hears each page once per change.
        if (position == mSnapPosition) {
            return;
        }
        boolean first = mSnapPosition == RecyclerView.NO_POSITION;
        mSnapPosition = position;
        // For example, with notifyOnInit false, page 0 is recorded silently, and a later move to
        // page 1 calls onSnapped(1).
        if (!first || mNotifyOnInit) {
            mListener.onSnapped(position);
        }
    }
}
