/*
 * Binds the chat_item_like_you_left_holder layout to typed fields. The layout is a root
 * LinearLayout that holds one chat_item_base_portrait include, a rounded image and a text view.
 * mapBindings fills four slots: 0 for the root, 1 for the include, and 2 and 3 for the views found
 * by id. With no expressions of its own, this binding only tracks whether the portrait changed or
 * everything was invalidated, and on execution it runs the include's pending bindings.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.widget.CustomRoundAngleImageView;

public class ChatItemLikeYouLeftHolderBinding extends ViewDataBinding {
    /**
     * The only include sits directly inside the root, slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding for the include, at slot 1; it is observed as local field 0.
     */
    @Nullable
    public final ChatItemBasePortraitBinding portrait;
    @NonNull
    public final CustomRoundAngleImageView itemIvLikeYouPic;
    @NonNull
    public final TextView itemTvLikeYouContent;
    /**
     * The root at slot 0; it is found by its binding tag, which the constructor clears.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a portrait change and bit 2 a full invalidation; the -1 start sets every bit
     * until the constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;

    public ChatItemLikeYouLeftHolderBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One local observed field, the portrait include.
        super(bindingComponent, root, 1);
        // Four slots: the root, the include, the picture and the text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.portrait = (ChatItemBasePortraitBinding) bindings[1];
        // Links the include to this binding as its container, so the child is tied into this
        // binding's rebinding.
        this.setContainedBinding(this.portrait);
        this.itemIvLikeYouPic = (CustomRoundAngleImageView) bindings[2];
        this.itemTvLikeYouContent = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 2 outright replaces any pending portrait bit, since a full pass covers it.
            this.mDirtyFlags = 2L;
        }

        this.portrait.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set here or the portrait include still has pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.portrait.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.portrait.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the portrait, is handled; any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0:
                return this.onPortraitChanged((ChatItemBasePortraitBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPortraitChanged(ChatItemBasePortraitBinding Portrait, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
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

        ViewDataBinding.executeBindingsOn(this.portrait);
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemLikeYouLeftHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_like_you_left_holder, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's layout tag.
        return bind(inflater.inflate(R.layout.chat_item_like_you_left_holder, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemLikeYouLeftHolderBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout's root causes a RuntimeException that
        // reports the tag found.
        if (!"layout/chat_item_like_you_left_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemLikeYouLeftHolderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly in the root (slot 0), and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"chat_item_base_portrait"}, new int[]{1}, new int[]{R.layout.chat_item_base_portrait});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_iv_like_you_pic, 2);
        sViewsWithIds.put(R.id.item_tv_like_you_content, 3);
    }
}
