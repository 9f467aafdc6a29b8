/*
 * Gives typed access to the views of the activity_setting layout, most of them rows the screen
 * reacts to. A static table assigns each view that has an id a slot, mapBindings fills an array in
 * that order, and the constructor casts the slots into fields. Because the layout binds no data,
 * the flag methods only record whether the first pass is still pending. Callers obtain an instance
 * through one of the inflate overloads or through bind, which first checks that the view carries
 * this layout's tag.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Null since the layout has no include elements whose bindings would need wiring.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root ScrollView, so the ids take slots 1 to 15. A new view needs
        // slot 16 and a count of 17 in the mapBindings call.
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.iv_caidan, 2);
        sViewsWithIds.put(R.id.iv_test, 3);
        sViewsWithIds.put(R.id.rl_setting_password, 4);
        sViewsWithIds.put(R.id.rl_setting_notice, 5);
        sViewsWithIds.put(R.id.rl_setting_help, 6);
        sViewsWithIds.put(R.id.rl_setting_network_security_alert, 7);
        sViewsWithIds.put(R.id.rl_setting_ours, 8);
        sViewsWithIds.put(R.id.rl_setting_user_protocol, 9);
        sViewsWithIds.put(R.id.rl_setting_protocol_set, 10);
        sViewsWithIds.put(R.id.rl_setting_privacy_protocol, 11);
        sViewsWithIds.put(R.id.rl_setting_company_info, 12);
        sViewsWithIds.put(R.id.rl_setting_upgrade, 13);
        sViewsWithIds.put(R.id.rl_setting_clear_cache, 14);
        sViewsWithIds.put(R.id.rl_setting_loginout, 15);
    }
    // views
    @NonNull
    public final ImageView ivCaidan;
    @NonNull
    public final ImageView ivTest;
    /**
     * Holds slot 0, the root view itself.
     */
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final NavigationBar navigationBar;
    /**
     * Slots 4 to 15 are all RelativeLayout rows. Their casts below must match the view types the
     * layout declares, or construction throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlSettingClearCache;
    @NonNull
    public final RelativeLayout rlSettingCompanyInfo;
    @NonNull
    public final RelativeLayout rlSettingHelp;
    @NonNull
    public final RelativeLayout rlSettingLoginout;
    @NonNull
    public final RelativeLayout rlSettingNetworkSecurityAlert;
    @NonNull
    public final RelativeLayout rlSettingNotice;
    @NonNull
    public final RelativeLayout rlSettingOurs;
    @NonNull
    public final RelativeLayout rlSettingPassword;
    @NonNull
    public final RelativeLayout rlSettingPrivacyProtocol;
    @NonNull
    public final RelativeLayout rlSettingProtocolSet;
    @NonNull
    public final RelativeLayout rlSettingUpgrade;
    @NonNull
    public final RelativeLayout rlSettingUserProtocol;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 is one more than the highest slot, 15. Views without an id in the table are skipped.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivCaidan = (ImageView) bindings[2];
        this.ivTest = (ImageView) bindings[3];
        this.rootScrollView = (ScrollView) bindings[0];
        // Removes the layout tag from the root after mapping, so calling bind again on this view
        // throws. setRootTag below links this binding to the view instead.
        this.rootScrollView.setTag(null);
        this.navigationBar = (NavigationBar) bindings[1];
        this.rlSettingClearCache = (RelativeLayout) bindings[14];
        this.rlSettingCompanyInfo = (RelativeLayout) bindings[12];
        this.rlSettingHelp = (RelativeLayout) bindings[6];
        this.rlSettingLoginout = (RelativeLayout) bindings[15];
        this.rlSettingNetworkSecurityAlert = (RelativeLayout) bindings[7];
        this.rlSettingNotice = (RelativeLayout) bindings[5];
        this.rlSettingOurs = (RelativeLayout) bindings[8];
        this.rlSettingPassword = (RelativeLayout) bindings[4];
        this.rlSettingPrivacyProtocol = (RelativeLayout) bindings[11];
        this.rlSettingProtocolSet = (RelativeLayout) bindings[10];
        this.rlSettingUpgrade = (RelativeLayout) bindings[13];
        this.rlSettingUserProtocol = (RelativeLayout) bindings[9];
        setRootTag(root);
        // Leaves exactly one dirty bit set and schedules a rebind, so the first executeBindings
        // pass happens after construction.
        invalidateAll();
    }

    /**
     * Set to all bits by its initializer, which runs after super() and before the constructor
     * body. invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The lock on this guards the flags against concurrent use by hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. Right after construction this is 0x1, so the
            // result is true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is reported as set and the argument is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change causes a rebind, since none are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Clearing under the lock means a pass started by requestRebind leaves hasPendingBindings
        // false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation into the optional parent and builds the binding for
        // the root view.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching. The new view then goes through bind, which validates its
        // tag.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this string passes. Anything else, including a view
        // already bound here, raises a RuntimeException naming the tag found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
