/*
 * Holds the twelve mapped views of dialog_login_pay_intercept: the root frame plus eleven views
 * with ids, among them four time labels, three price labels, a tips label, a close icon and a buy
 * frame. sViewsWithIds assigns each id a slot, mapBindings fills an array of those slots in the
 * constructor, and each slot is cast into its field. Callers get an instance from inflate or bind
 * and set all text and listeners themselves. The dirty flags move from -1 to 1 and then to 0, and
 * they affect only hasPendingBindings.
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
 * Holds dialog_login_pay_intercept. Views are only looked up here, and any content is set by the caller.
 */
public class DialogLoginPayInterceptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Private root, slot 0; callers reach the content through clContent and the other public
     * fields.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout clContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final TextView tvTime3;
    @NonNull
    public final TextView tvTime4;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvDayPrice;
    @NonNull
    public final TextView tvPhoneBillTips;
    @NonNull
    public final FrameLayout clBuy;
    /**
     * -1 sets all 64 bits, so the instance reports pending bindings from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public DialogLoginPayInterceptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 and the eleven ids at 1 to 11. Adding a view id means
        // raising this count and adding a cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the marker tag from the root now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.clContent = (LinearLayout) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvTime1 = (TextView) bindings[3];
        this.tvTime2 = (TextView) bindings[4];
        this.tvTime3 = (TextView) bindings[5];
        this.tvTime4 = (TextView) bindings[6];
        this.tvPrice = (TextView) bindings[7];
        this.tvOriginalPrice = (TextView) bindings[8];
        this.tvDayPrice = (TextView) bindings[9];
        this.tvPhoneBillTips = (TextView) bindings[10];
        this.clBuy = (FrameLayout) bindings[11];
        // Registers this binding on the root view for later lookup from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Marks the binding dirty with the value 1 and asks the library to rebind. The rebind only
     * lands in executeBindings, which clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true for any nonzero flags. It becomes false only after executeBindings has run.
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
     * Returns true for every id without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    /**
     * Uses the default component. DataBindingUtil takes layout params from the given parent and
     * adds the view to it only when attachToRoot is true.
     */
    @NonNull
    public static DialogLoginPayInterceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginPayInterceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogLoginPayInterceptBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_login_pay_intercept, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogLoginPayInterceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginPayInterceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params are not applied. bind still checks the
        // tag before constructing.
        return bind(inflater.inflate(R.layout.dialog_login_pay_intercept, null, false), bindingComponent);
    }

    @NonNull
    public static DialogLoginPayInterceptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with this layout's marker is accepted; any other tag, null included, ends
     * in a RuntimeException.
     */
    @NonNull
    public static DialogLoginPayInterceptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_login_pay_intercept_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogLoginPayInterceptBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_time1, 3);
        sViewsWithIds.put(R.id.tv_time2, 4);
        sViewsWithIds.put(R.id.tv_time3, 5);
        sViewsWithIds.put(R.id.tv_time4, 6);
        // For example, R.id.tv_price goes to slot 7, which the constructor casts to TextView and
        // stores in tvPrice.
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_original_price, 8);
        sViewsWithIds.put(R.id.tv_day_price, 9);
        sViewsWithIds.put(R.id.tv_phone_bill_tips, 10);
        sViewsWithIds.put(R.id.cl_buy, 11);
    }
}
