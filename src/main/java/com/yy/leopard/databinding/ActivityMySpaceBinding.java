/*
 * Binds the activity_my_space view tree to typed fields. A caller gets an instance from one of the
 * static inflate or bind methods. The constructor then resolves 24 views plus the root by id into
 * slots of an array and stores each one as a field, and the caller reads or writes those views
 * directly. The only mutable state is a single dirty flag guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. No variables or observable fields are bound, so a rebind changes no view.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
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
 * Holds activity_my_space. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityMySpaceBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills, and is filled once in the
     * static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, taken from slot 0; it is private because callers reach it through getRoot.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView ivHeadBackground;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final ImageView ivVipTag;
    @NonNull
    public final ImageView ivRealPersonAuth;
    @NonNull
    public final TextView tvSexAge;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final LinearLayout layoutHeadExtra;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final LinearLayout layoutHolderContainer;
    @NonNull
    public final TextView tvMyDynamic;
    @NonNull
    public final TextView tvSpacePublishDy;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout layoutTitleBar;
    @NonNull
    public final View viewTitleBackground;
    @NonNull
    public final LinearLayout layoutTitleCollapsed;
    @NonNull
    public final ImageView ivTitleAvatar;
    @NonNull
    public final TextView tvTitleNickname;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llEditor;
    @NonNull
    public final ImageView ivEditor;
    @NonNull
    public final TextView tvEditor;
    @NonNull
    public final ImageView ivVip;
    /**
     * Starts at -1, with every bit set, so a fresh binding reads as dirty; any nonzero value means
     * a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityMySpaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 25 is the slot count: slot 0 for the root plus slots 1 to 24 from sViewsWithIds, so
        // every index in that map must stay below this count.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checks, so the root no longer carries that marker
        // string.
        this.mboundView0.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.ivHeadBackground = (ImageView) bindings[2];
        this.ivAvatar = (ImageView) bindings[3];
        this.tvNickname = (TextView) bindings[4];
        this.ivVipTag = (ImageView) bindings[5];
        this.ivRealPersonAuth = (ImageView) bindings[6];
        this.tvSexAge = (TextView) bindings[7];
        this.tvUserId = (TextView) bindings[8];
        this.layoutHeadExtra = (LinearLayout) bindings[9];
        this.tvSignature = (TextView) bindings[10];
        this.layoutHolderContainer = (LinearLayout) bindings[11];
        this.tvMyDynamic = (TextView) bindings[12];
        this.tvSpacePublishDy = (TextView) bindings[13];
        this.viewPager = (ViewPager) bindings[14];
        this.layoutTitleBar = (FrameLayout) bindings[15];
        this.viewTitleBackground = (View) bindings[16];
        this.layoutTitleCollapsed = (LinearLayout) bindings[17];
        this.ivTitleAvatar = (ImageView) bindings[18];
        this.tvTitleNickname = (TextView) bindings[19];
        this.ivBack = (ImageView) bindings[20];
        this.llEditor = (LinearLayout) bindings[21];
        this.ivEditor = (ImageView) bindings[22];
        this.tvEditor = (TextView) bindings[23];
        this.ivVip = (ImageView) bindings[24];
        // Records this binding on the root view, which lets DataBindingUtil.getBinding return it
        // for that view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag rather than ORing into it, since with a single bit 1 is the only
            // dirty state this class uses.
            this.mDirtyFlags = 1L;
        }

        // The rebind request is made after the lock is released.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // check from another thread sees their latest write.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables: the value is dropped and true is returned for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view takes a bound value; after
            // this, hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityMySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates through DataBindingUtil, which
        // builds this binding from the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMySpaceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_space, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMySpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached and its
        // layout_ attributes get no parent LayoutParams; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_my_space, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMySpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySpaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag string. A view from another layout, or one whose tag
        // was cleared when an earlier binding was constructed on it, throws with its tag, possibly
        // null, in the message.
        if (!"layout/activity_my_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMySpaceBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast in the constructor: for example iv_vip maps to 24, so
        // bindings[24] is cast to ImageView and becomes ivVip. Adding a view means a new entry
        // here, a field, a cast and a higher slot count in mapBindings.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.iv_head_background, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.iv_vip_tag, 5);
        sViewsWithIds.put(R.id.iv_real_person_auth, 6);
        sViewsWithIds.put(R.id.tv_sex_age, 7);
        sViewsWithIds.put(R.id.tv_user_id, 8);
        sViewsWithIds.put(R.id.layout_head_extra, 9);
        sViewsWithIds.put(R.id.tv_signature, 10);
        sViewsWithIds.put(R.id.layout_holder_container, 11);
        sViewsWithIds.put(R.id.tv_my_dynamic, 12);
        sViewsWithIds.put(R.id.tv_space_publish_dy, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
        sViewsWithIds.put(R.id.layout_title_bar, 15);
        sViewsWithIds.put(R.id.view_title_background, 16);
        sViewsWithIds.put(R.id.layout_title_collapsed, 17);
        sViewsWithIds.put(R.id.iv_title_avatar, 18);
        sViewsWithIds.put(R.id.tv_title_nickname, 19);
        sViewsWithIds.put(R.id.iv_back, 20);
        sViewsWithIds.put(R.id.ll_editor, 21);
        sViewsWithIds.put(R.id.iv_editor, 22);
        sViewsWithIds.put(R.id.tv_editor, 23);
        sViewsWithIds.put(R.id.iv_vip, 24);
    }
}
