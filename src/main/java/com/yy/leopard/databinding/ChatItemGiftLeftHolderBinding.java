/*
 * Binds the chat_item_gift_left_holder layout to typed view fields and hands all binding work to
 * two nested chat_item_base_portrait bindings. The constructor fills a 22-slot array through
 * mapBindings: slots 0 to 2 are tagged containers, 3 and 4 are the includes, and 5 to 21 are views
 * found by id. Changes reported by either include set a bit in mDirtyFlags, invalidateAll sets the
 * full-pass bit, and executeBindings clears the bits and then runs both includes' pending
 * bindings. Several field names differ from their view ids, so the slot numbers, not the names,
 * tie each field to its view.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;

public class ChatItemGiftLeftHolderBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 hold the includes; the static block fills it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding for the include inside layoutContent; it sits in slot 3 and is observed as local
     * field 0.
     */
    @Nullable
    public final ChatItemBasePortraitBinding layoutPortrait;
    /**
     * Binding for the include inside layoutItemBottom; it sits in slot 4 and is observed as local
     * field 1.
     */
    @Nullable
    public final ChatItemBasePortraitBinding layoutPortraitBottom;
    @NonNull
    public final ImageView ivCountdownTag;
    @NonNull
    public final ImageView ivCountdownNormalTag;
    @NonNull
    public final ImageView ivGift;
    /**
     * Holds slot 9, the view with id iv_gift_tag.
     */
    @NonNull
    public final ImageView layoutMaleTip;
    /**
     * Holds slot 15, the view with id layout_countdown_additional.
     */
    @NonNull
    public final LinearLayout layoutAdditionalCountdown;
    @NonNull
    public final LinearLayout layoutAdditionalCountdownBg;
    /**
     * Holds slot 10, the view with id layout_countdown_normal.
     */
    @NonNull
    public final LinearLayout layoutCountdown;
    @NonNull
    public final LinearLayout layoutCountdownNormalBg;
    @NonNull
    public final ConstraintLayout layoutContent;
    /**
     * The root at slot 0; it is found by its binding tag, which the constructor then clears.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout layoutItemBottom;
    /**
     * Holds slot 6, the view with id receive_gift.
     */
    @NonNull
    public final FrameLayout layoutGift;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvAdditionalCountdown;
    @NonNull
    public final TextView tvRewardDescribe;
    @NonNull
    public final TextView tvAdditionalDescribe;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView tvCountdownDescribe;
    /**
     * Holds slot 8, the view with id tv_receive.
     */
    @NonNull
    public final TextView tvReceiveStatus;
    /**
     * Holds slot 21, the view with id tv_system_content.
     */
    @NonNull
    public final TextView tvTips;
    /**
     * Bit 1 is a layoutPortrait change, bit 2 a layoutPortraitBottom change and bit 4 a full invalidation.
     * The -1 start value becomes 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChatItemGiftLeftHolderBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two local observed fields, one per include, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // 22 slots: the highest index used, 21 for tvTips, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.layoutPortrait = (ChatItemBasePortraitBinding) bindings[3];
        // Links the include to this binding as its container, so the child is tied into this
        // binding's rebinding.
        this.setContainedBinding(this.layoutPortrait);
        this.layoutPortraitBottom = (ChatItemBasePortraitBinding) bindings[4];
        this.setContainedBinding(this.layoutPortraitBottom);
        this.ivCountdownTag = (ImageView) bindings[16];
        this.ivCountdownNormalTag = (ImageView) bindings[11];
        this.ivGift = (ImageView) bindings[7];
        this.layoutMaleTip = (ImageView) bindings[9];
        this.layoutAdditionalCountdown = (LinearLayout) bindings[15];
        this.layoutAdditionalCountdownBg = (LinearLayout) bindings[17];
        this.layoutCountdown = (LinearLayout) bindings[10];
        this.layoutCountdownNormalBg = (LinearLayout) bindings[12];
        this.layoutContent = (ConstraintLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutItemBottom = (LinearLayout) bindings[2];
        // layoutItemBottom is private, unlike layoutContent, so callers reach the bottom portrait
        // only through layoutPortraitBottom.
        this.layoutItemBottom.setTag(null);
        this.layoutGift = (FrameLayout) bindings[6];
        this.tvContent = (TextView) bindings[5];
        // The additional countdown ids are split by slot, not by name: tvAdditionalCountdown holds
        // the time id (20), tvRewardDescribe the title id (18) and tvAdditionalDescribe the value
        // id (19).
        this.tvAdditionalCountdown = (TextView) bindings[20];
        this.tvRewardDescribe = (TextView) bindings[18];
        this.tvAdditionalDescribe = (TextView) bindings[19];
        // tvCountdown holds tv_countdown_normal_time (slot 14) and tvCountdownDescribe holds
        // tv_countdown_normal_title (slot 13).
        this.tvCountdown = (TextView) bindings[14];
        this.tvCountdownDescribe = (TextView) bindings[13];
        this.tvReceiveStatus = (TextView) bindings[8];
        this.tvTips = (TextView) bindings[21];
        // Stores this binding on the root view so it can later be found from that view;
        // invalidateAll then schedules the first bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 4 outright drops any pending portrait bits, since a full pass covers them.
            this.mDirtyFlags = 4L;
        }

        this.layoutPortrait.invalidateAll();
        this.layoutPortraitBottom.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.layoutPortrait.hasPendingBindings()) {
            return true;
        } else if (this.layoutPortraitBottom.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutPortrait.setLifecycleOwner(lifecycleOwner);
        this.layoutPortraitBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 and 1 returns false, so the base class requests no rebind.
        switch (localFieldId) {
            case 0:
                return this.onPortraitTopChanged((ChatItemBasePortraitBinding) object, fieldId);
            case 1:
                return this.onPortraitBottomChanged((ChatItemBasePortraitBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * This handles layoutPortrait despite its name: only fieldId 0 sets bit 1 and returns true to
     * request a rebind, and other ids are ignored.
     */
    private boolean onPortraitTopChanged(ChatItemBasePortraitBinding PortraitTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * This handles layoutPortraitBottom: only fieldId 0 sets bit 2 and returns true.
     */
    private boolean onPortraitBottomChanged(ChatItemBasePortraitBinding PortraitBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.layoutPortrait);
        ViewDataBinding.executeBindingsOn(this.layoutPortraitBottom);
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemGiftLeftHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_gift_left_holder, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's layout tag before the binding is
        // built.
        return bind(inflater.inflate(R.layout.chat_item_gift_left_holder, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemGiftLeftHolderBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, judged by its tag, causes a RuntimeException that
        // reports the tag found.
        if (!"layout/chat_item_gift_left_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemGiftLeftHolderBinding(bindingComponent, view);
        }
    }

    static {
        // Sized to match the 22 slots in the constructor's mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The include in layoutContent (slot 1) fills slot 3, and the include in layoutItemBottom
        // (slot 2) fills slot 4. Swapping these indices would swap layoutPortrait and layoutPortraitBottom.
        sIncludes.setIncludes(1, new String[]{"chat_item_base_portrait"}, new int[]{3}, new int[]{R.layout.chat_item_base_portrait});
        sIncludes.setIncludes(2, new String[]{"chat_item_base_portrait"}, new int[]{4}, new int[]{R.layout.chat_item_base_portrait});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 21 are assigned here, and the constructor's casts rely on these numbers; for
        // example, R.id.tv_system_content at 21 becomes tvTips.
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.receive_gift, 6);
        sViewsWithIds.put(R.id.iv_gift, 7);
        sViewsWithIds.put(R.id.tv_receive, 8);
        sViewsWithIds.put(R.id.iv_gift_tag, 9);
        sViewsWithIds.put(R.id.layout_countdown_normal, 10);
        sViewsWithIds.put(R.id.iv_countdown_normal_tag, 11);
        sViewsWithIds.put(R.id.layout_countdown_normal_bg, 12);
        sViewsWithIds.put(R.id.tv_countdown_normal_title, 13);
        sViewsWithIds.put(R.id.tv_countdown_normal_time, 14);
        sViewsWithIds.put(R.id.layout_countdown_additional, 15);
        sViewsWithIds.put(R.id.iv_countdown_additional_tag, 16);
        sViewsWithIds.put(R.id.layout_countdown_additional_bg, 17);
        sViewsWithIds.put(R.id.tv_countdown_additional_title, 18);
        sViewsWithIds.put(R.id.tv_countdown_additional_value, 19);
        sViewsWithIds.put(R.id.tv_countdown_additional_time, 20);
        sViewsWithIds.put(R.id.tv_system_content, 21);
    }
}
