/*
 * Binds the fragment_new_square layout, keeping its root RelativeLayout, a SwipeRefreshLayout and
 * a RecyclerView, each looked up once during construction. There are no variables or included
 * layouts, so the dirty flag only drives the pending, rebind and clear cycle. Instances come from
 * inflate or bind, which require a view inflated from fragment_new_square.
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
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.leopard.R;

public class FragmentNewSquareBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the refresh layout and slot 2 the list. Slot 0 is the root, for 3 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One bit, 0x1, stands for the whole layout. Starting at -1L marks it pending before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public FragmentNewSquareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // sIncludes is null, so mapBindings fills only the root and the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removing the layout tag means a second bind on this root fails the tag check.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next executeBindings.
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
        // Nothing is observed, so any reported change returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking and zeroing the flag under the lock is all a rebind does for this layout.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewSquareBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewSquareBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot,@Nullable DataBindingComponent bindingComponent){
        return DataBindingUtil.<FragmentNewSquareBinding>inflate(inflater, R.layout.fragment_new_square, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewSquareBinding inflate (@NonNull android.view.LayoutInflater inflater){return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentNewSquareBinding inflate (@NonNull android.view.LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent){
        // Inflates with no parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.fragment_new_square, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewSquareBinding bind (@NonNull android.view.View view){return bind(view, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentNewSquareBinding bind (@NonNull android.view.View view,@Nullable
            DataBindingComponent bindingComponent){
        // Throws a RuntimeException showing the tag it found unless the view is tagged as the
        // fragment_new_square root.
        if (!"layout/fragment_new_square_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewSquareBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    */
}
