/*
 * Finds the 24 identified views of the activity_other_person_space layout, plus the root, and
 * exposes them as typed public fields. The static table gives each id a slot from 1 to 24. The
 * constructor casts every slot out of the mapBindings array, with slot 0 as the root, then moves
 * the root's tag to this binding and marks it dirty. Callers get instances from inflate, which
 * goes through DataBindingUtil or through bind, and bind rejects views not tagged as this layout's
 * root. The binding has no variables, so the rebind cycle only clears the dirty flag.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.widget.DotGuideView;

public class ActivityOtherPersonSpaceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1 (every bit set), which counts as pending. invalidateAll narrows it to bit 0,
     * and executeBindings resets it to 0, always under this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivRealPerson;
    @NonNull
    public final TextView tvAttentionTop;
    @NonNull
    public final TextView tvAttention30;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout headInfoLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutHeaderInfo;
    @NonNull
    public final TextView tvSexAge;
    @NonNull
    public final DotGuideView wonderfulIndicator;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final Toolbar layoutNavigation;
    @NonNull
    public final ImageView viewTopBg;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final LinearLayout layoutTopBar;
    @NonNull
    public final TextView tvTopNickname;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final RecyclerView rvWonderful;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final ImageView ivMenu;

    static {
        // Each id's number is the slot mapBindings fills. Numbers must stay below the array size
        // of 25 passed in the constructor, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.cl_info, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.recycler_wonderful, 3);
        sViewsWithIds.put(R.id.dot_guide, 4);
        sViewsWithIds.put(R.id.cl_head_info, 5);
        sViewsWithIds.put(R.id.tv_nick_name, 6);
        sViewsWithIds.put(R.id.iv_id_mark, 7);
        sViewsWithIds.put(R.id.iv_vip, 8);
        sViewsWithIds.put(R.id.tv_sex_age, 9);
        sViewsWithIds.put(R.id.tv_location, 10);
        sViewsWithIds.put(R.id.tv_distance, 11);
        sViewsWithIds.put(R.id.tv_sign, 12);
        sViewsWithIds.put(R.id.tv_attention_30, 13);
        sViewsWithIds.put(R.id.container_head, 14);
        sViewsWithIds.put(R.id.space_toolbar, 15);
        sViewsWithIds.put(R.id.iv_bg_small, 16);
        sViewsWithIds.put(R.id.iv_back, 17);
        sViewsWithIds.put(R.id.ll_top, 18);
        sViewsWithIds.put(R.id.iv_head_top, 19);
        sViewsWithIds.put(R.id.tv_nick_name_navi, 20);
        sViewsWithIds.put(R.id.tv_attention_top, 21);
        sViewsWithIds.put(R.id.iv_menu, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
        sViewsWithIds.put(R.id.layout_bottom_container, 24);
    }

    public ActivityOtherPersonSpaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-five slots: the 24 ids above plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.tvAttention30 = (TextView) bindings[13];
        this.tvAttentionTop = (TextView) bindings[21];
        this.ivBack = (ImageView) bindings[17];
        this.viewTopBg = (ImageView) bindings[16];
        this.layoutBottom = (FrameLayout) bindings[24];
        this.tvDistance = (TextView) bindings[11];
        // dot_guide (slot 4) must be a DotGuideView, and rvWonderful below is recycler_wonderful
        // (slot 3). A mismatched view class throws ClassCastException here.
        this.wonderfulIndicator = (DotGuideView) bindings[4];
        // Field names do not follow the ids: layoutHeaderInfo is container_head (slot 14) and
        // viewTopBg above is iv_bg_small (slot 16).
        this.layoutHeaderInfo = (LinearLayout) bindings[14];
        // ivAvatar is iv_head_top (slot 19), and ivRealPerson below is iv_id_mark (slot 7).
        this.ivAvatar = (ImageView) bindings[19];
        this.ivRealPerson = (ImageView) bindings[7];
        this.headInfoLayout = (ConstraintLayout) bindings[5];
        // coordinatorLayout is the view with id cl_info (slot 1) and must be a CoordinatorLayout.
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.ivMenu = (ImageView) bindings[22];
        this.ivVip = (ImageView) bindings[8];
        this.tvLocation = (TextView) bindings[10];
        this.layoutTopBar = (LinearLayout) bindings[18];
        this.tvTopNickname = (TextView) bindings[20];
        this.tvNickname = (TextView) bindings[6];
        this.tvSignature = (TextView) bindings[12];
        // Slot 0 is the root view itself, so the layout's root must be a ConstraintLayout. Its
        // layout tag is cleared here, and setRootTag then attaches this binding to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvWonderful = (RecyclerView) bindings[3];
        this.tvSexAge = (TextView) bindings[9];
        // layoutNavigation is space_toolbar (slot 15), cast to the support Toolbar.
        this.layoutNavigation = (Toolbar) bindings[15];
        this.viewPager = (ViewPager) bindings[23];
        setRootTag(root);
        // Marks the binding pending and schedules a rebind. With no variables, that rebind only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0 while holding the lock and calls requestRebind after releasing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has cleared the flags after the last
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and clears the flags under the lock. The copy is never read, because no view
            // is bound to a variable.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing them and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (super got 0), so a field change can never trigger a
        // rebind.
        return false;
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot,
                                                          @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout against the given parent and returns the binding
        // already typed through its generic parameter, so no cast is needed. attachToRoot decides
        // whether the view is added to the parent.
        return DataBindingUtil.<ActivityOtherPersonSpaceBinding>inflate(inflater, R.layout.activity_other_person_space, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable DataBindingComponent component) {
        // Inflates with a null parent and unattached, so no container resolves the root's layout
        // params, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_other_person_space, null, false), component);
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherPersonSpaceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view tagged as this layout's root is accepted. Any other tag, or none, throws
        // RuntimeException naming the tag it found.
        if (!"layout/activity_other_person_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherPersonSpaceBinding(component, view);
    }
}
