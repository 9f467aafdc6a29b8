package com.yy.leopard.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn without the link underline, in the given colour, or in the text's own
 * colour when none is given.
 */
public abstract class NoLineColorClickableSpan extends ClickableSpan {
    private final Integer mColor;

    public NoLineColorClickableSpan() {
        mColor = null;
    }

    public NoLineColorClickableSpan(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (mColor != null) {
            ds.setColor(mColor);
        }
        ds.setUnderlineText(false);
    }
}
