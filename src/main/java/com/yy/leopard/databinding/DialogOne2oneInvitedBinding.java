/*
 * Gives typed access to the eight mapped views of dialog_one2one_invited: a root frame, a WebView,
 * an info row with icon, nickname and age, and two text actions. The constructor asks mapBindings
 * for eight slots laid out by sViewsWithIds, then casts each slot to the type its field declares.
 * No values or listeners are set here, so the caller fills every view after inflate or bind. The
 * dirty flags only track whether bindings are pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds dialog_one2one_invited. Views are only looked up here, and any content is set by the caller.
 */
public class DialogOne2oneInvitedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root frame in slot 0, kept private.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final ImageView ivUserIcon;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvInvitedRefuse;
    @NonNull
    public final TextView tvInvitedConfirm;
    /**
     * All bits are set initially, then the constructor narrows the flags to 1 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogOne2oneInvitedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids 1 to 7. A slot holding a different view type
        // than its cast expects fails with ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker from the root after the tree has been mapped.
        this.mboundView0.setTag(null);
        this.webView = (WebView) bindings[1];
        this.layoutInfo = (LinearLayout) bindings[2];
        this.ivUserIcon = (ImageView) bindings[3];
        this.tvNickname = (TextView) bindings[4];
        this.tvAge = (TextView) bindings[5];
        this.tvInvitedRefuse = (TextView) bindings[6];
        this.tvInvitedConfirm = (TextView) bindings[7];
        // Attaches this binding to the root view so it can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the flags to 1 and requests a rebind, which executeBindings completes by clearing them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True while the flags are nonzero, that is, from construction or the last invalidateAll until
     * executeBindings runs.
     */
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
        return false;
    }

    /**
     * Every variable id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Clearing the flags is the whole binding pass, since no view here receives a value from this
     * class.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogOne2oneInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with the given component, measuring against the parent and
     * attaching only if attachToRoot is true.
     */
    @NonNull
    public static DialogOne2oneInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogOne2oneInvitedBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_one2one_invited, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogOne2oneInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOne2oneInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout params on the XML root are not applied.
        return bind(inflater.inflate(R.layout.dialog_one2one_invited, null, false), bindingComponent);
    }

    @NonNull
    public static DialogOne2oneInvitedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must equal this layout's marker exactly; on a mismatch the exception message carries
     * the tag that was found.
     */
    @NonNull
    public static DialogOne2oneInvitedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_one2one_invited_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogOne2oneInvitedBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView is slot 1. The user info views follow in slots 2 to 5 and the two actions in
        // 6 and 7.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.layout_info, 2);
        sViewsWithIds.put(R.id.iv_user_icon, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
        sViewsWithIds.put(R.id.tv_invited_refuse, 6);
        sViewsWithIds.put(R.id.tv_invited_confirm, 7);
    }
}
