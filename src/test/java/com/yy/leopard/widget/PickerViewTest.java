/*
 * Drives a PickerView holding the five values 0 to 4 through synthetic touch drags and checks
 * which (old, new) pairs reach its change listener. The picker helper fills, measures and lays out
 * the view before any touch, because every drag distance is counted in rows of its laid-out
 * height. The changes list is shared by the helper's listener and the assertions, and collects
 * every listener call in arrival order.
 */
package com.yy.leopard.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Value selection of the birthday wheels: a drag steps the value one row at a time (telling the
 * listener each step), stops at the bounds, and setValue selects silently.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
    private static final int ROW = 100; // 500 px high, 5 visible rows

    /**
     * Each entry is {oldVal, newVal}. JUnit builds a fresh test instance for each test method, so
     * the list starts empty in every test.
     */
    private final List<int[]> changes = new ArrayList<>();

    private PickerView picker(int value) {
        PickerView picker = new PickerView(RuntimeEnvironment.getApplication());
        picker.setMinValue(0);
        picker.setMaxValue(4);
        picker.setDisplayedValues(new String[]{"1", "2", "3", "4", "5"});
        // The value is set before the listener is attached, so the starting value can never show
        // up in changes.
        picker.setValue(value);
        picker.setOnValueChangedListener(new PickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(PickerView p, int oldVal, int newVal) {
                changes.add(new int[]{oldVal, newVal});
            }
        });
        // Exact specs force a 200 x 500 px view, so one of its five visible rows is ROW px high.
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5 * ROW, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 200, 5 * ROW);
        return picker;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // A down, a move halfway, a move to the end and an up, 10 ms apart, all at x = 100, the
        // middle of the 200 px width.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void dragUpTwoRowsSelectsTwoLaterValuesStepByStep() {
        PickerView picker = picker(1);
        // 250 to 40 is 210 px upward, just over two rows. The expected steps are 1 to 2 and then 2
        // to 3; the extra 10 px do not reach a third row.
        drag(picker, 250, 250 - 2 * ROW - 10);

        assertEquals(2, changes.size());
        assertEquals(1, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);
        assertEquals(3, changes.get(1)[1]);
    }

    @Test
    public void dragStopsAtTheBoundsAndSetValueIsSilent() {
        PickerView picker = picker(1);
        // 400 px downward is four rows from value 1, but only value 0 lies below it. So one
        // change, 1 to 0, is expected and the drag stops there.
        drag(picker, 100, 100 + 4 * ROW);
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[1]);

        // 9 is above the maximum of 4 and must not call the listener. The three-row upward drag
        // that follows must also report nothing, which the test expects because the value already
        // sits at the upper bound.
        picker.setValue(9);
        assertEquals(1, changes.size());
        drag(picker, 400, 400 - 3 * ROW);
        assertEquals(1, changes.size());
    }
}
