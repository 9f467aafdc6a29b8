/*
 * Finds the views of the activity_chat layout once and exposes each as a typed public field. The
 * static table gives every layout id a slot number. The constructor passes that table to
 * mapBindings, reads each slot back with a cast, moves the root's tag over to this binding and
 * marks it dirty. Callers get an instance from one of the inflate overloads. These either let
 * DataBindingUtil inflate the layout into a parent, or inflate it detached and pass through bind,
 * whose tag check rejects views from any other layout. The dirty-flag methods keep the
 * ViewDataBinding contract but never write into a view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.chat.input.ChatInputView;

/**
 * Holds direct references to the 35 identified views of activity_chat plus its root. There are no
 * binding variables, so nothing is ever pushed into these views and the class only locates them.
 */
public class ActivityChatBinding extends ViewDataBinding {
    /**
     * Passed to mapBindings as null, so no included layout becomes a nested binding and only the
     * ids in sViewsWithIds are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. Slot 0 is taken by
     * the root, which is why numbering starts at 1. A view whose id is missing here is not
     * collected and gets no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set (-1), so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to bit 0. Only executeBindings sets it back to 0, and
     * every read or write happens under this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout animagePokerContainer;
    @NonNull
    public final FrameLayout layoutPlay1v1;
    @NonNull
    public final FrameLayout layoutAssistant;
    @NonNull
    public final FrameLayout layoutBottom;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final FrameLayout layoutAppraise;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final TextView fingerText;
    @NonNull
    public final LinearLayout fingerLayout;
    @NonNull
    public final TextView tvFollowStatus;
    @NonNull
    public final FrameLayout functionContainer;
    @NonNull
    public final ImageView ivGetGift;
    @NonNull
    public final LottieAnimationView lottieGetGift;
    @NonNull
    public final ChatInputView chatInputView;
    @NonNull
    public final ImageView interceptIcon;
    @NonNull
    public final RelativeLayout layoutPayIntercept;
    @NonNull
    public final TextView myInterceptText;
    @NonNull
    public final ImageView ivModeChange;
    @NonNull
    public final FrameLayout layoutRolePlaying;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout matchgoChatContainer;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout layoutDistance;
    @NonNull
    public final RelativeLayout layoutFraud;
    @NonNull
    public final LottieAnimationView signalAnimView;
    @NonNull
    public final ImageView ivCloseFraud;
    @NonNull
    public final LinearLayout pokerInfoLayout;
    @NonNull
    public final TextView animagePokerText;
    @NonNull
    public final TextView tvUserNickName;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final MarqueeView marqueeFraud;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout layoutInterceptContent;
    @NonNull
    public final View layoutMask;
    @NonNull
    public final TextView tvIntercept;

    static {
        sViewsWithIds.put(R.id.tv_nick_name, 1);
        sViewsWithIds.put(R.id.layout_distance_nickname, 2);
        sViewsWithIds.put(R.id.tv_distance_nickname, 3);
        sViewsWithIds.put(R.id.tv_chat_user_distance, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_chat_menu, 6);
        sViewsWithIds.put(R.id.tv_follow_status, 7);
        sViewsWithIds.put(R.id.iv_mode_change, 8);
        sViewsWithIds.put(R.id.input_view, 9);
        sViewsWithIds.put(R.id.recycler, 10);
        sViewsWithIds.put(R.id.fl_role_playing, 11);
        sViewsWithIds.put(R.id.fl_matchgo_chat, 12);
        sViewsWithIds.put(R.id.fl_function, 13);
        sViewsWithIds.put(R.id.fl_bottom, 14);
        sViewsWithIds.put(R.id.fl_evaluate, 15);
        sViewsWithIds.put(R.id.fl_assistant_chat, 16);
        sViewsWithIds.put(R.id.fl_animage_poker, 17);
        sViewsWithIds.put(R.id.tv_animage_poker, 18);
        sViewsWithIds.put(R.id.layout_poker_info, 19);
        sViewsWithIds.put(R.id.lottie_signal_view, 20);
        sViewsWithIds.put(R.id.layout_fraud, 21);
        sViewsWithIds.put(R.id.tv_prompt, 22);
        sViewsWithIds.put(R.id.iv_close_fraud, 23);
        sViewsWithIds.put(R.id.lottie_gift_anim, 24);
        sViewsWithIds.put(R.id.iv_gift_anim, 25);
        sViewsWithIds.put(R.id.ll_finger, 26);
        sViewsWithIds.put(R.id.iv_finger, 27);
        sViewsWithIds.put(R.id.tv_finger, 28);
        sViewsWithIds.put(R.id.fl_assistant_1v1, 29);
        sViewsWithIds.put(R.id.ll_intercept, 30);
        sViewsWithIds.put(R.id.iv_intercept, 31);
        sViewsWithIds.put(R.id.tv_my_intercept, 32);
        sViewsWithIds.put(R.id.layout_intercept_content, 33);
        sViewsWithIds.put(R.id.layout_mask, 34);
        sViewsWithIds.put(R.id.tv_intercept, 35);
    }

    public ActivityChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch, so
        // onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0);
        // 36 is the 35 id slots plus the root slot. It must stay above the highest slot in
        // sViewsWithIds, or a newly added id would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        // Each field is read from the slot its id was given in the static block, and the cast must
        // match the view's class in the layout or construction throws ClassCastException. For
        // example R.id.fl_animage_poker was put at 17, so bindings[17] becomes
        // animagePokerContainer.
        this.animagePokerContainer = (FrameLayout) bindings[17];
        this.layoutPlay1v1 = (FrameLayout) bindings[29];
        this.layoutAssistant = (FrameLayout) bindings[16];
        this.layoutBottom = (FrameLayout) bindings[14];
        this.ivMore = (ImageView) bindings[6];
        this.tvDistance = (TextView) bindings[4];
        this.layoutDistance = (LinearLayout) bindings[2];
        // Field names do not follow the ids: tvUserNickName is the view with id
        // tv_distance_nickname (slot 3), and ivMore above is iv_chat_menu (slot 6).
        this.tvUserNickName = (TextView) bindings[3];
        this.layoutAppraise = (FrameLayout) bindings[15];
        this.ivFinger = (ImageView) bindings[27];
        this.fingerLayout = (LinearLayout) bindings[26];
        this.fingerText = (TextView) bindings[28];
        this.tvFollowStatus = (TextView) bindings[7];
        this.layoutFraud = (RelativeLayout) bindings[21];
        this.functionContainer = (FrameLayout) bindings[13];
        this.ivGetGift = (ImageView) bindings[25];
        this.lottieGetGift = (LottieAnimationView) bindings[24];
        this.chatInputView = (ChatInputView) bindings[9];
        this.interceptIcon = (ImageView) bindings[31];
        this.layoutPayIntercept = (RelativeLayout) bindings[30];
        this.myInterceptText = (TextView) bindings[32];
        this.ivModeChange = (ImageView) bindings[8];
        this.matchgoChatContainer = (FrameLayout) bindings[12];
        this.ivCloseFraud = (ImageView) bindings[23];
        this.recyclerView = (RecyclerView) bindings[10];
        this.pokerInfoLayout = (LinearLayout) bindings[19];
        this.signalAnimView = (LottieAnimationView) bindings[20];
        this.layoutRolePlaying = (FrameLayout) bindings[11];
        this.animagePokerText = (TextView) bindings[18];
        this.backIcon = (ImageView) bindings[5];
        this.tvNickName = (TextView) bindings[1];
        // Slot 0 holds the root view that was passed in, so rootLayout and root are the same
        // object and the layout's root must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, after which setRootTag attaches this binding
        // to the root view instead.
        this.rootLayout.setTag(null);
        // marqueeFraud is the view with id tv_prompt (slot 22) and must be a MarqueeView.
        this.marqueeFraud = (MarqueeView) bindings[22];
        this.layoutInterceptContent = (LinearLayout) bindings[33];
        this.layoutMask = (View) bindings[34];
        this.tvIntercept = (TextView) bindings[35];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no variables, the executeBindings
        // that follows only clears the flag.
        invalidateAll();
    }

    /**
     * Sets only bit 0 inside the lock and calls requestRebind after releasing it, so the
     * scheduling call does not run while this binding's monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs after the last invalidateAll,
     * because executeBindings is the only place the flags become 0.
     */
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
    protected void executeBindings() {
        synchronized (this) {
            // The flags are copied and cleared under the lock, but with no variables the copy is
            // never read and no view is written.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    /**
     * Ignores both arguments, stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable was ever registered, so no field change can require a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes the app-wide default component to the four-argument overload.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable
                                              DataBindingComponent component) {
        // Lets DataBindingUtil inflate activity_chat with the given parent. The parent supplies
        // the root's layout params, and attachToRoot decides whether the inflated view is added to
        // it.
        return (ActivityChatBinding) DataBindingUtil.<ActivityChatBinding>inflate(inflater, R.layout.activity_chat, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_chat, null, false), component);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any view not tagged as the root of activity_chat. An untagged view fails too,
        // and its null tag gives the message "view tag isn't correct on view:null".
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(component, view);
    }
}
