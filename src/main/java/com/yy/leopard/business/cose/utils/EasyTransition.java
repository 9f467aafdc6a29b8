package com.yy.leopard.business.cose.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

/**
 * Leaves a page with an animation of its own: the content fades and shrinks for the given time,
 * then the page finishes without the system's exit animation.
 */
public class EasyTransition {

    public static void exit(final Activity activity, long duration, TimeInterpolator interpolator) {
        View content = activity.findViewById(android.R.id.content);
        content.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(duration).setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
    }
}
