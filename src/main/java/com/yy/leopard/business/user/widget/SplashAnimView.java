/*
 * Starts an endless alpha animation the first time the view is attached and keeps it until
 * stopAnimation cancels it.
 */
package com.yy.leopard.business.user.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The splash screen's logo: it breathes (fades out and in) from the moment it is shown until
 * stopAnimation is called.
 */
public class SplashAnimView extends ImageView {
    private ObjectAnimator animator;

    public SplashAnimView(Context context) {
        this(context, null);
    }

    public SplashAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a re-attach from starting a second animator. After stopAnimation
        // the field is null again, so a later attach restarts the breathing.
        if (animator == null) {
            // Each run takes 800 ms from alpha 1 to 0.4. REVERSE makes the next run go back to 1,
            // so one full breath lasts 1600 ms.
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // cancel leaves the alpha wherever the animation stopped, so it is reset to fully opaque
        // here.
        setAlpha(1f);
    }
}
