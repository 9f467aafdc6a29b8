/*
 * Builds styled text one pending piece at a time. Each append call first flushes the previous
 * piece into the builder and then records a new one, and the set calls edit the piece still
 * pending. create flushes the last piece and returns the builder. flush writes text with its
 * colour and click spans, a placeholder covered by CustomImageSpan for an image, or one space
 * covered by SpaceSpan, and then clears the pending style.
 */
package com.yy.leopard.comutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

import com.yy.leopard.bizutils.UIUtils;

/**
 * 拼接带样式的文字：append / appendImage / appendSpace 开始一段，其后的 set* 作用在这一段上，
 * create 返回拼好的文字。例：append("a").append("b").setForegroundColor(red).append("c") 只有 b 是红色。
 */
public class SpanUtils {
    /**
     * Alignment values read by CustomImageSpan; any value it does not match is drawn like
     * ALIGN_BOTTOM.
     */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    /**
     * TYPE_NONE means nothing is pending, so flush appends nothing; it is the state at the start
     * and after every flush.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_SPACE = 3;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * The pending piece: flush resets type, text, the colour flag and the click span. Image and
     * space fields are simply overwritten by the next appendImage or appendSpace.
     */
    private int type = TYPE_NONE;
    private CharSequence text;
    private int foregroundColor;
    /**
     * Kept separately because every int, 0 included, is a valid colour, so the colour value alone
     * cannot mark "not set".
     */
    private boolean hasForegroundColor;
    private ClickableSpan clickSpan;
    private int imageResId;
    private int imageAlign;
    private int spaceSize;

    public SpanUtils append(CharSequence text) {
        flush();
        type = TYPE_TEXT;
        this.text = text;
        return this;
    }

    /**
     * 图片，align 为 ALIGN_BOTTOM / ALIGN_BASELINE / ALIGN_CENTER / ALIGN_TOP
     */
    public SpanUtils appendImage(int resId, int align) {
        flush();
        type = TYPE_IMAGE;
        imageResId = resId;
        imageAlign = align;
        return this;
    }

    /**
     * 宽 size 像素的空白
     */
    public SpanUtils appendSpace(int size) {
        flush();
        type = TYPE_SPACE;
        spaceSize = size;
        return this;
    }

    /**
     * Used only when the pending piece is text; flush clears the flag whatever the piece type.
     */
    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    /**
     * The final flush adds the last pending piece; calling create again appends nothing more and
     * returns the same builder.
     */
    public SpannableStringBuilder create() {
        flush();
        return builder;
    }

    private void flush() {
        // Taken before the append so each span covers only the piece being written.
        int start = builder.length();
        switch (type) {
            case TYPE_TEXT:
                builder.append(text);
                int end = builder.length();
                if (hasForegroundColor) {
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (clickSpan != null) {
                    builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case TYPE_IMAGE:
                // The placeholder characters sit under the image span, which draws the image in
                // their place; they remain in the underlying text.
                builder.append("<img>");
                // The drawable is loaded when the piece is flushed, not when appendImage is
                // called.
                Drawable drawable = ContextCompat.getDrawable(UIUtils.getContext(), imageResId);
                builder.setSpan(new CustomImageSpan(drawable, imageAlign), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case TYPE_SPACE:
                builder.append(" ");
                builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        type = TYPE_NONE;
        text = null;
        hasForegroundColor = false;
        clickSpan = null;
    }

    /**
     * 按对齐方式画在文字行里的图片
     */
    public static class CustomImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        /**
         * Wraps the bitmap with the app's resources so the drawable gets the display density.
         */
        public CustomImageSpan(Bitmap bitmap, int align) {
            this(new BitmapDrawable(UIUtils.getContext().getResources(), bitmap), align);
        }

        CustomImageSpan(Drawable drawable, int align) {
            this.drawable = drawable;
            this.align = align;
            // Intrinsic bounds are set only when the drawable has none, so bounds set by the
            // caller are kept.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        /**
         * The width is bounds.right, which equals the image width when the bounds start at 0 as
         * set above. The line metrics are copied from the paint and then grown when the image is
         * taller than the text.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
                // Example: a 60 px image with ascent -40 and descent 10 (50 px text) gives extra
                // 10. Center makes ascent -45 and descent 15, top makes descent 20, and the other
                // alignments make ascent -50.
                int extra = rect.height() - (pfm.descent - pfm.ascent);
                if (extra > 0) {
                    // 图片比文字高时把行撑开，居中对齐时上下各撑一半
                    if (align == ALIGN_CENTER) {
                        fm.ascent -= extra / 2;
                        // The odd pixel goes below: extra 11 moves ascent up by 5 and descent down
                        // by 6.
                        fm.descent += extra - extra / 2;
                    } else if (align == ALIGN_TOP) {
                        fm.descent += extra;
                    } else {
                        fm.ascent -= extra;
                    }
                    // top and bottom follow the grown ascent and descent so the line really takes
                    // the image's height.
                    fm.top = fm.ascent;
                    fm.bottom = fm.descent;
                }
            }
            return rect.right;
        }

        /**
         * y is the baseline, and transY is where the image's top edge is placed for the chosen
         * alignment.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            Rect rect = drawable.getBounds();
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            float transY;
            switch (align) {
                case ALIGN_TOP:
                    transY = y + pfm.ascent;
                    break;
                case ALIGN_CENTER:
                    // Centres on the midpoint of ascent and descent: with -40 and 10 that is y-15,
                    // and a 60 px image starts at y-45.
                    transY = y + (pfm.ascent + pfm.descent) / 2f - rect.height() / 2f;
                    break;
                case ALIGN_BASELINE:
                    transY = y - rect.height();
                    break;
                default:
                    // Bottom alignment, also used for unknown values, puts the image's bottom on
                    // the descent line.
                    transY = y + pfm.descent - rect.height();
                    break;
            }
            // save and restore keep the translate from shifting anything drawn after this span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 固定宽度的空白
     */
    private static class SpaceSpan extends ReplacementSpan {
        /**
         * Width in pixels; draw does nothing, so the span only reserves space.
         */
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
