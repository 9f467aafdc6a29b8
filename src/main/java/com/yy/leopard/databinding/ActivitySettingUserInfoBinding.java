/*
 * Wraps an inflated activity_setting_user_info view tree and turns its root LinearLayout and 41
 * id-bearing views into public fields filled once in the constructor. These include a progress
 * bar, rows of containers and text views, two RecyclerViews and two TagFlowLayouts. The static
 * table assigns each id a slot. The constructor asks mapBindings for a 42-slot array and casts
 * every slot to its field's type. The inflate and bind factories all end in that constructor,
 * either through DataBindingUtil or after a check of the root's layout tag. The dirty flag is
 * raised at construction and cleared by executeBindings, which has no expressions to apply.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

/**
 * Holds activity_setting_user_info. Views are only looked up here, and any content is set by the caller.
 */
public class ActivitySettingUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the 41 captured ids to slots 1 to 41, with slot 0 reserved for the root. The order of
     * the puts in the static block matches the order of the assignments in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView naviLeftBtn;
    @NonNull
    public final ProgressBar progressComplete;
    @NonNull
    public final TextView tvCompletePercent;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlSettingPortrait;
    @NonNull
    public final TextView tvPortraitStatus;
    @NonNull
    public final ImageView ivPortrait;
    /**
     * This row container is a LinearLayout, as are rlSettingTag and rlSettingInterest, while the
     * other rlSetting rows are RelativeLayout. Changing a row's container type in the XML means
     * changing both its field type and its cast.
     */
    @NonNull
    public final LinearLayout rlSettingWonderful;
    @NonNull
    public final TextView tvShowTimeEmpty;
    @NonNull
    public final RecyclerView recyclerShowTime;
    @NonNull
    public final RelativeLayout rlSettingNickname;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final RelativeLayout rlSettingBirthday;
    @NonNull
    public final TextView tvBirthdayTitle;
    @NonNull
    public final ImageView ivBirthdayArrow;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvConstellation;
    @NonNull
    public final RelativeLayout rlSettingArea;
    @NonNull
    public final ImageView ivAreaArrow;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final RelativeLayout rlSettingSign;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final RelativeLayout rlSettingHeight;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final RelativeLayout rlSettingWeight;
    @NonNull
    public final TextView tvWeight;
    @NonNull
    public final RelativeLayout rlSettingCareer;
    @NonNull
    public final TextView tvCareer;
    @NonNull
    public final RelativeLayout rlSettingEarning;
    @NonNull
    public final TextView tvEarning;
    @NonNull
    public final RelativeLayout rlSettingAim;
    @NonNull
    public final TextView tvAim;
    @NonNull
    public final RelativeLayout rlSettingEmotional;
    @NonNull
    public final TextView tvEmotional;
    /**
     * Slots 35 to 40 form two groups of three: a LinearLayout, a TextView and a TagFlowLayout for
     * rlSettingTag, tvTagEmpty and flowlayoutTag, and the same shape for the interest group.
     */
    @NonNull
    public final LinearLayout rlSettingTag;
    @NonNull
    public final TextView tvTagEmpty;
    @NonNull
    public final TagFlowLayout flowlayoutTag;
    @NonNull
    public final LinearLayout rlSettingInterest;
    @NonNull
    public final TextView tvInterestEmpty;
    @NonNull
    public final TagFlowLayout flowlayoutInterest;
    @NonNull
    public final RecyclerView recyclerAboutMe;
    /**
     * Starts at -1 with all bits set. The constructor's invalidateAll sets it to 1, and
     * executeBindings lowers it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 42 is the root slot plus the 41 ids in sViewsWithIds. Adding a captured view means
        // raising this number, adding a put for slot 42 and adding the matching field and cast.
        Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was needed only to recognise it during mapping, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        // Each cast below must match the widget class in the XML at that id, or construction fails
        // with ClassCastException. For example, slot 2 must really be a ProgressBar and slot 37 a
        // TagFlowLayout.
        this.naviLeftBtn = (ImageView) bindings[1];
        this.progressComplete = (ProgressBar) bindings[2];
        this.tvCompletePercent = (TextView) bindings[3];
        this.ivArrow = (ImageView) bindings[4];
        this.rlSettingPortrait = (RelativeLayout) bindings[5];
        this.tvPortraitStatus = (TextView) bindings[6];
        this.ivPortrait = (ImageView) bindings[7];
        this.rlSettingWonderful = (LinearLayout) bindings[8];
        this.tvShowTimeEmpty = (TextView) bindings[9];
        this.recyclerShowTime = (RecyclerView) bindings[10];
        this.rlSettingNickname = (RelativeLayout) bindings[11];
        this.tvNickname = (TextView) bindings[12];
        this.rlSettingBirthday = (RelativeLayout) bindings[13];
        this.tvBirthdayTitle = (TextView) bindings[14];
        this.ivBirthdayArrow = (ImageView) bindings[15];
        this.tvBirthday = (TextView) bindings[16];
        // Slots 13 to 17 cover the birthday row: its container, a title, an arrow image and two
        // value texts, tvBirthday and tvConstellation.
        this.tvConstellation = (TextView) bindings[17];
        this.rlSettingArea = (RelativeLayout) bindings[18];
        this.ivAreaArrow = (ImageView) bindings[19];
        this.tvArea = (TextView) bindings[20];
        this.rlSettingSign = (RelativeLayout) bindings[21];
        this.tvSign = (TextView) bindings[22];
        this.rlSettingHeight = (RelativeLayout) bindings[23];
        this.tvHeight = (TextView) bindings[24];
        this.rlSettingWeight = (RelativeLayout) bindings[25];
        this.tvWeight = (TextView) bindings[26];
        this.rlSettingCareer = (RelativeLayout) bindings[27];
        this.tvCareer = (TextView) bindings[28];
        this.rlSettingEarning = (RelativeLayout) bindings[29];
        this.tvEarning = (TextView) bindings[30];
        this.rlSettingAim = (RelativeLayout) bindings[31];
        this.tvAim = (TextView) bindings[32];
        this.rlSettingEmotional = (RelativeLayout) bindings[33];
        this.tvEmotional = (TextView) bindings[34];
        this.rlSettingTag = (LinearLayout) bindings[35];
        this.tvTagEmpty = (TextView) bindings[36];
        this.flowlayoutTag = (TagFlowLayout) bindings[37];
        this.rlSettingInterest = (LinearLayout) bindings[38];
        this.tvInterestEmpty = (TextView) bindings[39];
        this.flowlayoutInterest = (TagFlowLayout) bindings[40];
        this.recyclerAboutMe = (RecyclerView) bindings[41];
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it for
        // that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same monitor that hasPendingBindings and executeBindings
        // use, so the three methods never see a half-updated value.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Scheduling is done after the lock is released, so the rebind pass never starts while
        // this binding's monitor is held.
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
        // No observable objects are registered, so no change notification can make this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in the layout, every id is reported as set and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view property depends on a variable or expression, so clearing the flag is all a
            // pass does. Afterwards hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it under root only when attachToRoot is
        // true, and builds the binding. The cast succeeds only if the layout id resolves to this
        // class.
        return (ActivitySettingUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root's XML layout params are
        // not generated. The view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_setting_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag fails rather than throwing
        // NullPointerException. A view from another layout gets a RuntimeException that names the
        // tag it found.
        if (!"layout/activity_setting_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySettingUserInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Null because this layout has no included sub-layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navi_left_btn, 1);
        sViewsWithIds.put(R.id.progress_complete, 2);
        sViewsWithIds.put(R.id.tv_complete_percent, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.rl_setting_portrait, 5);
        sViewsWithIds.put(R.id.tv_portrait_status, 6);
        sViewsWithIds.put(R.id.iv_portrait, 7);
        sViewsWithIds.put(R.id.rl_setting_wonderful, 8);
        sViewsWithIds.put(R.id.tv_show_time_empty, 9);
        sViewsWithIds.put(R.id.recycler_show_time, 10);
        sViewsWithIds.put(R.id.rl_setting_nickname, 11);
        sViewsWithIds.put(R.id.tv_nickname, 12);
        sViewsWithIds.put(R.id.rl_setting_birthday, 13);
        sViewsWithIds.put(R.id.tv_birthday_title, 14);
        sViewsWithIds.put(R.id.iv_birthday_arrow, 15);
        sViewsWithIds.put(R.id.tv_birthday, 16);
        sViewsWithIds.put(R.id.tv_constellation, 17);
        sViewsWithIds.put(R.id.rl_setting_area, 18);
        sViewsWithIds.put(R.id.iv_area_arrow, 19);
        sViewsWithIds.put(R.id.tv_area, 20);
        sViewsWithIds.put(R.id.rl_setting_sign, 21);
        sViewsWithIds.put(R.id.tv_sign, 22);
        sViewsWithIds.put(R.id.rl_setting_height, 23);
        sViewsWithIds.put(R.id.tv_height, 24);
        sViewsWithIds.put(R.id.rl_setting_weight, 25);
        sViewsWithIds.put(R.id.tv_weight, 26);
        sViewsWithIds.put(R.id.rl_setting_career, 27);
        sViewsWithIds.put(R.id.tv_career, 28);
        sViewsWithIds.put(R.id.rl_setting_earning, 29);
        sViewsWithIds.put(R.id.tv_earning, 30);
        sViewsWithIds.put(R.id.rl_setting_aim, 31);
        sViewsWithIds.put(R.id.tv_aim, 32);
        sViewsWithIds.put(R.id.rl_setting_emotional, 33);
        sViewsWithIds.put(R.id.tv_emotional, 34);
        sViewsWithIds.put(R.id.rl_setting_tag, 35);
        sViewsWithIds.put(R.id.tv_tag_empty, 36);
        sViewsWithIds.put(R.id.flowlayout_tag, 37);
        sViewsWithIds.put(R.id.rl_setting_interest, 38);
        sViewsWithIds.put(R.id.tv_interest_empty, 39);
        sViewsWithIds.put(R.id.flowlayout_interest, 40);
        sViewsWithIds.put(R.id.recycler_about_me, 41);
    }
}
