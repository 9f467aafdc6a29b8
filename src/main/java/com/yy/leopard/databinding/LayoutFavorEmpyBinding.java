/*
 * Wraps the layout_favor_empy tree, exposing its root LinearLayout as emptyRoot along with a hint
 * TextView and a Button. The inflate and bind overloads reach the constructor, which maps three
 * slots and casts them. The only changing state is mDirtyFlags, which is toggled by invalidateAll
 * and executeBindings and read by hasPendingBindings under the instance lock.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds layout_favor_empy. Views are only looked up here, and any content is set by the caller.
 */
public class LayoutFavorEmpyBinding extends ViewDataBinding {
    /**
     * Null because there are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for the two child views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is public here, taken from slot 0 rather than through the id table.
     */
    @NonNull
    public final LinearLayout emptyRoot;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    public final Button loadMoreButton;
    /**
     * -1 makes a new binding report pending work.
     */
    private long mDirtyFlags = -1L;

    public LayoutFavorEmpyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then empty_hint at 1 and load_more_button at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyRoot = (LinearLayout) bindings[0];
        // Removes the root's marker tag after mapping; setRootTag then stores this binding on it.
        this.emptyRoot.setTag(null);
        this.emptyHint = (TextView) bindings[1];
        // Throws ClassCastException if the view with this id in the layout is not a Button.
        this.loadMoreButton = (Button) bindings[2];
        this.setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock pairs with the synchronized read in hasPendingBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after creation or after the last invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so false is returned in every case.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variableId gives true and nothing is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; button and hint content stay as the caller set them.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static LayoutFavorEmpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFavorEmpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutFavorEmpyBinding) DataBindingUtil.inflate(inflater, R.layout.layout_favor_empy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFavorEmpyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFavorEmpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind validates the tag.
        return bind(inflater.inflate(R.layout.layout_favor_empy, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutFavorEmpyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFavorEmpyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws RuntimeException naming the tag it found.
        if (!"layout/layout_favor_empy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutFavorEmpyBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the constructor's casts, or construction fails with
        // ClassCastException.
        sViewsWithIds.put(R.id.empty_hint, 1);
        sViewsWithIds.put(R.id.load_more_button, 2);
    }
}
