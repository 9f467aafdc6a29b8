/*
 * Binds the views of the activity_point layout to typed fields so callers reach them without
 * lookups. The static id table gives each view that has an id a slot in the array that mapBindings
 * fills. The constructor then casts each slot into its field, so the table, the slot count and the
 * casts must agree. No variables or observable fields are bound, so the dirty-flag methods only
 * track whether the first binding pass has run. Instances come from inflate or bind, and bind
 * accepts only a view whose tag names this layout.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

public class ActivityPointBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 17 with no gaps, and slot 0 is the root view, which has no entry
        // here. Adding a view means giving it slot 18 and raising the count passed to mapBindings
        // from 18 to 19.
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_point, 5);
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.tv_history, 7);
        sViewsWithIds.put(R.id.tv_explain, 8);
        sViewsWithIds.put(R.id.rg_deposit_way, 9);
        sViewsWithIds.put(R.id.rb_ali_way, 10);
        sViewsWithIds.put(R.id.rb_wx_way, 11);
        sViewsWithIds.put(R.id.btn_withdraw_cash, 12);
        sViewsWithIds.put(R.id.iv_point_show, 13);
        sViewsWithIds.put(R.id.textView13, 14);
        sViewsWithIds.put(R.id.tv_rule, 15);
        sViewsWithIds.put(R.id.iv_cash_card, 16);
        sViewsWithIds.put(R.id.tv_cash_card_number, 17);
    }
    // views
    @NonNull
    public final Button btnWithdrawCash;
    @NonNull
    public final ImageView ivCashCard;
    @NonNull
    public final ImageView ivPointShow;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RadioButton rbAliWay;
    @NonNull
    public final RadioButton rbWxWay;
    @NonNull
    public final RadioGroup rgDepositWay;
    @NonNull
    public final TextView tvLabel13;
    /**
     * Filled from the slot of R.id.textView6, not from an id matching this field's name.
     */
    @NonNull
    public final TextView tvLabel6;
    @NonNull
    public final TextView tvCashCardNumber;
    @NonNull
    public final TextView tvExplain;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvRule;
    /**
     * Filled from slot 2, the view whose id is R.id.view.
     */
    @NonNull
    public final View divider;

    public ActivityPointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 18 is one past the highest slot. Views without an entry in the table get no
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnWithdrawCash = (Button) bindings[12];
        this.ivCashCard = (ImageView) bindings[16];
        this.ivPointShow = (ImageView) bindings[13];
        this.linearLayout = (LinearLayout) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is the root passed in. Clearing its tag removes the layout tag that bind checked,
        // so a second bind on the same view fails the check. setRootTag below then ties this
        // binding to the view.
        this.rootLayout.setTag(null);
        this.navigationBar = (NavigationBar) bindings[1];
        this.rbAliWay = (RadioButton) bindings[10];
        this.rbWxWay = (RadioButton) bindings[11];
        this.rgDepositWay = (RadioGroup) bindings[9];
        this.tvLabel13 = (TextView) bindings[14];
        this.tvLabel6 = (TextView) bindings[3];
        this.tvCashCardNumber = (TextView) bindings[17];
        this.tvExplain = (TextView) bindings[8];
        this.tvHistory = (TextView) bindings[7];
        this.tvMoney = (TextView) bindings[4];
        this.tvPoint = (TextView) bindings[5];
        this.tvRule = (TextView) bindings[15];
        this.divider = (View) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so hasPendingBindings reports true
        // until executeBindings has run once.
        invalidateAll();
    }

    /**
     * Field initializers run after super() returns, so this starts with all bits set. The
     * constructor's invalidateAll then narrows it to 0x1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The flags are read and written only under the lock on this, which hasPendingBindings and
        // executeBindings also take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock. After this, hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it only when asked,
        // and returns the binding for its root.
        return DataBindingUtil.<ActivityPointBinding>inflate(inflater, R.layout.activity_point, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes the view through bind so
        // its tag is checked.
        return bind(inflater.inflate(R.layout.activity_point, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPointBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this string, such as one inflated from another
        // layout or one whose tag was already cleared by a constructor. The message carries the
        // tag that was found.
        if (!"layout/activity_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPointBinding(bindingComponent, view);
    }
}
