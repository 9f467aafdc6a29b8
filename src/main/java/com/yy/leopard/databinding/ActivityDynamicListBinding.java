/*
 * Gives typed access to the activity_dynamic_list layout's navigation bar and recycler view. A
 * static table assigns the two ids slots 1 and 2, mapBindings fills a three-entry array from the
 * view tree, and the constructor casts the entries into final fields. The only mutable state is
 * the dirty flag. invalidateAll and construction set it, and executeBindings clears it without
 * updating views. Each static factory reaches the constructor through bind's tag check or through
 * DataBindingUtil.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_dynamic_list. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityDynamicListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Starts as -1, so the first call to hasPendingBindings returns true.
     */
    private long mDirtyFlags = -1L;

    public ActivityDynamicListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 3 must exceed the largest slot in sViewsWithIds, which is 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the layout tag means the root cannot pass bind's check a second time.
        this.mboundView0.setTag(null);
        this.navigationBar = (NavigationBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        // Links this binding to the root view for later retrieval.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value used, since there are no separate fields to track.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 passed to super), so a change is never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims to handle any variable id while ignoring the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the entire pass; no views are touched.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDynamicListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dynamic_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation without a parent returns an unattached root, which bind verifies by tag.
        return bind(inflater.inflate(R.layout.activity_dynamic_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDynamicListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDynamicListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, leads to a RuntimeException
        // carrying the found tag.
        if (!"layout/activity_dynamic_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDynamicListBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
}
