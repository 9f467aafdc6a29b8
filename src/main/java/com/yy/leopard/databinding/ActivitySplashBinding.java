/*
 * Maps the splash layout's root and five identified child views onto typed public fields, with no
 * variables or expressions. The static block gives each view id a slot, the constructor has
 * mapBindings fill a six-slot array from the inflated tree and casts each slot into its field, and
 * every inflate and bind factory ends in that constructor. The dirty flag only records that a
 * rebind is pending, and executeBindings clears it without writing to any view.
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
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.business.user.widget.SplashAnimView;

/**
 * Holds activity_splash. Views are only looked up here, and any content is set by the caller.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the array mapBindings returns. The static block fills it
     * once, before any instance exists.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final ImageView ivSplashBg;
    @NonNull
    public final SplashAnimView animView;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final TextView btnLogin;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange never has work.
        super(bindingComponent, root, 0);
        // Six slots are the root at 0 plus the five ids in sViewsWithIds. For example,
        // R.id.btn_login maps to 5, so bindings[5] becomes btnLogin. A new view needs a new id
        // entry, a cast here and a larger count.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flRoot = (FrameLayout) bindings[0];
        // Clears the "layout/activity_splash_0" tag that bind checked, so binding this same root
        // again fails that check.
        this.flRoot.setTag(null);
        this.ivSplashBg = (ImageView) bindings[1];
        this.animView = (SplashAnimView) bindings[2];
        this.tvAppName = (TextView) bindings[3];
        this.btnRegister = (TextView) bindings[4];
        this.btnLogin = (TextView) bindings[5];
        this.setRootTag(root);
        // Sets the dirty bit and schedules a rebind, which only clears the bit again.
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
            // Any nonzero value counts, so both the initial -1 and the 1 from invalidateAll report
            // pending work.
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
        // Returns true for every id without storing anything; nothing in this class reads a
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than "layout/activity_splash_0", null included, throws with the actual tag
        // in the message.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySplashBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings indexes cast in the constructor.
        sViewsWithIds.put(R.id.iv_splash_bg, 1);
        sViewsWithIds.put(R.id.anim_view, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.btn_register, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
    }
}
