/*
 * Binds the activity_cash_card layout to typed view fields. A static table gives each view id a
 * slot, the constructor reads the slot array that mapBindings returns, and every inflate and bind
 * factory ends in that constructor. No variables or observables are bound, so the dirty flag only
 * records whether the empty executeBindings has run since the last invalidateAll. bind refuses any
 * view whose tag is not this layout's root tag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_cash_card. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityCashCardBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView naviLeftBtn;
    @NonNull
    public final TextView naviRightBtn;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final Button taskBtn;
    /**
     * -1 sets every bit, so the binding counts as pending from construction. invalidateAll sets it
     * to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityCashCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the tagged root and slots 1 to 6 are the ids put in
        // sViewsWithIds. Adding a mapped view means raising this count, or its slot falls outside
        // the array.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag once the root is mapped. A later bind on this same view then finds
        // a null tag and throws.
        this.mboundView0.setTag(null);
        this.naviLeftBtn = (ImageView) bindings[1];
        this.naviRightBtn = (TextView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyView = (LinearLayout) bindings[5];
        this.taskBtn = (Button) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and again after invalidateAll, until executeBindings resets
            // the flag to 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable fields, so there is nothing to watch and no change
        // here ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since this binding has no variable fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view property is written.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityCashCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCashCardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_cash_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCashCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root comes back detached and without parent layout
        // params; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_cash_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCashCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout such as "layout/activity_follow_0", fails the
        // equals check and throws with the tag in the message.
        if (!"layout/activity_cash_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCashCardBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navi_left_btn, 1);
        sViewsWithIds.put(R.id.navi_right_btn, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.task_btn, 6);
    }
}
