/*
 * Binds the chat_item_voice_left_holder layout: the constructor maps four slots, the root, the
 * included portrait binding in slot 1, the voice-time text and the voice-animation image, then
 * invalidates. Static inflate() and bind() overloads build it, and bind() checks the root's layout
 * tag first. mDirtyFlags, read and written under this object's lock, tracks a child change in bit
 * 0 and a full refresh in bit 1. Each pass clears it and runs the portrait binding, while the text
 * and image are set by the caller.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds chat_item_voice_left_holder. Views are only looked up here, and any content is set by the caller.
 */
public class ChatItemVoiceLeftHolderBinding extends ViewDataBinding {
    /**
     * Include placed in slot 1, so the two id views take slots 2 and 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final ChatItemBasePortraitBinding portrait;
    @NonNull
    public final TextView tvVoiceTime;
    @NonNull
    public final ImageView ivVoiceAnim;
    /**
     * Begins with all bits set; invalidateAll in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ChatItemVoiceLeftHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 portrait, 2 tvVoiceTime, 3 ivVoiceAnim.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the slot 0 view after mapping; bind() on that view again would
        // throw.
        this.mboundView0.setTag(null);
        this.portrait = (ChatItemBasePortraitBinding) bindings[1];
        this.setContainedBinding(this.portrait);
        this.tvVoiceTime = (TextView) bindings[2];
        this.ivVoiceAnim = (ImageView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 means a full refresh is pending; any bit 0 already set is replaced.
            this.mDirtyFlags = 2L;
        }

        this.portrait.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding's own flags are 0; then the child's state decides.
        if (this.portrait.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Same owner for the include, set after the base class has taken it.
        this.portrait.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Example: a change of the included binding with flags 0 leaves flags 1, so
                // hasPendingBindings returns true.
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Only the included binding gets work done; tvVoiceTime and ivVoiceAnim are untouched.
        ViewDataBinding.executeBindingsOn(this.portrait);
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemVoiceLeftHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_voice_left_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, then the tag check in bind().
        return bind(inflater.inflate(R.layout.chat_item_voice_left_holder, null, false), bindingComponent);
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemVoiceLeftHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout's _0 passes; anything else throws with the tag shown.
        if (!"layout/chat_item_voice_left_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemVoiceLeftHolderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"chat_item_base_portrait"}, new int[]{1}, new int[]{R.layout.chat_item_base_portrait});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_voice_time, 2);
        sViewsWithIds.put(R.id.iv_voice_anim, 3);
    }
}
