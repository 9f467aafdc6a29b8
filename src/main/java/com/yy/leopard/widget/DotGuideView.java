package com.yy.leopard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots (three unless set): the selected one is drawn solid, the others faded.
 */
public class DotGuideView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount = 3;
    private int mSelected = 0;

    public DotGuideView(Context context) {
        this(context, null);
    }

    public DotGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of dots (the space pages' indicator sets it to its page count). */
    public void setTotal(int total) {
        mCount = total;
        invalidate();
    }

    /** The dot drawn solid. */
    public void setPosition(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(start + i * step, radius, radius, mPaint);
        }
    }
}
