/*
 * Holds direct references to the eight child views of the layout_video_center_user_info layout and
 * connects them to the data-binding runtime. Every inflate and bind path ends in the constructor,
 * which takes each view from the array that mapBindings fills using sViewsWithIds. The layout has
 * no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set and clear a dirty flag and never write to a view.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.leopard.R;

public class LayoutVideoCenterUserInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the eight ids fill slots 1 to 8 and mapBindings is asked for 9 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_dynamic, 1);
        sViewsWithIds.put(R.id.iv_space, 2);
        sViewsWithIds.put(R.id.iv_user_bg, 3);
        sViewsWithIds.put(R.id.iv_user_icon, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.icon_gender, 6);
        sViewsWithIds.put(R.id.tv_user_age, 7);
        sViewsWithIds.put(R.id.tv_space_guide, 8);
    }

    @NonNull
    public final android.widget.ImageView iconGender;

    @NonNull
    public final android.widget.ImageView ivSpace;

    @NonNull
    public final android.widget.ImageView ivUserBg;

    @NonNull
    public final android.widget.ImageView ivUserIcon;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvDynamic;
    @NonNull
    public final android.widget.TextView tvSpaceGuide;
    @NonNull
    public final android.widget.TextView tvUserAge;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Starts as -1, every bit set, so a new binding reports pending work; read and written only
     * under this instance's monitor.
     */
    private long mDirtyFlags = -1;

    public LayoutVideoCenterUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the runtime this binding observes no local fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.iconGender = (android.widget.ImageView) bindings[6];
        this.ivSpace = (android.widget.ImageView) bindings[2];
        this.ivUserBg = (android.widget.ImageView) bindings[3];
        this.ivUserIcon = (android.widget.ImageView) bindings[4];
        // Slot 0 is the root view, cast to ConstraintLayout; its tag is cleared here after bind
        // has used it to check the layout.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDynamic = (android.widget.TextView) bindings[1];
        this.tvSpaceGuide = (android.widget.TextView) bindings[8];
        this.tvUserAge = (android.widget.TextView) bindings[7];
        this.tvUserName = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no id matches and a field change never triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set without storing anything, because the
        // layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step so an invalidateAll on another thread
        // is not lost; with no variables there is nothing else to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutVideoCenterUserInfoBinding) DataBindingUtil.inflate(inflater,
                R.layout.layout_video_center_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.layout_video_center_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoCenterUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view, including the root of a different
        // layout, is rejected with a RuntimeException that shows the tag it found.
        if (!"layout/layout_video_center_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVideoCenterUserInfoBinding(bindingComponent, view);
    }
}
