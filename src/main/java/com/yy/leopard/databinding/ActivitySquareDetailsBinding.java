/*
 * Maps the square details layout onto fields: a private root LinearLayout and five identified
 * children, which are an ImageView, a RecyclerView, an EditText and two TextViews. Ids get slots
 * in the static block, the constructor casts the six mapBindings slots into the fields, and the
 * inflate and bind factories converge on that constructor. No variables exist, so the dirty flag
 * is the only state, and executeBindings just clears it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_square_details. Views are only looked up here, and any content is set by the caller.
 */
public class ActivitySquareDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Private, so callers reach the root through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvDelete;
    /**
     * All bits are set at first; invalidateAll narrows it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySquareDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and the ids take 1 to 5. R.id.et_comment maps to 3, so bindings[3]
        // is cast to EditText. The count 6 must stay one above the highest slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag here means a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.etComment = (EditText) bindings[3];
        this.tvSend = (TextView) bindings[4];
        this.tvDelete = (TextView) bindings[5];
        // Registers the binding on the root only after every field is assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Called after releasing the lock; the rebind runs later rather than inside this call.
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
        // No observables were registered in the constructor, so no change can arrive here to
        // handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySquareDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_square_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view gets no parent layout params before the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_square_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySquareDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_square_details_0" passes; otherwise a
        // RuntimeException carries the tag found.
        if (!"layout/activity_square_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySquareDetailsBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings indexes cast in the constructor.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.et_comment, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
    }
}
