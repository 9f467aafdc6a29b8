/*
 * mLaunchTask is posted on the view and reposts itself every interval unless the view is paused or
 * destroyed. Each run calls launchNext, which picks a row, polls the adapter, takes a holder, adds
 * its view and animates translationX from the right edge to fully off the left. When an animation
 * ends, the view is removed and its holder goes back to the adapter. mRunning lists the live
 * animators for pause, resume and clearing. mLastInRow keeps the newest view in each row for
 * collision checks. Launching needs an adapter, a line height above 0 and a laid-out width; ticks
 * before that do nothing and keep rescheduling.
 */
package com.yy.leopard.widget.barrage.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.yy.leopard.widget.barrage.adapter.BarrageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A barrage: items from a BarrageAdapter fly from the right edge to the left across rows of
 * singleLineHeight. Every `interval` ms the next item is launched into a row the gravity allows;
 * in collision model (2) only into a row whose last item has fully come on screen (otherwise the
 * launch waits for the next tick), in random model (1) into any allowed row. Items cross at
 * `speed` px/s, varied at random by up to `wave`.
 */
public class BarrageView extends FrameLayout {
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_MIDDLE = 2;
    private static final int GRAVITY_BOTTOM = 4;
    private static final int MODEL_RANDOM = 1;
    private static final int MODEL_COLLISION_DETECTION = 2;

    public static class Options {
        /**
         * By default all three thirds of the rows are used.
         */
        int gravity = GRAVITY_TOP | GRAVITY_MIDDLE | GRAVITY_BOTTOM;
        long interval = 500;
        int speed = 200;
        int wave = 0;
        int model = MODEL_RANDOM;
        /**
         * By default each item is shown once.
         */
        int repeat = 1;
        boolean click = true;

        /**
         * Which thirds of the rows are used, or'ed: 1 top, 2 middle, 4 bottom.
         */
        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }

    private final Random mRandom = new Random();
    private final List<ObjectAnimator> mRunning = new ArrayList<>();
    /**
     * The newest view launched into each row. In collision model, a new item may enter the row
     * only once this view is fully on screen.
     */
    private final Map<Integer, View> mLastInRow = new HashMap<>();
    private Options mOptions = new Options();
    private BarrageAdapter<Object> mAdapter;
    private int mSingleLineHeight;
    private boolean mPaused;
    private boolean mDestroyed;

    private final Runnable mLaunchTask = new Runnable() {
        @Override
        public void run() {
            launchNext();
            if (!mPaused && !mDestroyed) {
                // An interval of 0 or less is treated as 1 ms.
                postDelayed(this, Math.max(1, mOptions.interval));
            }
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public void setSingleLineHeight(int singleLineHeight) {
        mSingleLineHeight = singleLineHeight;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BarrageAdapter<?> adapter) {
        mAdapter = (BarrageAdapter<Object>) adapter;
        // Removed before posting so setting an adapter again cannot start a second launch loop.
        removeCallbacks(mLaunchTask);
        if (!mPaused && !mDestroyed) {
            post(mLaunchTask);
        }
    }

    public void resume() {
        // Acts only after a pause, so calling resume twice does not queue the task twice.
        if (mDestroyed || !mPaused) {
            return;
        }
        mPaused = false;
        for (ObjectAnimator animator : mRunning) {
            animator.resume();
        }
        removeCallbacks(mLaunchTask);
        post(mLaunchTask);
    }

    /**
     * Stops launching and holds the items on screen where they are; with removeViews they are
     * taken off the screen as well.
     */
    public void pause(boolean removeViews) {
        mPaused = true;
        removeCallbacks(mLaunchTask);
        if (removeViews) {
            clearRunning();
        } else {
            for (ObjectAnimator animator : mRunning) {
                animator.pause();
            }
        }
    }

    public void destroy() {
        mDestroyed = true;
        removeCallbacks(mLaunchTask);
        clearRunning();
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    private void clearRunning() {
        // Iterates over a copy because cancelling an animator also runs its end callback. That
        // callback removes the animator from mRunning, removes its view and recycles its holder.
        for (ObjectAnimator animator : new ArrayList<>(mRunning)) {
            animator.cancel();
        }
        mRunning.clear();
        mLastInRow.clear();
        removeAllViews();
    }

    private void launchNext() {
        // Width is 0 before layout, and a line height of 0 would divide by zero in pickRow.
        if (mAdapter == null || getWidth() == 0 || mSingleLineHeight <= 0) {
            return;
        }
        // The row is picked before polling, so a full screen in collision model does not use up an
        // item or its repeat count.
        int row = pickRow();
        if (row < 0) {
            return;
        }
        Object item = mAdapter.poll(mOptions.repeat);
        if (item == null) {
            return;
        }
        final BarrageAdapter.BarrageViewHolder<Object> holder = mAdapter.obtainHolder(this, item, mOptions.click);
        final View view = holder.getItemView();
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(mSingleLineHeight, MeasureSpec.AT_MOST));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the item in its row. For example, in row 2 with rows 60 px tall and a view 40 px
        // tall, the top margin is 120 + 10 = 130.
        params.topMargin = row * mSingleLineHeight + (mSingleLineHeight - view.getMeasuredHeight()) / 2;
        // Placed just past the right edge before it is added, so the view is never drawn at x 0.
        view.setTranslationX(getWidth());
        addView(view, params);
        mLastInRow.put(row, view);

        // For example, speed 200 and wave 50 give a random speed from 150 to 250 px/s. The floor
        // of 1 keeps the division below from dividing by zero.
        int speed = Math.max(1, mOptions.speed + (mOptions.wave > 0 ? mRandom.nextInt(2 * mOptions.wave + 1) - mOptions.wave : 0));
        // The item travels the view width plus its own width. For example, (1080 + 300) × 1000 /
        // 200 = 6900 ms.
        long duration = (getWidth() + view.getMeasuredWidth()) * 1000L / speed;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, getWidth(), -view.getMeasuredWidth());
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        final int launchRow = row;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRunning.remove(animator);
                // The row entry is cleared only if no newer item has been launched into the same
                // row since.
                if (mLastInRow.get(launchRow) == view) {
                    mLastInRow.remove(launchRow);
                }
                removeView(view);
                mAdapter.recycle(holder);
            }
        });
        mRunning.add(animator);
        animator.start();
    }

    /**
     * A row the gravity allows (and, in collision model, that is free), or -1 when none is.
     */
    private int pickRow() {
        // For example, a height of 300 with 60 px lines gives 5 rows.
        int rows = getHeight() / mSingleLineHeight;
        if (rows <= 0) {
            return -1;
        }
        List<Integer> candidates = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            // With 5 rows, row × 3 / 5 puts rows 0 and 1 in the top third, rows 2 and 3 in the
            // middle third, and row 4 in the bottom third.
            int third = row * 3 / rows;
            int bit = third == 0 ? GRAVITY_TOP : third == 1 ? GRAVITY_MIDDLE : GRAVITY_BOTTOM;
            if ((mOptions.gravity & bit) == 0) {
                continue;
            }
            if (mOptions.model == MODEL_COLLISION_DETECTION) {
                View last = mLastInRow.get(row);
                // The row stays blocked while the last item's right edge is still beyond the
                // view's right edge.
                if (last != null && last.getTranslationX() + last.getMeasuredWidth() > getWidth()) {
                    continue;
                }
            }
            candidates.add(row);
        }
        return candidates.isEmpty() ? -1 : candidates.get(mRandom.nextInt(candidates.size()));
    }
}
