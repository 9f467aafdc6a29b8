/*
 * Gives typed access to the views of holder_space_bottom: a private root frame plus sixteen public
 * children, including chat and game rows, VIP labels, a tips bubble and close buttons. The inflate
 * and bind overloads all route to the constructor, which asks mapBindings for a 17-slot array and
 * casts each slot to its field. The only state that changes afterwards is mDirtyFlags.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it, each inside a lock on this instance.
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
 * Holds holder_space_bottom. Views are only looked up here, and any content is set by the caller.
 */
public class HolderSpaceBottomBinding extends ViewDataBinding {
    /**
     * No included layouts, so the library gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table that tells mapBindings where to place each child it finds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root stays private and has no id entry; it always lands in slot 0.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final View bg;
    @NonNull
    public final ImageView spaceBottomIvNext;
    @NonNull
    public final LinearLayout spaceBottomLayoutChat;
    @NonNull
    public final TextView spaceBottomTvChat;
    @NonNull
    public final LinearLayout spaceBottomLayoutGame;
    @NonNull
    public final TextView tvBottomText;
    @NonNull
    public final LinearLayout vipBtnStatus;
    @NonNull
    public final TextView spaceBottomLayoutChatVip;
    @NonNull
    public final FrameLayout bottomLayoutGameSvip;
    @NonNull
    public final TextView spaceBottomLayoutGameVip;
    @NonNull
    public final LinearLayout flTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ImageView bubbleClose;
    @NonNull
    public final LinearLayout ctlGuideGame;
    @NonNull
    public final TextView bottomTipsText;
    @NonNull
    public final ImageView ivBottomClose;
    /**
     * -1 sets all bits, so a new instance counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HolderSpaceBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 observable fields means nothing is registered for change tracking.
        super(bindingComponent, root, 0);
        // 17 equals the root at 0 plus the sixteen ids numbered 1 to 16 below; adding a view means
        // raising this count and adding a matching cast.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag the layout put on the root once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // bg is typed as plain View, so any widget under that id casts without error.
        this.bg = (View) bindings[1];
        this.spaceBottomIvNext = (ImageView) bindings[2];
        this.spaceBottomLayoutChat = (LinearLayout) bindings[3];
        this.spaceBottomTvChat = (TextView) bindings[4];
        this.spaceBottomLayoutGame = (LinearLayout) bindings[5];
        this.tvBottomText = (TextView) bindings[6];
        this.vipBtnStatus = (LinearLayout) bindings[7];
        this.spaceBottomLayoutChatVip = (TextView) bindings[8];
        this.bottomLayoutGameSvip = (FrameLayout) bindings[9];
        this.spaceBottomLayoutGameVip = (TextView) bindings[10];
        this.flTips = (LinearLayout) bindings[11];
        this.tvTips = (TextView) bindings[12];
        this.bubbleClose = (ImageView) bindings[13];
        this.ctlGuideGame = (LinearLayout) bindings[14];
        this.bottomTipsText = (TextView) bindings[15];
        this.ivBottomClose = (ImageView) bindings[16];
        this.setRootTag(root);
        // Queues the first pass, which only resets the flag because nothing is bound.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 1 under the lock keeps it consistent with hasPendingBindings on another
            // thread.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value; no variable is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no expressions to evaluate, so clearing the flag is its whole effect.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static HolderSpaceBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderSpaceBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from the layout id, so the
        // cast matches that layout.
        return (HolderSpaceBottomBinding) DataBindingUtil.inflate(inflater, R.layout.holder_space_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderSpaceBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderSpaceBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params from a parent are not applied
        // before bind checks the tag.
        return bind(inflater.inflate(R.layout.holder_space_bottom, null, false), bindingComponent);
    }

    @NonNull
    public static HolderSpaceBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderSpaceBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string or a RuntimeException naming the actual tag is
        // thrown.
        if (!"layout/holder_space_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderSpaceBottomBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the array slot the constructor reads; for example, bg maps to 1
        // and becomes the bg field.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.space_bottom_iv_next, 2);
        sViewsWithIds.put(R.id.space_bottom_layout_chat, 3);
        sViewsWithIds.put(R.id.space_bottom_tv_chat, 4);
        sViewsWithIds.put(R.id.space_bottom_layout_game, 5);
        sViewsWithIds.put(R.id.tv_bottom_text, 6);
        sViewsWithIds.put(R.id.vip_btn_status, 7);
        sViewsWithIds.put(R.id.space_bottom_layout_chat_vip, 8);
        sViewsWithIds.put(R.id.bottom_layout_game_svip, 9);
        sViewsWithIds.put(R.id.space_bottom_layout_game_vip, 10);
        sViewsWithIds.put(R.id.fl_tips, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.bubble_close, 13);
        sViewsWithIds.put(R.id.ctl_guide_game, 14);
        // The highest index, 16, is why the constructor asks for 17 slots.
        sViewsWithIds.put(R.id.bottom_tips_text, 15);
        sViewsWithIds.put(R.id.iv_bottom_close, 16);
    }
}
