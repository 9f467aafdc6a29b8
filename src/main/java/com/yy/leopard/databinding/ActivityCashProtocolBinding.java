/*
 * Maps the activity_cash_protocol layout onto two public view fields, a navigation bar and a web
 * view. The static block assigns their ids to slots 1 and 2, and the constructor casts the array
 * from mapBindings into the fields. The dirty flag only moves between pending and clear:
 * invalidateAll and requestRebind set it, and executeBindings resets it without touching any view.
 * Every factory funnels into bind's tag check or DataBindingUtil, then into the constructor.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_cash_protocol. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityCashProtocolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final WebView protocolWebView;
    /**
     * Starts at -1 so hasPendingBindings is true before the first execution.
     */
    private long mDirtyFlags = -1L;

    public ActivityCashProtocolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root LinearLayout, 1 for navigation_bar, 2 for protocol_web_view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag means bind cannot be run a second time on this root without
        // throwing.
        this.mboundView0.setTag(null);
        this.navigationBar = (NavigationBar) bindings[1];
        this.protocolWebView = (WebView) bindings[2];
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; 1 is enough because no per-field bits exist.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares 0 observable fields, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled but keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityCashProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCashProtocolBinding) DataBindingUtil.inflate(inflater, R.layout.activity_cash_protocol, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCashProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation (null parent, attach false); the result must still carry the layout's
        // root tag or bind throws.
        return bind(inflater.inflate(R.layout.activity_cash_protocol, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCashProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCashProtocolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from activity_common_web_view carries
        // "layout/activity_common_web_view_0" and is refused here.
        if (!"layout/activity_cash_protocol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCashProtocolBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.protocol_web_view, 2);
    }
}
