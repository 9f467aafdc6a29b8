/*
 * Binds the fragment_quick_task layout: a root FrameLayout and one RecyclerView, both found once
 * when the binding is built. With no variables or includes, the dirty flag just moves through the
 * pending, rebind and clear cycle. The inflate and bind factories accept only views inflated from
 * fragment_quick_task.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.leopard.R;

public class FragmentQuickTaskBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The list maps to slot 1 and the root is slot 0, which is why mapBindings gets 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Bit 0x1 is the whole layout. Starting at -1L makes it pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public FragmentQuickTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // With no includes, only the root and the one mapped id are collected.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the layout tag makes any later bind on this root fail its check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Zeroing the flag under the lock ends the pending state; there is nothing else to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentQuickTaskBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuickTaskBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot,@Nullable DataBindingComponent bindingComponent){
        return DataBindingUtil.<FragmentQuickTaskBinding>inflate(inflater, R.layout.fragment_quick_task, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuickTaskBinding inflate (@NonNull android.view.LayoutInflater inflater){return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentQuickTaskBinding inflate (@NonNull android.view.LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent){
        // Inflates with no parent and then binds, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_quick_task, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuickTaskBinding bind (@NonNull android.view.View view){return bind(view, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentQuickTaskBinding bind (@NonNull android.view.View view,@Nullable
            DataBindingComponent bindingComponent){
        // A view not tagged as the fragment_quick_task root causes a RuntimeException that shows
        // the tag it found.
        if (!"layout/fragment_quick_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuickTaskBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    */
}
