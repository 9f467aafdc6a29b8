/*
 * Shows adapter items as a pile of cards that are swiped off one at a time. onLayout fills the
 * pile from the adapter, adding each new card underneath the others. reorderItems then positions,
 * scales and raises each card by its depth and hands the top card and the cards below it to
 * SwipeHelper. mCurrentViewIndex is the next adapter position to load, so the top card's position
 * is that index minus the child count. Swipe callbacks report this position before the top card is
 * removed, and a DataSetObserver rebinds the cards already shown when the adapter changes.
 */
package com.yy.leopard.business.msg.favor.swpie;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.yy.leopard.R;

import java.util.Random;

public class SwipeStack extends ViewGroup {
    /**
     * A factor of 1 draws lower cards at full size, since each card's scale is this factor raised
     * to its depth.
     */
    public static final float DEFAULT_SCALE_FACTOR = 1f;
    /**
     * Upper bound for the random tilt of each new card; 8 gives whole degrees from -4 to 3.
     */
    public static final int DEFAULT_STACK_ROTATION = 8;
    /**
     * Cards visible below the top; layout holds one more card than this, hidden behind the lowest
     * visible one.
     */
    public static final int DEFAULT_STACK_SIZE = 3;
    public static final int DEFAULT_ANIMATION_DURATION = 300;
    public static final float DEFAULT_SWIPE_ROTATION = 10f;
    public static final float DEFAULT_SWIPE_OPACITY = 1f;

    public static final int SWIPE_DIRECTION_ONLY_LEFT = 1;
    public static final int SWIPE_DIRECTION_ONLY_RIGHT = 2;
    public static final int SWIPE_DIRECTION_BOTH = 0;

    public static final boolean DEFAULT_DISABLE_HW_ACCELERATION = true;

    public static final boolean DEFAULT_SWIPE_CLOSE = false;

    private static final String KEY_CURRENT_INDEX = "currentIndex";
    private static final String KEY_SUPER_STATE = "superState";

    private Random mRandom;
    private DataSetObserver mDataObserver;
    private SwipeHelper mSwipeHelper;
    private SwipeBaseAdapter mAdapter;
    /**
     * Cleared after the first onLayout; while it is set, reorderItems leaves each card's alpha
     * untouched.
     */
    private boolean mIsFirstLayout = true;
    private boolean mDisableHwAcceleration;

    private boolean mSwipeClose;
    private float mSwipeRotation;
    private float mSwipeOpacity;
    private float mScaleFactor;

    private int mViewSpacing;
    private int mViewRotation;
    private int mNumberOfStackedViews;
    private int mAnimationDuration;

    private int mAllowedSwipeDirections;
    /**
     * Adapter position of the next card to load, not of the top card. It grows by one per added
     * card and returns to 0 on reset or empty data.
     */
    private int mCurrentViewIndex;

    private View mTopView;

    private SwipeStackListener mListener;
    private SwipeProgressListener mProgressListener;

    /**
     * Positions passed here are adapter positions of the top card, as given by getCurrentPosition.
     */
    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public interface SwipeProgressListener {
        void onSwipeStart(int position);

        void onSwipeProgress(int position, float progress);

        void onSwipeEnd(int position);
    }

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SwipeStack(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        readAttributes(attributeSet);
        initialize();
    }

    /**
     * Attributes are read by their index in the SwipeStack styleable, so the indices 0 to 9 must
     * follow the order of its entries. Any attribute left out takes its default constant, and the
     * typed array is recycled even if a read throws.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SwipeStack);

        try {
            mAllowedSwipeDirections = typedArray.getInt(0, SWIPE_DIRECTION_BOTH);
            mAnimationDuration = typedArray.getInt(1, DEFAULT_ANIMATION_DURATION);
            mNumberOfStackedViews = typedArray.getInt(2, DEFAULT_STACK_SIZE);
            mViewSpacing = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.default_stack_spacing));
            mViewRotation = typedArray.getInt(4, DEFAULT_STACK_ROTATION);
            mSwipeRotation = typedArray.getFloat(5, DEFAULT_SWIPE_ROTATION);
            mSwipeOpacity = typedArray.getFloat(6, DEFAULT_SWIPE_OPACITY);
            mScaleFactor = typedArray.getFloat(7, DEFAULT_SCALE_FACTOR);
            mDisableHwAcceleration = typedArray.getBoolean(8, DEFAULT_DISABLE_HW_ACCELERATION);
            mSwipeClose = typedArray.getBoolean(9, DEFAULT_SWIPE_CLOSE);

        } finally {
            typedArray.recycle();
        }
    }


    /**
     * Must run after readAttributes, because the swipe helper is configured from the values read
     * there.
     */
    private void initialize() {
        mRandom = new Random();

        // Children are rotated, scaled and moved by setY, so clipping is turned off to let them
        // draw past the padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);

        mSwipeHelper = new SwipeHelper(SwipeStack.this);
        mSwipeHelper.setAnimationDuration(mAnimationDuration);
        mSwipeHelper.setRotation(mSwipeRotation);
        mSwipeHelper.setOpacityEnd(mSwipeOpacity);
        mSwipeHelper.setSwipeClose(mSwipeClose);

        // On an adapter change, each card already shown is rebound in place to the position stored
        // in its tag and remeasured at its current size. A layout pass is then requested so that
        // missing cards can be added.
        mDataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (getChildCount() > 0) {
                    for (int i = 0; i < getChildCount(); i++) {
                        //复用
                        View view = getChildAt(i);
                        mAdapter.convertView((Integer) view.getTag(R.id.swipe_position), view);
                        view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                }
                invalidate();
                requestLayout();
            }
        };
    }

    /**
     * Returns the next adapter position to load; use getCurrentPosition to get the top card.
     */
    public int getmCurrentViewIndex() {
        return mCurrentViewIndex;
    }

    public void setmCurrentViewIndex(int mCurrentViewIndex) {
        this.mCurrentViewIndex = mCurrentViewIndex;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        // Saves the top card's position rather than the next index. With index 5 and 4 cards it
        // stores 1, so after a restore layout reloads cards from position 1.
        bundle.putInt(KEY_CURRENT_INDEX, mCurrentViewIndex - getChildCount());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mCurrentViewIndex = bundle.getInt(KEY_CURRENT_INDEX);
            state = bundle.getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers in either dimension; children are measured in
        // addNextView, not here.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mAdapter == null || mAdapter.isEmpty()) {
            // Empty the stack if we pass in empty data set.
            mCurrentViewIndex = 0;
            removeAllViewsInLayout();

            return;
        }

        // 复用
        for (int i = getChildCount(); i < mNumberOfStackedViews + 1 && mCurrentViewIndex < mAdapter.getCount(); i++) {
            addNextView();
        }
        reorderItems();
        mIsFirstLayout = false;
    }

    /**
     * Binds a fresh view for mCurrentViewIndex and tags it as new, with its position for the
     * observer. It measures the view within the padded size, with match-parent meaning exactly
     * that size, and inserts it at child index 0 so it lies under every card already shown.
     */
    private void addNextView() {
        if (mCurrentViewIndex < mAdapter.getCount()) {
            View bottomView = mAdapter.getView(mCurrentViewIndex, null, this);
            bottomView.setTag(R.id.new_view, true);
            bottomView.setTag(R.id.swipe_position, mCurrentViewIndex);

            if (!mDisableHwAcceleration) {
                bottomView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            if (mViewRotation > 0) {
                bottomView.setRotation(mRandom.nextInt(mViewRotation) - mViewRotation / 2);
            }

            int widthAvailable = getWidth() - (getPaddingLeft() + getPaddingRight());
            int heightAvailable = getHeight() - (getPaddingTop() + getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            final int widthSpec = MeasureSpec.makeMeasureSpec(widthAvailable,
                    layoutParams.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            final int heightSpec = MeasureSpec.makeMeasureSpec(heightAvailable,
                    layoutParams.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            bottomView.measure(widthSpec, heightSpec);

            addViewInLayout(bottomView, 0, layoutParams, true);

            mCurrentViewIndex++;
        }
    }

    /**
     * Child 0 is the bottom card and the last child is the top, so invertedIndex is the depth from
     * the top. Y is paddingTop plus spacing times depth, and scale is the factor to the power of
     * depth. With spacing 10 and factor 0.9, the card two below the top sits at +20 with scale
     * 0.81.
     */
    private void reorderItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            int reverseIndex = getChildCount() - 1;
            int invertedIndex = reverseIndex - i;
            int offset = mViewSpacing * reverseIndex - mViewSpacing * i;
            int xPos = (getWidth() - view.getMeasuredWidth()) / 2;
            int yPos = getPaddingTop() + offset;

            // Every card is laid out at the top padding; the depth offset is applied afterwards
            // through setY.
            view.layout(
                    xPos,
                    getPaddingTop(),
                    xPos + view.getMeasuredWidth(),
                    getPaddingTop() + view.getMeasuredHeight());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation equals the child index, so each later child is raised above the
                // earlier ones.
                view.setTranslationZ(i);
            }

            boolean isNewView = (Boolean) view.getTag(R.id.new_view);
            float scale = (float) Math.pow(mScaleFactor, invertedIndex);

            if (i == reverseIndex) {
                // This is the top view.
                if (i == 0) {
                    // This is the only view on the stack. Clear out any old lower views.
                    mSwipeHelper.clearLowerViews();
                }

                // Tell the swipe helper that this is the top view.
                mSwipeHelper.unregisterObservedView();
                mTopView = view;
                mSwipeHelper.registerObservedView(mTopView, xPos, yPos);
            } else if (i < reverseIndex) {
                //不是最顶视图，底部
                if (i == 0) {
                    // This is the bottom view. Clear out any old lower views.
                    mSwipeHelper.clearLowerViews();

                    // When a new view has come in, hide the bottom one.
                    if (getChildCount() == mNumberOfStackedViews + 1) {
                        // Keep the view hidden until the one above is swiped off and it moves down the stack.
                        yPos -= mViewSpacing;
                        // In a full pile, the extra bottom card takes the Y and scale of the card
                        // above it and is not given to the helper, so it stays hidden until that
                        // card moves up. With 4 cards and spacing 10, it sits at +20 instead of
                        // +30.
                        scale /= mScaleFactor;
                    } else {
                        // Lower cards are registered with their scale and Y, plus the change
                        // needed to reach the next position up: scale/factor - scale and
                        // -mViewSpacing.
                        mSwipeHelper.addLowerViews(
                                view,
                                scale,
                                scale / mScaleFactor - scale,
                                yPos,
                                -mViewSpacing,
                                xPos);
                    }
                } else {
                    mSwipeHelper.addLowerViews(
                            view,
                            scale,
                            scale / mScaleFactor - scale,
                            yPos,
                            -mViewSpacing,
                            xPos);
                }
            }

            // Both branches clear the new flag and apply Y and scale; only layouts after the first
            // also reset alpha to 1.
            if (!mIsFirstLayout) {
                if (isNewView) {
                    view.setTag(R.id.new_view, false);
                }
                view.setAlpha(1f);
                view.setY(yPos);
                view.setScaleY(scale);
                view.setScaleX(scale);
            } else {
                view.setTag(R.id.new_view, false);
                view.setY(yPos);
                view.setScaleY(scale);
                view.setScaleX(scale);
            }
        }

    }

    /**
     * Forwards swipe start, progress and end to the progress listener, if one is set, with the top
     * card's position.
     */
    public void onSwipeStart() {
        if (mProgressListener != null) {
            mProgressListener.onSwipeStart(getCurrentPosition());
        }
    }

    /**
     * The top card's adapter position is the next index to load minus the cards on screen, for
     * example 5 - 4 = 1.
     */
    public int getCurrentPosition() {
        return mCurrentViewIndex - getChildCount();
    }

    public void onSwipeProgress(float progress) {
        if (mProgressListener != null) {
            mProgressListener.onSwipeProgress(getCurrentPosition(), progress);
        }
    }

    public void onSwipeEnd() {
        if (mProgressListener != null) {
            mProgressListener.onSwipeEnd(getCurrentPosition());
        }
    }

    /**
     * The listener runs before the card is removed, so getCurrentPosition still counts it and
     * reports the swiped card's own position.
     */
    public void onViewSwipedToLeft() {
        if (mListener != null) {
            mListener.onViewSwipedToLeft(getCurrentPosition());
        }
        removeTopView();
    }

    /**
     * ViewGroup.removeView requests a layout, which tops the pile up from the adapter.
     * onStackEmpty fires only when the removed card was the last child.
     */
    private void removeTopView() {
        if (mTopView != null) {
            removeView(mTopView);
            mTopView = null;
        }

        if (getChildCount() == 0) {
            // Last view swiped off, stack is empty.
            if (mListener != null) {
                mListener.onStackEmpty();
            }
        }
    }

    public void onViewSwipedToRight() {
        if (mListener != null) {
            mListener.onViewSwipedToRight(getCurrentPosition());
        }
        removeTopView();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Moves the data observer from any previous adapter to the new one, so the adapter must not be
     * null. No layout is requested here.
     */
    public void setAdapter(SwipeBaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
    }

    public int getAllowedSwipeDirections() {
        return mAllowedSwipeDirections;
    }

    /**
     * Expects one of the SWIPE_DIRECTION constants: 0 for both, 1 for left only, 2 for right only.
     */
    public void setAllowedSwipeDirections(int allowedDirections) {
        this.mAllowedSwipeDirections = allowedDirections;
    }

    public void setListener(@Nullable SwipeStackListener listener) {
        mListener = listener;
    }

    public void setSwipeProgressListener(@Nullable SwipeProgressListener listener) {
        mProgressListener = listener;
    }

    public View getTopView() {
        return mTopView;
    }

    /**
     * Does nothing on an empty stack; otherwise the swipe is handed to the swipe helper.
     */
    public void swipeTopViewToRight() {
        if (getChildCount() == 0) {
            return;
        }
        mSwipeHelper.swipeViewToRight();
    }

    public void swipeTopViewToLeft() {
        if (getChildCount() == 0) {
            return;
        }
        mSwipeHelper.swipeViewToLeft();
    }

    /**
     * Restarts from adapter position 0: all cards are dropped, and the requested layout refills
     * the pile.
     */
    public void resetStack() {
        mCurrentViewIndex = 0;
        removeAllViewsInLayout();
        requestLayout();
    }
}
