/*
 * A scrolling row of tabs built from a ViewPager adapter's page titles. setViewPager stores the
 * pager, listens for page selection and builds the tabs, and notifyDataSetChanged rebuilds them.
 * updateTabStyles repaints every tab from shared state: the pager's current item, the
 * differentiation flag and the red-dot flags. Each tab is a FrameLayout whose child 0 is the title
 * and child 1 the dot, and the restyle relies on that order. A tab click tells the listener first,
 * then moves the pager, and the page listener then restyles.
 */
package com.yy.leopard.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over a ViewPager: one tab per page title, the selected tab highlighted (and
 * enlarged when differentiation is on), an optional red dot per tab, and a click listener that
 * is told the tab's position before the pager moves to it.
 */
public class PagerSlidingTabSupStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.BLACK;
    private static final int NORMAL_COLOR = 0xFF8C909D;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds one FrameLayout per page in page order, so a child's index equals its page position.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private OnItemClickListener mOnItemClickListener;
    private boolean mDifferentiation;
    private boolean mShowRedDots;
    /**
     * Starts empty rather than null, so the length check in updateTabStyles needs no null test.
     */
    private boolean[] mRedDots = new boolean[0];

    public PagerSlidingTabSupStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabSupStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the strip's width when the tabs are narrower than the strip.
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Catches selection by swipe and by setCurrentItem alike, including the one a tab click
        // makes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        // With no adapter on the pager yet, nothing is built, and notifyDataSetChanged must be
        // called once it has one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setDifferentiation(boolean differentiation) {
        mDifferentiation = differentiation;
        // Restyles at once so the selected tab's size changes without waiting for a page change.
        updateTabStyles();
    }

    /** Shows (or hides) a red dot on each tab whose entry in dots is true. */
    public void setTabRedDots(boolean show, boolean[] dots) {
        mShowRedDots = show;
        // A null array clears all dots. The array is kept as given, so later writes to it only
        // show at the next restyle.
        mRedDots = dots == null ? new boolean[0] : dots;
        updateTabStyles();
    }

    /**
     * Same effect as setTabRedDots.
     */
    public void setShowRedPoint(boolean show, boolean[] dots) {
        setTabRedDots(show, dots);
    }

    /** Builds the tabs again from the pager's titles, then its selection and dots. */
    public void notifyDataSetChanged() {
        // Without a pager or adapter, the existing tabs are left untouched.
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        // Old tabs are dropped, so a changed page count yields exactly adapter.getCount() tabs.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener to capture.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            // Dot size is 6 dp converted to pixels: at density 2 it is 12 px square and sits 12 px
            // below the tab's top.
            int size = (int) (6 * density);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            dotParams.topMargin = size;
            // Added second, so it is child 1, the index updateTabStyles hides or shows.
            tab.addView(dot, dotParams);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before setCurrentItem, so the pager still reports the
                    // previous page during the callback.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Without a pager, tab 0 is styled as selected.
        int current = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) mTabsContainer.getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            boolean selected = i == current;
            title.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Only the selected tab grows, to 20 sp, and only with differentiation on; all other
            // cases use 16 sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDifferentiation && selected ? 20 : 16);
            // A dot needs the show switch and a true entry at this index; indexes past the array's
            // end stay hidden.
            boolean dot = mShowRedDots && i < mRedDots.length && mRedDots[i];
            tab.getChildAt(1).setVisibility(dot ? View.VISIBLE : View.GONE);
        }
    }
}
