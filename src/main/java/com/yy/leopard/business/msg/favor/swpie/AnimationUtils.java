package com.yy.leopard.business.msg.favor.swpie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animation helpers of the card stack.
 */
public class AnimationUtils {

    /** An animator listener for callers that only act when the animation ends. */
    public abstract static class AnimationEndListener extends AnimatorListenerAdapter {
        @Override
        public abstract void onAnimationEnd(Animator animation);
    }
}
