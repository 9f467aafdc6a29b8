/*
 * Two fields hold the wheel's state: mValue is the selected value and mOffset is how far the rows
 * are shifted off the centre. onDraw renders the rows from these two alone. A drag adds to
 * mOffset, and each time mOffset passes half a row it converts a whole row into a one-step value
 * change. Release animates the leftover offset back to zero. Touch-down and setValue cancel that
 * animation first, so it never overwrites a newer offset. setMinValue and setMaxValue each clamp
 * the current value on one side only, while setValue clamps it to both bounds.
 */
package com.yy.leopard.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel column like NumberPicker: values minValue..maxValue, shown through displayedValues
 * (entry value - minValue), the selected one in the middle in the selected style, its neighbours
 * above and below in the normal style. Dragging moves the wheel; each time the drag passes half a
 * row the value steps by one (within the bounds) and the listener hears old and new value. On
 * release the wheel settles on the selected row. setValue moves without telling the listener.
 * With edit input on, the up/down keys step the value too.
 */
public class PickerView extends View {
    /**
     * Row height is the view height divided by this, and the default measured height is this many
     * rows.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final long SETTLE_MILLIS = 150;

    public interface OnValueChangeListener {
        void onValueChange(PickerView picker, int oldVal, int newVal);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mDisplayedValues;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private float mSelectedTextSize;
    private float mNormalTextSize;
    private int mSelectedColor = Color.BLACK;
    private int mNormalColor = Color.GRAY;
    /**
     * Key stepping is on unless it is turned off.
     */
    private boolean mEditTextInput = true;
    private OnValueChangeListener mListener;

    /**
     * How far the wheel is dragged off the selected row, in pixels (positive: moved down).
     */
    private float mOffset;
    /**
     * The y of the last touch event. Each move drags by the difference from it.
     */
    private float mLastY;
    private ValueAnimator mSettleAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedTextSize = sp(18);
        mNormalTextSize = sp(15);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Raising the minimum past the current value moves the selection up to the minimum without
     * calling the listener.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mValue < minValue) {
            mValue = minValue;
        }
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mValue > maxValue) {
            mValue = maxValue;
        }
        invalidate();
    }

    /**
     * Entry i is shown for value minValue + i, looked up with the minimum that applies at draw
     * time.
     */
    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        invalidate();
    }

    /**
     * Selects the value (clamped to the bounds) without telling the listener.
     */
    public void setValue(int value) {
        cancelSettle();
        mOffset = 0;
        // For example, with bounds 1 to 12, setValue(15) selects 12 and setValue(-3) selects 1.
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setEditTextInput(boolean editTextInput) {
        mEditTextInput = editTextInput;
    }

    /**
     * Text size (sp) and colour resource of the selected row.
     */
    public void setSelectedTextStyle(int textSizeSp, int colorRes) {
        mSelectedTextSize = sp(textSizeSp);
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * Text size (sp) and colour resource of the other rows.
     */
    public void setNormalTextStyle(int textSizeSp, int colorRes) {
        mNormalTextSize = sp(textSizeSp);
        mNormalColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        // Before layout the height is 0, so the fallback uses the same per-row height of twice the
        // selected text size that onMeasure asks for.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : mSelectedTextSize * 2;
    }

    private String textOf(int value) {
        if (mDisplayedValues == null) {
            return String.valueOf(value);
        }
        int index = value - mMinValue;
        // A value with no entry yields null and is skipped when drawing. For example, with min 1,
        // value 3 reads index 2.
        return index >= 0 && index < mDisplayedValues.length ? mDisplayedValues[index] : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wish is five rows, each twice the selected text size, and four text sizes wide. With
        // a 54px selected size that gives 540 by 216 px, which the parent's spec can then shrink
        // or override.
        int height = resolveSize((int) (mSelectedTextSize * 2 * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize((int) (mSelectedTextSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // half is 3, one more than the two rows visible on each side, so a row sliding in during a
        // drag is already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int value = mValue + i;
            if (value < mMinValue || value > mMaxValue) {
                continue;
            }
            String text = textOf(value);
            if (text == null) {
                continue;
            }
            // Row i sits i row heights from the centre, moved by the current drag offset.
            float y = centerY + i * itemHeight + mOffset;
            // distance is 0 at the centre and reaches 1 at one row away. The text size blends
            // between the two styles by it, and the colour switches at half a row.
            float distance = Math.min(Math.abs(y - centerY) / itemHeight, 1f);
            mPaint.setTextSize(mSelectedTextSize + (mNormalTextSize - mSelectedTextSize) * distance);
            mPaint.setColor(distance < 0.5f ? mSelectedColor : mNormalColor);
            // Alpha falls with distance across the three drawn rows: 255 at the centre, and 255 ×
            // 0.3 = 76 at three rows out.
            float fade = Math.abs(y - centerY) / (itemHeight * half);
            mPaint.setAlpha((int) (255 * Math.max(0f, 1f - fade * 0.7f)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSettle();
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float dy) {
        float itemHeight = itemHeight();
        mOffset += dy;
        // Dragging down brings lower values to the centre. For example, with itemHeight 100 and
        // mOffset 130, this steps to mValue - 1 and leaves mOffset at 30.
        while (mOffset > itemHeight / 2 && mValue > mMinValue) {
            mOffset -= itemHeight;
            changeValue(mValue - 1);
        }
        while (mOffset < -itemHeight / 2 && mValue < mMaxValue) {
            mOffset += itemHeight;
            changeValue(mValue + 1);
        }
        // past the first or last value the wheel moves at most half a row
        mOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffset));
        invalidate();
    }

    private void changeValue(int newValue) {
        // Each single step calls the listener, so a fast drag across three rows produces three
        // callbacks.
        int oldValue = mValue;
        mValue = newValue;
        if (mListener != null) {
            mListener.onValueChange(this, oldValue, newValue);
        }
    }

    private void settle() {
        cancelSettle();
        // Already on a row, so there is nothing to animate.
        if (mOffset == 0) {
            return;
        }
        // The value already changed during the drag, so this only slides the rows back into place,
        // for example from 40 to 0 px over 150 ms.
        mSettleAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mSettleAnimator.setDuration(SETTLE_MILLIS);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.start();
    }

    private void cancelSettle() {
        if (mSettleAnimator != null) {
            // Cancelled and dropped so a finished or stale animation cannot write mOffset while a
            // new drag or setValue is running.
            mSettleAnimator.cancel();
            mSettleAnimator = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mEditTextInput) {
            // Up steps to the smaller value, the same direction a downward drag takes. The key is
            // passed on at the bounds.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mValue > mMinValue) {
                changeValue(mValue - 1);
                invalidate();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mValue < mMaxValue) {
                changeValue(mValue + 1);
                invalidate();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
