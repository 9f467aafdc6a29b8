/*
 * Binds the dialog_welcome layout to typed fields. The layout is a ConstraintLayout root holding a
 * background view, an image, two text views and a button. It has no includes, variables or
 * observed fields, so mDirtyFlags only records that a full pass is pending, and executeBindings
 * just clears it without touching any view. Views are located through sViewsWithIds, with the root
 * at slot 0.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.leopard.R;

public class DialogWelcomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds slot 1, the view with id bg.
     */
    @NonNull
    public final View viewBg;
    @NonNull
    public final Button btnKnow;
    @NonNull
    public final ImageView ivHead;
    /**
     * The root at slot 0, public here; it is found by its binding tag, which the constructor
     * clears.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bit 1 marks a pending full pass; the -1 start stays until the constructor's invalidateAll
     * sets 1.
     */
    private long mDirtyFlags = -1L;

    public DialogWelcomeBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero local observed fields, so no field change ever reaches onFieldChange with a handled
        // id.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.viewBg = (View) bindings[1];
        this.btnKnow = (Button) bindings[5];
        this.ivHead = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        // Stores this binding on the root view, then invalidateAll schedules the first pass.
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
        // With no included bindings, only this flag decides the result.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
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

    }

    @NonNull
    public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogWelcomeBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's layout tag.
        return bind(inflater.inflate(R.layout.dialog_welcome, null, false), bindingComponent);
    }

    @NonNull
    public static DialogWelcomeBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWelcomeBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout's root causes a RuntimeException that
        // reports the tag found.
        if (!"layout/dialog_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogWelcomeBinding(bindingComponent, view);
        }
    }

    static {
        // Slots 1 to 5 are assigned here, and the constructor's casts rely on the same numbers;
        // for example, R.id.btn_know at 5 becomes btnKnow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_know, 5);
    }
}
