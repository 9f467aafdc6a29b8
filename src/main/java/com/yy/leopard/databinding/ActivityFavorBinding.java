/*
 * Binds the activity_favor layout to eight public view fields, among them a toolbar, a marquee
 * view, a swipe stack, two linear layouts, an image view and two text views. The static table
 * numbers those ids 1 to 8. The constructor casts the matching entries of the nine-slot array from
 * mapBindings. No variables or observed fields exist, so rebinding only flips the dirty flag
 * between pending and clear. Callers get an instance from the inflate overloads or from bind on a
 * view carrying this layout's root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_favor. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityFavorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar toolbar;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final SwipeStack swipeStack;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final LinearLayout favorGetLayout;
    @NonNull
    public final ImageView ivSecretLike;
    @NonNull
    public final TextView layoutHasFavor;
    @NonNull
    public final TextView layoutNoFavor;
    /**
     * -1 marks the new binding as pending before any pass has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityFavorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 for the root and 1 to 8 for the ids in the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, bind on the same root afterwards throws instead of making a second
        // binding.
        this.mboundView0.setTag(null);
        this.toolbar = (NavigationBar) bindings[1];
        this.marqueeView = (MarqueeView) bindings[2];
        // Cast to the app's own SwipeStack type; the view at this id must be that class or the
        // cast fails.
        this.swipeStack = (SwipeStack) bindings[3];
        this.layoutEmpty = (LinearLayout) bindings[4];
        this.favorGetLayout = (LinearLayout) bindings[5];
        this.ivSecretLike = (ImageView) bindings[6];
        this.layoutHasFavor = (TextView) bindings[7];
        this.layoutNoFavor = (TextView) bindings[8];
        this.setRootTag(root);
        // Sets the flag and requests a pass, which here only clears the flag again.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the lock so it cannot interleave with the reset in executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were declared, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; the pass just clears pending state.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class from the inflated root's
        // tag for this layout id.
        return (ActivityFavorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_favor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation, so the root gets no parent layout params before bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_favor, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFavorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For instance, a root tagged "layout/activity_follow_0" fails here and the exception
        // message shows that tag.
        if (!"layout/activity_favor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityFavorBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.marquee_view, 2);
        sViewsWithIds.put(R.id.swipe_stack, 3);
        sViewsWithIds.put(R.id.layout_empty, 4);
        sViewsWithIds.put(R.id.favor_get_layout, 5);
        sViewsWithIds.put(R.id.iv_secret_like, 6);
        sViewsWithIds.put(R.id.layout_has_favor, 7);
        sViewsWithIds.put(R.id.layout_no_favor, 8);
    }
}
