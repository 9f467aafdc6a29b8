/*
 * Touch controller for the top card of a SwipeStack. registerObservedView sets the card and its
 * resting place and turns listening on; each drag step moves the card, derives a progress in -1..1
 * from its horizontal offset, and feeds it to rotation, fading, the stack's progress callback and
 * the cards added with addLowerViews. On release checkViewPosition either throws the card at half
 * the duration or springs it back. A throw turns listening off and reports the side to the stack
 * when its animation ends, so registerObservedView must run again before the next card can be
 * dragged.
 */
package com.yy.leopard.business.msg.favor.swpie;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags the top card of a SwipeStack: the card follows the finger and tilts, the cards below grow
 * towards the place of the card above them, and a release past a quarter of the stack's width
 * throws the card off to that side (or the card springs back). Buttons throw it through
 * swipeViewToLeft and swipeViewToRight.
 */
public class SwipeHelper implements View.OnTouchListener {
    private final SwipeStack mSwipeStack;
    private final List<LowerView> mLowerViews = new ArrayList<>();
    private View mObservedView;
    /**
     * True only between registerObservedView and a throw or unregister; it gates new drags and
     * stops a second throw of the same card.
     */
    private boolean mListenForTouchEvents;
    private float mDownX;
    private float mDownY;
    private float mInitialX;
    private float mInitialY;
    /**
     * Id of the finger that started the drag; move events look up that finger's index by it.
     */
    private int mPointerId;
    private float mRotateDegrees = SwipeStack.DEFAULT_SWIPE_ROTATION;
    private float mOpacityEnd = SwipeStack.DEFAULT_SWIPE_OPACITY;
    private int mAnimationDuration = SwipeStack.DEFAULT_ANIMATION_DURATION;
    private boolean mSwipeClose = SwipeStack.DEFAULT_SWIPE_CLOSE;

    /**
     * Resting scale and y of a card under the top one, and how much each changes when the top card
     * is dragged fully away.
     */
    private static class LowerView {
        final View view;
        final float scale;
        final float scaleStep;
        final float y;
        final float yStep;

        LowerView(View view, float scale, float scaleStep, float y, float yStep) {
            this.view = view;
            this.scale = scale;
            this.scaleStep = scaleStep;
            this.y = y;
            this.yStep = yStep;
        }
    }

    public SwipeHelper(SwipeStack swipeStack) {
        mSwipeStack = swipeStack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mListenForTouchEvents || mSwipeClose) {
                    return false;
                }
                // Keeps parent views from taking over the gesture while the card is dragged.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                mSwipeStack.onSwipeStart();
                mPointerId = event.getPointerId(0);
                mDownX = event.getX(mPointerId);
                mDownY = event.getY(mPointerId);
                return true;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(mPointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                // Event coordinates are local to the card, so the distance from the down point is
                // how far the finger moved relative to the card; adding it to the card's position
                // keeps the grabbed point under the finger.
                float dx = event.getX(pointerIndex) - mDownX;
                float dy = event.getY(pointerIndex) - mDownY;
                float newX = mObservedView.getX() + dx;
                float newY = mObservedView.getY() + dy;
                mObservedView.setX(newX);
                mObservedView.setY(newY);
                // Example: stack width 1000 and the card 250 right of its rest gives 0.25, so with
                // 20 rotation degrees the card tilts 5.
                float progress = Math.min(Math.max((newX - mInitialX) / mSwipeStack.getWidth(), -1), 1);
                mSwipeStack.onSwipeProgress(progress);
                if (mRotateDegrees > 0) {
                    mObservedView.setRotation(mRotateDegrees * progress);
                }
                if (mOpacityEnd < 1f) {
                    // Fading completes at half the width: with an end opacity of 0.5, progress
                    // 0.25 gives alpha 1 - 0.5 * 0.5 = 0.75.
                    mObservedView.setAlpha(1 - Math.min(Math.abs(progress * 2), 1) * (1 - mOpacityEnd));
                }
                moveLowerViews(Math.abs(progress));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                mSwipeStack.onSwipeEnd();
                checkViewPosition();
                return true;
            default:
                return false;
        }
    }

    private void moveLowerViews(float progress) {
        for (LowerView lower : mLowerViews) {
            float scale = lower.scale + lower.scaleStep * progress;
            lower.view.setScaleX(scale);
            lower.view.setScaleY(scale);
            lower.view.setY(lower.y + lower.yStep * progress);
        }
    }

    private void checkViewPosition() {
        float viewCenterHorizontal = mObservedView.getX() + mObservedView.getWidth() / 2f;
        // Quarter marks: with width 1000 the card's centre must end left of 250 or right of 750 to
        // be thrown, and the allowed-directions check can still turn a throw into a spring-back.
        float parentFirstThird = mSwipeStack.getWidth() / 4f;
        float parentLastThird = parentFirstThird * 3;
        int allowed = mSwipeStack.getAllowedSwipeDirections();
        if (viewCenterHorizontal < parentFirstThird && allowed != SwipeStack.SWIPE_DIRECTION_ONLY_RIGHT) {
            swipeViewAway(false, mAnimationDuration / 2);
        } else if (viewCenterHorizontal > parentLastThird && allowed != SwipeStack.SWIPE_DIRECTION_ONLY_LEFT) {
            swipeViewAway(true, mAnimationDuration / 2);
        } else {
            resetViewPosition();
        }
    }

    private void resetViewPosition() {
        mObservedView.animate()
                .x(mInitialX)
                .y(mInitialY)
                .rotation(0)
                .alpha(1)
                .setDuration(mAnimationDuration)
                .setInterpolator(new OvershootInterpolator(1.4f))
                .setListener(null);
        // Lower cards jump back to rest at once instead of animating.
        moveLowerViews(0);
    }

    /** Throws the top card off to the right (or the left) and tells the stack once it is gone. */
    private void swipeViewAway(final boolean toRight, int duration) {
        if (!mListenForTouchEvents) {
            return;
        }
        // Cleared before the animation starts, so touches and button throws during it do nothing.
        mListenForTouchEvents = false;
        moveLowerViews(1);
        // Stops a running spring-back so the throw starts from where the card is now.
        mObservedView.animate().cancel();
        // Moves the card a full stack width further from its current x, which carries it past that
        // edge.
        mObservedView.animate()
                .x((toRight ? mSwipeStack.getWidth() : -mSwipeStack.getWidth()) + mObservedView.getX())
                .rotation(toRight ? mRotateDegrees : -mRotateDegrees)
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimationUtils.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (toRight) {
                            mSwipeStack.onViewSwipedToRight();
                        } else {
                            mSwipeStack.onViewSwipedToLeft();
                        }
                    }
                });
    }

    public void registerObservedView(View view, float initialX, float initialY) {
        if (view == null) {
            return;
        }
        mObservedView = view;
        mObservedView.setOnTouchListener(this);
        mInitialX = initialX;
        mInitialY = initialY;
        mListenForTouchEvents = true;
    }

    public void unregisterObservedView() {
        if (mObservedView != null) {
            mObservedView.setOnTouchListener(null);
        }
        mObservedView = null;
        mListenForTouchEvents = false;
    }

    public void addLowerViews(View view, float scale, float scaleStep, float y, float yStep, float x) {
        mLowerViews.add(new LowerView(view, scale, scaleStep, y, yStep));
    }

    public void clearLowerViews() {
        mLowerViews.clear();
    }

    public void setAnimationDuration(int duration) {
        mAnimationDuration = duration;
    }

    public void setRotation(float rotation) {
        mRotateDegrees = rotation;
    }

    public void setOpacityEnd(float alpha) {
        mOpacityEnd = alpha;
    }

    public void setSwipeClose(boolean swipeClose) {
        mSwipeClose = swipeClose;
    }

    /**
     * Button throws use the full duration, while a released drag uses half.
     */
    public void swipeViewToLeft() {
        swipeViewAway(false, mAnimationDuration);
    }

    public void swipeViewToRight() {
        swipeViewAway(true, mAnimationDuration);
    }
}
