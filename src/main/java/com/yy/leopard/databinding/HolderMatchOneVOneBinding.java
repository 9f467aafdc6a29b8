/*
 * Wraps an inflated holder_match_one_v_one view tree so callers get typed references to its root
 * frame, five head images and a Lottie animation view. Every static factory ends in the
 * constructor, which runs the library's mapBindings walk once and copies the views it finds into
 * final fields. mDirtyFlags is the only mutable state: invalidateAll raises it, the scheduled
 * executeBindings lowers it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.yy.leopard.R;

/**
 * Holds holder_match_one_v_one. Views are only looked up here, and any content is set by the caller.
 */
public class HolderMatchOneVOneBinding extends ViewDataBinding {
    /**
     * Null because no sub-layouts are included, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array mapBindings returns; filled in the static
     * block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout layout1v1;
    @NonNull
    public final ImageView ivHead1;
    @NonNull
    public final ImageView ivHead2;
    @NonNull
    public final ImageView ivHead3;
    @NonNull
    public final ImageView ivHead4;
    @NonNull
    public final ImageView ivHead5;
    @NonNull
    public final LottieAnimationView fingerView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HolderMatchOneVOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to track, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 7 slots: index 0 is the tagged root and 1 to 6 come from sViewsWithIds, so the count
        // must stay one above the highest index there.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layout1v1 = (FrameLayout) bindings[0];
        // Drops the root's layout marker tag now that mapping has read it; setRootTag then
        // attaches this binding to the root.
        this.layout1v1.setTag(null);
        this.ivHead1 = (ImageView) bindings[1];
        this.ivHead2 = (ImageView) bindings[2];
        this.ivHead3 = (ImageView) bindings[3];
        this.ivHead4 = (ImageView) bindings[4];
        this.ivHead5 = (ImageView) bindings[5];
        this.fingerView = (LottieAnimationView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a rebind as due; requestRebind is called after the lock is released, so
            // scheduling does not hold this object's monitor.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last invalidation.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId without storing anything, since this class keeps no variable
        // fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag and writes nothing to the views, so a rebind leaves whatever the
        // caller set on them.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static HolderMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HolderMatchOneVOneBinding) DataBindingUtil.inflate(inflater, R.layout.holder_match_one_v_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false leaves the view detached; bind then checks its tag and builds
        // the binding.
        return bind(inflater.inflate(R.layout.holder_match_one_v_one, null, false), bindingComponent);
    }

    @NonNull
    public static HolderMatchOneVOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderMatchOneVOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag (the message then shows null), raises
        // RuntimeException here rather than a bad cast later.
        if (!"layout/holder_match_one_v_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderMatchOneVOneBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must equal the indexes the constructor casts; for example, finger_view at 6
        // becomes fingerView, and a mismatch throws ClassCastException.
        sViewsWithIds.put(R.id.iv_head1, 1);
        sViewsWithIds.put(R.id.iv_head2, 2);
        sViewsWithIds.put(R.id.iv_head3, 3);
        sViewsWithIds.put(R.id.iv_head4, 4);
        sViewsWithIds.put(R.id.iv_head5, 5);
        sViewsWithIds.put(R.id.finger_view, 6);
    }
}
