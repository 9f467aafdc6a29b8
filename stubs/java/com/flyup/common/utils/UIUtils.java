/*
 * Stand-in for UIUtils of the com.flyup common utils library, which no registry serves: context,
 * screen size, dp conversion and toasts.
 */
package com.flyup.common.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }
}
