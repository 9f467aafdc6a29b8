/*
 * Exposes the views of item_mytab_header_female as typed fields: a private root LinearLayout, an
 * inner parent layout, a head image, and text and image views for nickname, sex, age,
 * constellation, points, money and a dot view. Callers obtain an instance through inflate or bind;
 * both reach the constructor, which runs mapBindings once over the tree and casts the 17 returned
 * slots. After that, mDirtyFlags is the only field that changes, moving between 1 after
 * invalidateAll and 0 after executeBindings, with every access synchronized on the instance.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds item_mytab_header_female. Views are only looked up here, and any content is set by the caller.
 */
public class ItemMytabHeaderFemaleBinding extends ViewDataBinding {
    /**
     * Nothing is included from other layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from view id to array slot, built once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the tree; it sits in slot 0 without an id entry and is not exposed.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout parent;
    @NonNull
    public final ImageView ivSpaceOtherHead;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvIconStatus;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvConstellation;
    @NonNull
    public final TextView tvMePoint;
    @NonNull
    public final TextView tvMePointDes;
    @NonNull
    public final TextView tvTodayPoint;
    @NonNull
    public final TextView tvTodayPointText;
    @NonNull
    public final ImageView ivGetPoint;
    @NonNull
    public final TextView tvGetMoney;
    @NonNull
    public final TextView tvCurrentMoney;
    @NonNull
    public final View vIntegralDot;
    /**
     * The initial -1 makes a fresh binding report pending work.
     */
    private long mDirtyFlags = -1L;

    public ItemMytabHeaderFemaleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 17 covers the root plus ids 1 to 16; an id mapped past 16 would not fit the
        // array.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after mapBindings has used it.
        this.mboundView0.setTag(null);
        this.parent = (LinearLayout) bindings[1];
        this.ivSpaceOtherHead = (ImageView) bindings[2];
        this.tvNickname = (TextView) bindings[3];
        this.tvIconStatus = (TextView) bindings[4];
        this.ivSex = (ImageView) bindings[5];
        this.tvSex = (TextView) bindings[6];
        this.tvAge = (TextView) bindings[7];
        this.tvConstellation = (TextView) bindings[8];
        this.tvMePoint = (TextView) bindings[9];
        this.tvMePointDes = (TextView) bindings[10];
        this.tvTodayPoint = (TextView) bindings[11];
        this.tvTodayPointText = (TextView) bindings[12];
        this.ivGetPoint = (ImageView) bindings[13];
        this.tvGetMoney = (TextView) bindings[14];
        this.tvCurrentMoney = (TextView) bindings[15];
        // vIntegralDot is cast to plain View, so it accepts whatever widget type the layout uses.
        this.vIntegralDot = (View) bindings[16];
        this.setRootTag(root);
        // Marks the binding dirty and schedules a pass, which only resets the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set inside the lock so a concurrent hasPendingBindings sees either the old or the
            // new value.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still owed, for example 1 just after invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so false is returned for every call.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and the value discarded; there is no variable state.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets to 0; no view is touched, so text or images set by callers stay as they are.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMytabHeaderFemaleBinding) DataBindingUtil.inflate(inflater, R.layout.item_mytab_header_female, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds a detached tree, then validates and wraps it through bind.
        return bind(inflater.inflate(R.layout.item_mytab_header_female, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMytabHeaderFemaleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this string, including a view with no tag, makes bind
        // throw RuntimeException.
        if (!"layout/item_mytab_header_female_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemMytabHeaderFemaleBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes here line up with the casts in the constructor; for example, tv_nickname at 3
        // becomes tvNickname as a TextView.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.iv_space_other_head, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_icon_status, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.tv_sex, 6);
        sViewsWithIds.put(R.id.tv_age, 7);
        sViewsWithIds.put(R.id.tv_constellation, 8);
        sViewsWithIds.put(R.id.tv_me_point, 9);
        sViewsWithIds.put(R.id.tv_me_point_des, 10);
        sViewsWithIds.put(R.id.tv_today_point, 11);
        sViewsWithIds.put(R.id.tv_today_point_text, 12);
        sViewsWithIds.put(R.id.iv_get_point, 13);
        sViewsWithIds.put(R.id.tv_get_money, 14);
        sViewsWithIds.put(R.id.tv_current_money, 15);
        // 16 is the last slot, one below the 17 passed to mapBindings.
        sViewsWithIds.put(R.id.v_integral_dot, 16);
    }
}
