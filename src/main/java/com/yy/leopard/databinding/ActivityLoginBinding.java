/*
 * Binds the login layout and exposes its twelve named views: navigation bar, logo, account and
 * password fields, the delete and visibility icons, two divider lines, the forget and phone texts,
 * the login button and the register text. Every factory method reaches the constructor either
 * through DataBindingUtil.inflate or through bind(), which first checks the root's layout tag. The
 * constructor maps all twelve views into numbered slots in one pass, then marks the binding dirty.
 * After that, mDirtyFlags only records whether the scheduled rebind has run.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_login. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each of the twelve ids a slot from 1 to 12, in the order in which the fields are
     * assigned below; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar navigation;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final View lineAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivVisible;
    @NonNull
    public final View linePassword;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvRegister;
    /**
     * Begins at -1, with all bits set, so a rebind counts as pending from the moment the binding
     * exists.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 13 covers the root plus twelve mapped views. Adding a view to sViewsWithIds
        // needs a larger count, or its index falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker checked by bind(), so the same root cannot be bound again.
        this.mboundView0.setTag(null);
        this.navigation = (NavigationBar) bindings[1];
        this.ivLogo = (ImageView) bindings[2];
        this.etAccount = (EditText) bindings[3];
        this.ivDelete = (ImageView) bindings[4];
        // lineAccount and linePassword are held as plain Views, so only View methods are available
        // on them.
        this.lineAccount = (View) bindings[5];
        this.etPassword = (EditText) bindings[6];
        this.ivVisible = (ImageView) bindings[7];
        this.linePassword = (View) bindings[8];
        this.tvForget = (TextView) bindings[9];
        // btnLogin is cast to Button while the other text items are TextViews, so the layout must
        // declare btn_login as a Button or a subclass of it.
        this.btnLogin = (Button) bindings[10];
        this.tvPhone = (TextView) bindings[11];
        this.tvRegister = (TextView) bindings[12];
        // Saves this binding on the root view, so the library can find it from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit this class uses; it is written under the lock that
            // hasPendingBindings also takes.
            this.mDirtyFlags = 1L;
        }

        // Queues executeBindings through the library instead of running it at once.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 from invalidateAll are nonzero, so both read as
            // pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id, drops the value and reports it as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind only resets the flag; the fields, icons and button are left untouched.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root loses any layout params that
        // need a parent, and then runs the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root inflated from another layout, or one this class has already bound
        // and whose tag is null, reaches the exception.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the constructor; for example, btn_login at
        // 10 is read back as bindings[10] and cast to Button.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
        sViewsWithIds.put(R.id.line_account, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        sViewsWithIds.put(R.id.iv_visible, 7);
        sViewsWithIds.put(R.id.line_password, 8);
        sViewsWithIds.put(R.id.tv_forget, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
        sViewsWithIds.put(R.id.tv_phone, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
    }
}
