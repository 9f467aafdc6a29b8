/*
 * Adds a fixed bottom offset under each item view of a RecyclerView; 8dp is converted to pixels
 * once, in the constructor.
 */
package com.yy.leopard.business.space;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.leopard.bizutils.UIUtils;

/**
 * A gap of 8dp under every row of a list.
 */
public class RVItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public RVItemDecoration(Context context) {
        gap = UIUtils.dip2px(8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row also gets the gap.
        outRect.set(0, 0, 0, gap);
    }
}
