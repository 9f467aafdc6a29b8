/*
 * Binds the four views of the chat_item_base_portrait layout, two portrait images over a
 * background image plus a label, to typed fields. The static table gives each view with an id a
 * slot, and the constructor casts the slots filled by mapBindings into fields. With no bound data,
 * the flag methods only record whether the first pass is pending. Instances come from inflate or
 * bind, and bind checks the view's layout tag first.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.leopard.R;

public class ChatItemBasePortraitBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout, and the four ids take slots 1 to 4. A fifth id
        // would take slot 5 and need a count of 6 below.
        sViewsWithIds.put(R.id.iv_portrait_chat_base_bg, 1);
        sViewsWithIds.put(R.id.iv_portrait_chat_base, 2);
        sViewsWithIds.put(R.id.iv_portrait_official_chat_base, 3);
        sViewsWithIds.put(R.id.tv_label_chat_base, 4);
    }
    // views
    @NonNull
    public final ImageView ivPortraitChatBase;
    @NonNull
    public final ImageView ivPortraitChatBaseBg;
    @NonNull
    public final ImageView ivPortraitOfficialChatBase;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvLabelChatBase;

    public ChatItemBasePortraitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is one past the highest slot, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivPortraitChatBase = (ImageView) bindings[2];
        this.ivPortraitChatBaseBg = (ImageView) bindings[1];
        this.ivPortraitOfficialChatBase = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag means bind would reject this view a second time. setRootTag
        // below ties the binding to it instead.
        this.rootLayout.setTag(null);
        this.tvLabelChatBase = (TextView) bindings[4];
        setRootTag(root);
        // Sets one dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Starts at all bits from its initializer, which runs after super(); invalidateAll in the
     * constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The flags are guarded by the lock on this, which hasPendingBindings and executeBindings
        // also hold.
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
        // With no variables declared, any id gets true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Once zeroed here, hasPendingBindings stays false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChatItemBasePortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemBasePortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding for the root.
        return DataBindingUtil.<ChatItemBasePortraitBinding>inflate(inflater, R.layout.chat_item_base_portrait, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemBasePortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemBasePortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, then checked through bind.
        return bind(inflater.inflate(R.layout.chat_item_base_portrait, null, false), bindingComponent);
    }

    @NonNull
    public static ChatItemBasePortraitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemBasePortraitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag is exactly this string, reporting the tag found, for example null
        // on a view already bound.
        if (!"layout/chat_item_base_portrait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatItemBasePortraitBinding(bindingComponent, view);
    }
}
