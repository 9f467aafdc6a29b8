/*
 * Stand-in for com.app.hubert.guide.model.HighLight of NewbieGuide (not served by any registry):
 * one highlighted view of a guide page, its shape, corner radius and padding.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The view's bounds, grown by the padding, in the coordinates of the given overlay. */
    public RectF getRectF(View overlay) {
        int[] viewLoc = new int[2];
        int[] overlayLoc = new int[2];
        view.getLocationInWindow(viewLoc);
        overlay.getLocationInWindow(overlayLoc);
        float left = viewLoc[0] - overlayLoc[0] - padding;
        float top = viewLoc[1] - overlayLoc[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
