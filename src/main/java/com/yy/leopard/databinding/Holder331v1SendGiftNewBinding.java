/*
 * Wraps holder_33_1v1_send_gift_new, exposing two ImageViews and two TextViews beneath a
 * LinearLayout root. The constructor fills five slots through one mapBindings pass keyed by
 * sViewsWithIds, detaches the layout tag from the root, stores this binding on it and invalidates.
 * Since the layout declares no variables and observes nothing, the flag logic simply moves between
 * pending (1) and done (0), and executeBindings writes no view. The static inflate methods create
 * the tree, with bind checking the root's tag before building the object.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds holder_33_1v1_send_gift_new. Views are only looked up here, and any content is set by the caller.
 */
public class Holder331v1SendGiftNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivRotateBg;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnSend;
    /**
     * Starts fully set, becomes 1 in the constructor and returns to 0 after each pass.
     */
    private long mDirtyFlags = -1L;

    public Holder331v1SendGiftNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nothing observable, so no field observers are allocated.
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag so the same root cannot be bound a second time.
        this.mboundView0.setTag(null);
        this.ivRotateBg = (ImageView) bindings[1];
        this.ivGift = (ImageView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.btnSend = (TextView) bindings[4];
        // Puts this binding on the root for later lookup from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier pending state collapses into this one bit.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass was requested but has not yet run.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field means no change notice is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id; no variable backs it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only resets the flag, leaving every view as the caller set it.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static Holder331v1SendGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Holder331v1SendGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies the layout params, and attachToRoot decides whether the view is
        // added to it.
        return (Holder331v1SendGiftNewBinding) DataBindingUtil.inflate(inflater, R.layout.holder_33_1v1_send_gift_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Holder331v1SendGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Holder331v1SendGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout_ attributes stay unresolved until someone adds it to
        // a container.
        return bind(inflater.inflate(R.layout.holder_33_1v1_send_gift_new, null, false), bindingComponent);
    }

    @NonNull
    public static Holder331v1SendGiftNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Holder331v1SendGiftNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry layout/holder_33_1v1_send_gift_new_0; otherwise a RuntimeException
        // reports the tag actually present.
        if (!"layout/holder_33_1v1_send_gift_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Holder331v1SendGiftNewBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four entries fill slots 1 to 4, in the same order as the constructor's casts.
        sViewsWithIds.put(R.id.iv_rotate_bg, 1);
        sViewsWithIds.put(R.id.iv_gift, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_send, 4);
    }
}
