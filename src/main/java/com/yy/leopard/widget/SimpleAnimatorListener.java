package com.yy.leopard.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener with empty callbacks; override only the ones needed.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
