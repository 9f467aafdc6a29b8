/*
 * Finds the five identified views of the activity_cose_shell layout and exposes them as typed
 * fields, keeping the root private. The static table assigns slots 1 to 5. The constructor reads
 * those slots and slot 0 back from mapBindings with casts, moves the root's tag to this binding
 * and marks it dirty. Instances come from the inflate overloads or from bind, which accepts only a
 * view tagged as this layout's root. No variables exist, so the rebind machinery only toggles the
 * dirty flag.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.leopard.R;

public class ActivityCoseShellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which reads as pending. invalidateAll narrows it to bit 0, and executeBindings
     * clears it under the same monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout gameEnterContainer;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final LinearLayout layoutContainer;
    /**
     * The root view from slot 0, kept private because the class exposes only the identified
     * children.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot numbers must stay in the range 1 to 5 to fit the array of 6 that the constructor
        // requests, since slot 0 is the root.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.fl_game_enter, 4);
        sViewsWithIds.put(R.id.fl_layout, 5);
    }

    public ActivityCoseShellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // app_bar was put at slot 3, so bindings[3] must be an AppBarLayout or the cast throws.
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.gameEnterContainer = (FrameLayout) bindings[4];
        this.layoutContainer = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag bind() checked, and setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        // titleText is the view with id tv_title, and layoutContainer above is fl_layout cast to
        // LinearLayout.
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, which only clears the flag.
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
    protected void executeBindings() {
        // Clears the flags under the lock. The copied value is never used, because no view depends
        // on a variable.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing them and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the 0 passed to super), so there is never a change
        // to report.
        return false;
    }

    @NonNull
    public static ActivityCoseShellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoseShellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates activity_cose_shell against the given parent, and attachToRoot
        // decides whether the view is added to it.
        return (ActivityCoseShellBinding) DataBindingUtil.<ActivityCoseShellBinding>inflate(inflater, R.layout.activity_cose_shell, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCoseShellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoseShellBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent component) {
        // Inflates detached with a null parent, then routes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_cose_shell, null, false), component);
    }

    @NonNull
    public static ActivityCoseShellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoseShellBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws RuntimeException for any view not tagged as this layout's root, naming the tag it
        // found, which may be null.
        if (!"layout/activity_cose_shell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCoseShellBinding(component, view);
    }
}
