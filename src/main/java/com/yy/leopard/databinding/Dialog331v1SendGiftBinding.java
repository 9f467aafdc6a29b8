/*
 * Wraps the views of dialog_33_1v1_send_gift so callers can reach the gift container and close
 * button as fields instead of searching the view tree. The static block gives each view id a slot,
 * and the constructor has mapBindings fill those slots and copies them into fields. The inflate
 * and bind factories are the only ways shown to get an instance. The dirty flags only decide what
 * hasPendingBindings reports, because no view content is set here.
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
import com.yy.leopard.R;

/**
 * Holds dialog_33_1v1_send_gift. Views are only looked up here, and any content is set by the caller.
 */
public class Dialog331v1SendGiftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, kept private; it always occupies slot 0 of the mapped array.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final FrameLayout layoutGiftContainer;
    @NonNull
    public final ImageView btnClose;
    /**
     * Starts with every bit set, so a new instance counts as pending until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public Dialog331v1SendGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, and 1 and 2 as listed in sViewsWithIds. The count must stay
        // one past the highest slot in that map.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag that bind checked, once the views have been mapped.
        this.mboundView0.setTag(null);
        this.layoutGiftContainer = (FrameLayout) bindings[1];
        this.btnClose = (ImageView) bindings[2];
        // Stores this binding on the root view so the library can find it again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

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
        return false;
    }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only clears the flags; no values are written to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static Dialog331v1SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Dialog331v1SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Dialog331v1SendGiftBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_33_1v1_send_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Dialog331v1SendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the layout root's own layout params are
     * dropped. The tag check then runs through bind.
     */
    @NonNull
    public static Dialog331v1SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_33_1v1_send_gift, null, false), bindingComponent);
    }

    @NonNull
    public static Dialog331v1SendGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's marker, for example the root of another layout, raises
     * a RuntimeException that names the tag found.
     */
    @NonNull
    public static Dialog331v1SendGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_33_1v1_send_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Dialog331v1SendGiftBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 ends up in layoutGiftContainer and slot 2 in btnClose, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.layout_gift_container, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }
}
