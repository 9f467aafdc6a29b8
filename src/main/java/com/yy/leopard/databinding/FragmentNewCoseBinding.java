/*
 * Binds the fragment_new_cose layout, which has no variables and no includes. The constructor
 * looks up the root RelativeLayout and five id-mapped views once and keeps them as final fields.
 * The dirty flag only drives the pending, rebind and clear cycle; a rebind clears it and applies
 * nothing else. Instances come from the inflate or bind factories, which reject views not inflated
 * from fragment_new_cose.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.leopard.R;

public class FragmentNewCoseBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 5. Slot 0 is the root, giving the 6 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView iv1v1Image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    /**
     * A single bit, 0x1, covers the whole layout. Starting at -1L makes the binding pending from
     * the start.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_1v1, 5);
    }

    public FragmentNewCoseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, because there are no included bindings to watch.
        super(bindingComponent, root, 0);

        // With sIncludes null, only the root and the five mapped ids are collected into the
        // 6-entry array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iv1v1Image = (ImageView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind checked, so binding the same root again throws.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.titleLayout = (RelativeLayout) bindings[3];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x1 keeps hasPendingBindings true until executeBindings runs.
        synchronized (this) {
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
        // No local fields are observed, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewCoseBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewCoseBinding inflate (@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,boolean attachToRoot,@Nullable DataBindingComponent bindingComponent){
        return DataBindingUtil.<FragmentNewCoseBinding>inflate(inflater, R.layout.fragment_new_cose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewCoseBinding inflate (@NonNull android.view.LayoutInflater inflater){return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentNewCoseBinding inflate (@NonNull android.view.LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent){
        // Inflates without a parent, so the result goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_new_cose, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewCoseBinding bind (@NonNull android.view.View view){return bind(view, DataBindingUtil.getDefaultComponent());}
    @NonNull
    public static FragmentNewCoseBinding bind (@NonNull android.view.View view,@Nullable
            DataBindingComponent bindingComponent){
        // Rejects any view not tagged as the fragment_new_cose root with a RuntimeException that
        // shows the tag it found.
        if (!"layout/fragment_new_cose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewCoseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    */
}
