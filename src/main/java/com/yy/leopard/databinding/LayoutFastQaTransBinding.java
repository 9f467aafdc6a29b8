/*
 * Maps layout_fast_qa_trans into typed fields: a private root frame, a support ConstraintLayout
 * container, title and tip texts, a progress image, and three repeated groups of a line view, an
 * index image and an index text. The inflate and bind entry points end in the constructor, which
 * requests 14 slots from mapBindings and casts each one. Its only changing state is mDirtyFlags,
 * which invalidateAll sets to 1, executeBindings resets to 0, and hasPendingBindings checks, all
 * synchronized on the instance.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds layout_fast_qa_trans. Views are only looked up here, and any content is set by the caller.
 */
public class LayoutFastQaTransBinding extends ViewDataBinding {
    /**
     * No sub-layouts are included, so this is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings the slot for each child id; populated in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root frame held in slot 0; private and not in the id table.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ConstraintLayout transContainer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView viewTip;
    @NonNull
    public final ImageView ivProgress;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final ImageView ivIndex1;
    @NonNull
    public final TextView tvIndex1;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final ImageView ivIndex2;
    @NonNull
    public final TextView tvIndex2;
    @NonNull
    public final View viewLine3;
    @NonNull
    public final ImageView ivIndex3;
    @NonNull
    public final TextView tvIndex3;
    /**
     * Begins as -1 so the new binding counts as needing a pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutFastQaTransBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the root plus ids 1 to 13; the three index groups use three slots each, for 5 to
        // 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout marker tag after mapping has used it.
        this.mboundView0.setTag(null);
        this.transContainer = (ConstraintLayout) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        // viewTip is cast to TextView even though its name suggests a plain view, so the layout
        // must use a TextView under that id.
        this.viewTip = (TextView) bindings[3];
        this.ivProgress = (ImageView) bindings[4];
        // The line views are cast to plain View, so any widget type in the layout fits.
        this.viewLine1 = (View) bindings[5];
        this.ivIndex1 = (ImageView) bindings[6];
        this.tvIndex1 = (TextView) bindings[7];
        this.viewLine2 = (View) bindings[8];
        this.ivIndex2 = (ImageView) bindings[9];
        this.tvIndex2 = (TextView) bindings[10];
        this.viewLine3 = (View) bindings[11];
        this.ivIndex3 = (ImageView) bindings[12];
        this.tvIndex3 = (TextView) bindings[13];
        this.setRootTag(root);
        // Queues a first pass; with nothing bound it just clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock, paired with the synchronized read in hasPendingBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction, or after invalidateAll, until executeBindings resets it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and drops the value; the class stores no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, so it never overwrites what callers set on the views.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static LayoutFastQaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFastQaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds this class from that layout id.
        return (LayoutFastQaTransBinding) DataBindingUtil.inflate(inflater, R.layout.layout_fast_qa_trans, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFastQaTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFastQaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflate followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_fast_qa_trans, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutFastQaTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFastQaTransBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the actual tag when it differs from this string, so a wrong
        // view fails here.
        if (!"layout/layout_fast_qa_trans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutFastQaTransBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the constructor's cast; for example, trans_container at 1 becomes
        // the ConstraintLayout transContainer.
        sViewsWithIds.put(R.id.trans_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_tip, 3);
        sViewsWithIds.put(R.id.iv_progress, 4);
        sViewsWithIds.put(R.id.view_line1, 5);
        sViewsWithIds.put(R.id.iv_index1, 6);
        sViewsWithIds.put(R.id.tv_index1, 7);
        sViewsWithIds.put(R.id.view_line2, 8);
        sViewsWithIds.put(R.id.iv_index2, 9);
        sViewsWithIds.put(R.id.tv_index2, 10);
        sViewsWithIds.put(R.id.view_line3, 11);
        sViewsWithIds.put(R.id.iv_index3, 12);
        // The last index, 13, is why the constructor asks for 14 slots.
        sViewsWithIds.put(R.id.tv_index3, 13);
    }
}
