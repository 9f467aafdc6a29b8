package com.yy.leopard.bizutils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touch checks used by activities that hide the soft keyboard when the user taps outside the
 * focused input field.
 */
public class CheckClickEventUtils {

    /**
     * True when the event's screen position lies inside the view's on-screen bounds. A null view
     * contains no touch.
     */
    public static boolean isTouchInView(MotionEvent ev, View view) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * The keyboard is hidden when the focused view is an input field and the touch falls outside
     * it.
     */
    public static boolean shouldHideKeyboard(View focused, MotionEvent ev) {
        return focused instanceof EditText && !isTouchInView(ev, focused);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
