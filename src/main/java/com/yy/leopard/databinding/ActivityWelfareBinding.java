/*
 * Gives typed access to a layout whose FrameLayout root holds a SwipeRefreshLayout, a
 * RecyclerView, a RelativeLayout, an ImageView and a TextView. The five child ids get slots 1 to 5
 * in the static block, and the constructor fills a six-slot array through mapBindings and casts
 * each entry into its field. Both bind overloads check the root tag before constructing, and the
 * inflate overloads reach the constructor either through DataBindingUtil or through bind. No
 * expressions are bound, so the dirty flag is the only state a rebind changes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_welfare. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityWelfareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are resource ids and values are slot indices; slot 0 is not listed because mapBindings
     * places the root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvRules;
    /**
     * The -1 start means pending; nothing here reads individual bits, only whether the value is
     * zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityWelfareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped children.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared after mapping, since mapBindings needed it only to recognize the
        // root.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.layoutTitle = (RelativeLayout) bindings[3];
        this.ivBack = (ImageView) bindings[4];
        this.tvRules = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since the superclass was given 0 local fields, so there is nothing
        // observed to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole binding pass, since no view is updated from data here.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWelfareBinding) DataBindingUtil.inflate(inflater, R.layout.activity_welfare, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached root whose XML layout params are
        // not applied.
        return bind(inflater.inflate(R.layout.activity_welfare, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not match this layout's root tag, null included, with a
        // RuntimeException.
        if (!"layout/activity_welfare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityWelfareBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_rules, 5);
    }
}
