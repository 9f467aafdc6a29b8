/*
 * Binds activity_phone_mark, a LinearLayout root with a NavigationBar and the tvTips and btnMark
 * TextViews, to public fields the caller fills and wires. The constructor resolves the views by id
 * through sViewsWithIds into an array of four slots and casts each one into its field.
 * invalidateAll, executeBindings and hasPendingBindings share one dirty flag under the instance
 * lock, and a rebind writes no view.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_phone_mark. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityPhoneMarkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView btnMark;
    private long mDirtyFlags = -1L;

    public ActivityPhoneMarkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then navigation_bar, tv_tips and btn_mark at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar = (NavigationBar) bindings[1];
        this.tvTips = (TextView) bindings[2];
        // btnMark is typed TextView, not Button, so the view at btn_mark only needs to be a
        // TextView.
        this.btnMark = (TextView) bindings[3];
        this.setRootTag(root);
        // Leaves the binding pending until the first executeBindings pass clears the flag.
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
            // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll
            // report pending.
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
        // No variable is held: any id gets true and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityPhoneMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is true, and returns
        // the binding it builds for this layout.
        return (ActivityPhoneMarkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_phone_mark, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhoneMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_phone_mark, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPhoneMarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneMarkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the exact string with equals, so a null tag fails too, and the message shows
        // the tag that was found.
        if (!"layout/activity_phone_mark_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPhoneMarkBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of these entries does not matter; each index only has to match the cast of
        // that slot in the constructor.
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.btn_mark, 3);
    }
}
