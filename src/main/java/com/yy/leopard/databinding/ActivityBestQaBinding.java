/*
 * Binding for activity_best_qa that only finds views: the constructor maps the tree into 9 slots
 * and exposes slots 1 to 8 as typed fields. Each slot number appears both in sViewsWithIds and in
 * a constructor cast, so both change together. Without variables or observed fields, the dirty
 * flag is the only state, set by invalidateAll and cleared by executeBindings. The inflate
 * overloads go through DataBindingUtil.inflate or through bind's root tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_best_qa. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityBestQaBinding extends ViewDataBinding {
    /**
     * Left null, so no included layouts are expanded.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout in slot 0; reached from outside through getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar topBar;
    @NonNull
    public final LinearLayout layoutMyAnswer;
    @NonNull
    public final TextView tvFailNum;
    @NonNull
    public final LinearLayout layoutRank;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    /**
     * Begins at -1, all dirty; the constructor's invalidateAll sets 1, and only 0 means nothing
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityBestQaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: root at 0 and ids at 1 to 8; a new view needs a new index, this count raised
        // and a matching cast.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag, so bind would no longer match this root.
        this.mboundView0.setTag(null);
        // NavigationBar is a project widget; a view of another type at R.id.top_bar makes this
        // cast throw ClassCastException.
        this.topBar = (NavigationBar) bindings[1];
        this.layoutMyAnswer = (LinearLayout) bindings[2];
        this.tvFailNum = (TextView) bindings[3];
        this.layoutRank = (LinearLayout) bindings[4];
        this.layoutTips = (LinearLayout) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        this.emptyView = (TextView) bindings[8];
        // Links this binding to the root view for later lookup through DataBindingUtil.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules the pending bindings for a later pass.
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
        // With 0 observable fields registered in the super call, no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable and returns true for any id, as there is nothing to hold.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole job; no view is written here.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityBestQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBestQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBestQaBinding) DataBindingUtil.inflate(inflater, R.layout.activity_best_qa, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBestQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBestQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root element gets no layout params; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_best_qa, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBestQaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBestQaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag layout/activity_best_qa_0 passes; null or any other tag throws
        // RuntimeException.
        if (!"layout/activity_best_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBestQaBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot numbers must match the constructor: R.id.tv_fail_num is 3 and is read as a
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.layout_my_answer, 2);
        sViewsWithIds.put(R.id.tv_fail_num, 3);
        sViewsWithIds.put(R.id.layout_rank, 4);
        sViewsWithIds.put(R.id.layout_tips, 5);
        sViewsWithIds.put(R.id.swipe_refresh, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
}
