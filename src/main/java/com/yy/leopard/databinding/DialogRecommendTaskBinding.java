/*
 * Maps the views of dialog_recommend_task into fields: a close icon, a task name label, a
 * RecyclerView and a send label under a root frame. The static id-to-slot table drives mapBindings
 * in the constructor, and the casts there must agree with it slot by slot. Callers build instances
 * through inflate or bind and supply the adapter, text and listeners. The dirty flags start at -1,
 * become 1 and return to 0, and they influence only hasPendingBindings.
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
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds dialog_recommend_task. Views are only looked up here, and any content is set by the caller.
 */
public class DialogRecommendTaskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root frame in slot 0; not exposed.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTaskName;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSend;
    /**
     * Nonzero from creation, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogRecommendTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0 and the four ids at 1 to 4, as listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Once mapping is done, the root no longer needs its layout marker tag.
        this.mboundView0.setTag(null);
        this.ivClose = (ImageView) bindings[1];
        this.tvTaskName = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvSend = (TextView) bindings[4];
        // Links the root view to this binding so it can be retrieved from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Puts the flags back to 1 and requests a rebind; hasPendingBindings stays true until that
     * pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reports only this binding's own flags, since it contains no included bindings.
     */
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
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Resets the flags to 0; nothing else needs binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogRecommendTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params, and the view is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static DialogRecommendTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogRecommendTaskBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRecommendTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then validates the result in bind.
        return bind(inflater.inflate(R.layout.dialog_recommend_task, null, false), bindingComponent);
    }

    @NonNull
    public static DialogRecommendTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view carrying any tag other than this layout's marker is refused with a RuntimeException.
     */
    @NonNull
    public static DialogRecommendTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_recommend_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogRecommendTaskBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_task_name, 2);
        // The RecyclerView is slot 3, between tvTaskName at 2 and tvSend at 4.
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
    }
}
