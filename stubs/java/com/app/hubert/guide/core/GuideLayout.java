/*
 * Part of the stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): the
 * overlay of one guide page, a dimmed background with transparent holes over the highlighted
 * views, the page's own layout on top.
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void inflateLayout() {
        if (page.getLayoutResId() == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, false);
        addView(view);
        for (int id : page.getClickToDismissIds()) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.onPageDismissed();
                    }
                });
            }
        }
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(),
                        Math.max(rect.width(), rect.height()) / 2f, clearPaint);
            } else {
                canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getRectF(this).contains(event.getX(), event.getY())
                        && highLight.getOptions() != null && highLight.getOptions().onClickListener != null) {
                    highLight.getOptions().onClickListener.onClick(highLight.getView());
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.onPageDismissed();
            }
        }
        return true;
    }
}
