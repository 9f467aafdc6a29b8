/*
 * Binds fragment_fast_qa_33, whose root frame holds a container frame, an exit icon and an
 * included layout_fast_qa_trans that has its own LayoutFastQaTransBinding. The static block tells
 * mapBindings that slot 2 is filled by that include while slots 1 and 3 are plain views. The
 * constructor then registers the child binding so changes in it reach this parent. Invalidation,
 * pending checks, the lifecycle owner and binding execution are each passed on to the child, so
 * the two refresh together. Bit 0 of the dirty flags tracks the child and bit 1 marks a full
 * rebind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.yy.leopard.R;

/**
 * Holds fragment_fast_qa_33. Views are only looked up here, and any content is set by the caller.
 */
public class FragmentFastQa33Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Holds the included layout's binding, taken from slot 2 rather than a view.
     */
    @Nullable
    public final LayoutFastQaTransBinding layoutTrans;
    @NonNull
    public final ImageView ivExit;
    /**
     * -1 sets both bit 0 (child changed) and bit 1 (full rebind), along with every other bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentFastQa33Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, number 0, which is used for layoutTrans.
        super(bindingComponent, root, 1);
        // Four slots: root 0, flContainer 1, the included binding 2, ivExit 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.flContainer = (FrameLayout) bindings[1];
        this.layoutTrans = (LayoutFastQaTransBinding) bindings[2];
        // Makes this the child's parent, so a change in the child arrives through onFieldChange as
        // local field 0.
        this.setContainedBinding(this.layoutTrans);
        this.ivExit = (ImageView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 1 (value 2) and leaves bit 0 for child changes. The child is invalidated too,
     * so both bindings rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.layoutTrans.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work inside the included layout also counts, even when this binding's own flags
        // are 0.
        if (this.layoutTrans.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the child so the included layout follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutTrans.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Only local field 0 passes the check above, so this sets bit 0. Starting from
                // flags 0 they become 1, and hasPendingBindings then returns true.
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the child's pending bindings right after this binding clears its own flags.
        ViewDataBinding.executeBindingsOn(this.layoutTrans);
    }

    @NonNull
    public static FragmentFastQa33Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFastQa33Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFastQa33Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_fast_qa_33, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFastQa33Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFastQa33Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_fast_qa_33, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFastQa33Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFastQa33Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fast_qa_33_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentFastQa33Binding(bindingComponent, view);
        }
    }

    static {
        // Four entries, one for each slot of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under the root (slot 0) and is bound into slot 2 from
        // layout_fast_qa_trans.
        sIncludes.setIncludes(0, new String[]{"layout_fast_qa_trans"}, new int[]{2}, new int[]{R.layout.layout_fast_qa_trans});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        // The id table skips slot 2 because the include fills it.
        sViewsWithIds.put(R.id.iv_exit, 3);
    }
}
