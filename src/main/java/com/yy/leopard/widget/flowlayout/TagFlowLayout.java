/*
 * Rebuilds all its children from a TagAdapter and keeps the selected positions in mSelected, which
 * must match the checked state of the TagView at each position. setAdapter and the adapter's
 * onChanged callback both clear the selection and call changeAdapter. changeAdapter wraps each
 * adapter view in a TagView and adds it as the child at the same index as its position. A tap runs
 * doSelect, which applies the max_select rule and updates both the TagView and mSelected, and then
 * reports the tapped tag.
 */
package com.yy.leopard.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.yy.leopard.R;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selection, within the
 * max_select attribute: -1 (default) any number, 0 none, 1 one at a time (tapping another tag
 * moves the selection), n at most n (further taps are ignored until one is deselected). A
 * selected tag's view is in the checked state (android:state_checked). The select listener hears
 * every change; the tag click listener hears every tap, after the selection was updated.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /**
         * The return value is not used by the layout.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * Fixed at construction from the max_select attribute; it is -1 when the attribute is absent.
     */
    private final int mSelectedMax;
    /**
     * Positions currently selected. A child's index equals its position because changeAdapter adds
     * one child per item, in order.
     */
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers this layout, so the adapter's notifyDataChanged call arrives in onChanged.
        mTagAdapter.setOnDataChangedListener(this);
        mSelected.clear();
        changeAdapter();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        mSelected.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Each rebuild discards all old tag views, which is why both callers clear mSelected
        // first; otherwise old positions would name new views that are not checked.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            // The tag's own margins move to the wrapper, because FlowLayout spaces its direct
            // children by their margins; tags without margin params get WRAP_CONTENT defaults.
            if (tagParams instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagParams));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            // The tag mirrors the wrapper's drawable state, so a state_checked selector on the tag
            // view reacts to selection.
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the tag click listener runs, so that
                    // listener sees the new state.
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(TagView tagView, int position) {
        // Deselecting is always allowed, whatever the limit.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelected.remove(position);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            // With a limit of one the selection moves: the previous position's TagView is
            // unchecked and replaced. Example: with {2} selected, tapping 5 gives {5}.
            int previous = mSelected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            mSelected.clear();
            tagView.setChecked(true);
            mSelected.add(position);
        } else if (mSelectedMax >= 0 && mSelected.size() >= mSelectedMax) {
            // The limit is reached, which includes max 0, where no tag can be selected. The tap is
            // dropped and the select listener is not called. Example: with max 2 and {0, 3}
            // selected, tapping 5 changes nothing.
            return;
        } else {
            tagView.setChecked(true);
            mSelected.add(position);
        }
        if (mOnSelectListener != null) {
            // A copy is passed, so the listener can't change the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }

    /**
     * The frame around each tag view; its checked state reaches the tag view through
     * duplicateParentState.
     */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Asks for one extra slot, so state_checked can be merged into the array without
            // running out of room.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE_SET);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                // The drawable state is refreshed only on a real change, so repeated calls with
                // the same value do nothing.
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
