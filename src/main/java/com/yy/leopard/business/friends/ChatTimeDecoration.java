/*
 * Leaves a 32dp gap above each row listed in the map and draws that row's formatted time centred
 * in the gap. getItemOffsets makes the gap and onDraw paints into it, and both look rows up by
 * adapter position in the shared map. The map therefore needs the same keys at layout and at draw
 * time, or text lands where there is no gap.
 */
package com.yy.leopard.business.friends;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.yy.util.util.DateTimeUtils;

/**
 * Draws a time line above the chat rows whose adapter position is a key of times (the value is
 * the time shown). The caller fills times in place; the decoration reads it on every layout.
 */
public class ChatTimeDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<Long> times;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int height;

    public ChatTimeDecoration(SparseArray<Long> times) {
        this.times = times;
        paint.setColor(Color.parseColor("#8c909d"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position report NO_POSITION and get no gap.
        if (position != RecyclerView.NO_POSITION && times.get(position) != null) {
            outRect.top = height(parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The 12sp text size is converted from the current display metrics on every draw.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, parent.getResources().getDisplayMetrics()));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Long time = times.get(parent.getChildAdapterPosition(child));
            if (time == null) {
                continue;
            }
            // Centres the text in the gap. The gap's midpoint is height/2 above the row's top, and
            // subtracting half of descent plus ascent (ascent is negative) places the baseline so
            // the glyphs sit around that midpoint.
            float y = child.getTop() - height(parent) / 2f - (paint.descent() + paint.ascent()) / 2f;
            c.drawText(format(time, System.currentTimeMillis()), parent.getWidth() / 2f, y, paint);
        }
    }

    private int height(RecyclerView parent) {
        // Converted on first use and then cached; 0 means not yet computed.
        if (height == 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, parent.getResources().getDisplayMetrics());
        }
        return height;
    }

    /**
     * "HH:mm" for today, else "M月d日 HH:mm".
     */
    static String format(long time, long now) {
        // Same-day is decided by comparing yyyyMMdd strings, so a message from 23:59 yesterday
        // shows its date even one minute later.
        boolean today = DateTimeUtils.format(time, "yyyyMMdd").equals(DateTimeUtils.format(now, "yyyyMMdd"));
        return DateTimeUtils.format(time, today ? "HH:mm" : "M月d日 HH:mm");
    }
}
