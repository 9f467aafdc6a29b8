/*
 * Binding for activity_action_details that only locates views. The constructor maps the tree into
 * 18 slots and exposes slots 1 to 17 as typed public fields. sViewsWithIds ties each view id to
 * its slot and the constructor reads the same numbers, so the two lists change together. With no
 * variables or observed fields, the dirty flag is its only state and executeBindings merely resets
 * it; the inflate overloads end in DataBindingUtil.inflate or in the tag-checking bind.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_action_details. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityActionDetailsBinding extends ViewDataBinding {
    /**
     * Stays null: no included layouts are expanded while mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout in slot 0, private; getRoot is the public way to it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView ivBackShrink;
    @NonNull
    public final TextView tvTitle;
    /**
     * The new and hot groups mirror each other: a FrameLayout, SwipeRefreshLayout, RecyclerView
     * and back-to-top ImageView in slots 4 to 7 and 8 to 11.
     */
    @NonNull
    public final FrameLayout layoutNew;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshNew;
    @NonNull
    public final RecyclerView recyclerViewNew;
    @NonNull
    public final ImageView backToTopNew;
    @NonNull
    public final FrameLayout layoutHot;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshHot;
    @NonNull
    public final RecyclerView recyclerViewHot;
    @NonNull
    public final ImageView backToTopHot;
    @NonNull
    public final LinearLayout topTabBar;
    @NonNull
    public final TextView tvNew;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final RelativeLayout rlDynamicPublish;
    /**
     * Starts as -1 with every bit dirty; invalidateAll in the constructor sets it to 1, and it is
     * clean only at 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityActionDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is root slot 0 plus ids 1 to 17; a new view id needs its own index, this count raised
        // by one and a matching cast.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root, so the string bind compares against is gone
        // from this view.
        this.mboundView0.setTag(null);
        this.titleBar = (RelativeLayout) bindings[1];
        this.ivBackShrink = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.layoutNew = (FrameLayout) bindings[4];
        this.swipeRefreshNew = (SwipeRefreshLayout) bindings[5];
        this.recyclerViewNew = (RecyclerView) bindings[6];
        this.backToTopNew = (ImageView) bindings[7];
        this.layoutHot = (FrameLayout) bindings[8];
        this.swipeRefreshHot = (SwipeRefreshLayout) bindings[9];
        this.recyclerViewHot = (RecyclerView) bindings[10];
        this.backToTopHot = (ImageView) bindings[11];
        this.topTabBar = (LinearLayout) bindings[12];
        this.tvNew = (TextView) bindings[13];
        this.ivNew = (ImageView) bindings[14];
        this.tvHot = (TextView) bindings[15];
        this.ivHot = (ImageView) bindings[16];
        this.rlDynamicPublish = (RelativeLayout) bindings[17];
        // Attaches this binding to the root view, where DataBindingUtil can find it again.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this instance's monitor, shared with the other two methods that touch
        // mDirtyFlags.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Asks the base class to run pending bindings on a later pass rather than now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, as the super call passed 0 local fields, so there is never a change
        // to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set; the id is ignored and true is returned.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all: no binding expressions exist and the views keep whatever the
        // caller set.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityActionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component; with attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Relies on DataBindingUtil returning this class for R.layout.activity_action_details, or
        // the cast fails.
        return (ActivityActionDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_action_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no layout params are made for the root element; bind then
        // verifies the tag.
        return bind(inflater.inflate(R.layout.activity_action_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActionDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActionDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals layout/activity_action_details_0; null or any other
        // tag throws RuntimeException.
        if (!"layout/activity_action_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityActionDetailsBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot numbers must agree with the constructor: R.id.recycler_view_hot is 10, read back as
        // a RecyclerView, and a view of another type there throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_back_shrink, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_new, 4);
        sViewsWithIds.put(R.id.swipe_refresh_new, 5);
        sViewsWithIds.put(R.id.recycler_view_new, 6);
        sViewsWithIds.put(R.id.back_to_top_new, 7);
        sViewsWithIds.put(R.id.layout_hot, 8);
        sViewsWithIds.put(R.id.swipe_refresh_hot, 9);
        sViewsWithIds.put(R.id.recycler_view_hot, 10);
        sViewsWithIds.put(R.id.back_to_top_hot, 11);
        sViewsWithIds.put(R.id.top_tab_bar, 12);
        sViewsWithIds.put(R.id.tv_new, 13);
        sViewsWithIds.put(R.id.iv_new, 14);
        sViewsWithIds.put(R.id.tv_hot, 15);
        sViewsWithIds.put(R.id.iv_hot, 16);
        sViewsWithIds.put(R.id.rl_dynamic_publish, 17);
    }
}
