/*
 * Most helpers read resources and display metrics through the application context from getContext;
 * the screen checks that need a window or configuration take an Activity. Two static fields are
 * shared app-wide: the main-thread Handler behind the delayed posts, and the last accepted tap
 * time behind isFastClick. Several methods are aliases that delegate to one implementation, such
 * as the dp conversions to dip2px and setMargin to setMargins.
 */
package com.yy.leopard.bizutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.renmevo.baselib.systembar.StatusBarUtil;
import com.yy.leopard.app.LeopardApp;

/**
 * Screen, resource and main-thread helpers over the application context.
 */
public class UIUtils {
    /**
     * Taps closer together than this are dropped by isFastClick.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Height / width at or above this counts as a long (18:9 and taller) screen.
     */
    private static final float LONG_SCREEN_RATIO = 1.86f;

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 means no tap has been accepted yet. One value serves all callers, so an accepted tap on
     * one button also blocks a tap on another within the interval.
     */
    private static long sLastClickTime;

    public static Context getContext() {
        return LeopardApp.getInstance();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    /**
     * For fractional dp values, e.g. 8.5.
     */
    public static int dp2pxFloat(float dp) {
        // Same rounding as dip2px: 8.5dp at density 3 gives 25.5 + 0.5, so 26.
        return dip2px(dp);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        // The cast truncates, where getDimensionPixelSize rounds: 10.7px gives 10 here and 11
        // there.
        return (int) getContext().getResources().getDimension(resId);
    }

    public static int getDimens(int resId) {
        return getDimension(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status bar height, 0 when the platform declares none.
     */
    public static int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(getContext());
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postTaskDelay(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void showToast(String msg) {
        ToolsUtil.showToast(msg);
    }

    /**
     * True when the tap may go ahead: at least MIN_CLICK_INTERVAL since the last accepted tap.
     * Only accepted taps restart the interval.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a tap accepted at 5000 ms, one at 5600 is rejected, and one at 6000
        // passes since the gap reaches 1000.
        if (sLastClickTime == 0 || now - sLastClickTime >= MIN_CLICK_INTERVAL) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params hold no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Setting the params again requests a layout so the new margins take effect.
            view.setLayoutParams(params);
        }
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    /**
     * Tablets: a large or extra-large screen layout.
     */
    public static boolean isPad(Activity activity) {
        return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLongScreen(Activity activity) {
        DisplayMetrics metrics = realMetrics(activity);
        // Comparing the long side to the short side makes the check independent of orientation:
        // 1080x2160 gives 2.0 and counts, 1080x1920 gives about 1.78 and does not.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= LONG_SCREEN_RATIO;
    }

    /**
     * A display cutout (notch) reported by the window, from Android P on.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The root insets are null until the decor view is attached to a window, so an early call
        // returns false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * A navigation bar takes part of the real display: the usable height is below the real one.
     */
    public static boolean hasNavigationBar(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(usable);
        DisplayMetrics real = realMetrics(context);
        // Both sides are compared so that a bar at the side of a landscape display also counts.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        // getRealMetrics gives the full display size, including areas taken by system bars.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }
}
