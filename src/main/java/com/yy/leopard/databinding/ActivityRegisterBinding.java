/*
 * Wraps an inflated activity_register view tree and hands its eleven named views to callers as
 * final fields, from the two navigation buttons down to the protocol text. The constructor builds
 * a twelve-slot array through mapBindings, using the static table that pairs each view id with a
 * slot, and casts slot by slot in the same order. Its dirty flag goes from -1 to 1 through
 * invalidateAll at construction, and back to 0 when the binding pass runs; that pass writes
 * nothing to the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_register. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Null because no included sub-layouts have to be resolved by mapBindings.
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
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvAgeTip;
    @NonNull
    public final LinearLayout layoutBirthday;
    @NonNull
    public final View viewSpoiler;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final LinearLayout layoutProtocol;
    @NonNull
    public final FrameLayout protocolCheck;
    @NonNull
    public final ImageView ivProtocolCheck;
    @NonNull
    public final TextView tvProtocol;
    private long mDirtyFlags = -1L;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up is the number of observable fields watched, which is why onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0);
        // 12 = root slot 0 plus the eleven ids mapped to slots 1 through 11 in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.naviLeftBtn = (ImageView) bindings[1];
        this.naviRightBtn = (TextView) bindings[2];
        this.ivLogo = (ImageView) bindings[3];
        this.tvAgeTip = (TextView) bindings[4];
        this.layoutBirthday = (LinearLayout) bindings[5];
        this.viewSpoiler = (View) bindings[6];
        this.btnRegister = (TextView) bindings[7];
        this.layoutProtocol = (LinearLayout) bindings[8];
        this.protocolCheck = (FrameLayout) bindings[9];
        this.ivProtocolCheck = (ImageView) bindings[10];
        this.tvProtocol = (TextView) bindings[11];
        this.setRootTag(root);
        // Runs last, so the binding is fully assigned when it is marked dirty and a rebind is
        // requested; hasPendingBindings reports true until that pass clears the flag.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass; no view property is set.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the view comes back detached and the caller adds it
        // to a hierarchy itself.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches only the tag this layout's root carries; a view inflated from any other layout
        // is rejected with a RuntimeException naming its tag.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must agree with the constructor's cast: slot 1 becomes an ImageView and slot 2
        // a TextView. Moving an id to a slot whose cast names a different view type throws
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.navi_left_btn, 1);
        sViewsWithIds.put(R.id.navi_right_btn, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_age_tip, 4);
        sViewsWithIds.put(R.id.layout_birthday, 5);
        sViewsWithIds.put(R.id.view_spoiler, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
        sViewsWithIds.put(R.id.layout_protocol, 8);
        sViewsWithIds.put(R.id.protocol_check, 9);
        sViewsWithIds.put(R.id.iv_protocol_check, 10);
        sViewsWithIds.put(R.id.tv_protocol, 11);
    }
}
