/*
 * Draws a horizontal rule below every list row except the last, indented from the left.
 * getItemOffsets reserves mHeight pixels under each such row, and onDraw paints a rectangle into
 * that reserved gap. Both methods apply the same position test, so every gap that is reserved also
 * gets a line.
 */
package com.yy.leopard.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given height under each row but the last, starting leftMargin pixels in
 * from the list's left edge (e.g. past an avatar).
 */
public class MarginLineItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mLeftMargin;
    private final Paint mPaint = new Paint();

    public MarginLineItemDecoration(int height, int leftMargin, int color) {
        mHeight = height;
        mLeftMargin = leftMargin;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position (NO_POSITION) get no gap. With 5 items, positions 0 to
        // 3 get a gap and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line runs from the list's left padding plus the margin to its right padding edge, so
        // it spans the content width minus the indent.
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts below the child's bottom margin and is mHeight tall, the size of the
            // offset reserved for it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
