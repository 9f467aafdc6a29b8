/*
 * Finds two identified views of the activity_fast_qa layout and exposes them as typed fields. The
 * root ConstraintLayout is kept private. The static table puts container at slot 1 and
 * tv_voice_notify at slot 2. The constructor casts those slots out of the array from mapBindings,
 * with slot 0 as the root. Instances come from inflate or bind, and bind throws unless the view
 * carries this layout's root tag. With no variables, the dirty flag is the only state the rebind
 * cycle touches.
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
import android.widget.TextView;

import com.yy.leopard.R;

public class ActivityFastQaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView voiceNotifyText;
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * Slot 0 of the mapped array, which is the root view given to the constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The highest slot here is 2, which is why the constructor asks mapBindings for an array
        // of 3.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tv_voice_notify, 2);
    }

    public ActivityFastQaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // container maps to containerLayout and must be a FrameLayout, otherwise the cast throws
        // ClassCastException.
        this.containerLayout = (FrameLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that bind() matched, and setRootTag then attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.voiceNotifyText = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding pending and schedules a rebind that only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Narrows the flags from -1 to bit 0 under the lock, then requests the rebind outside it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has zeroed the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The copied flags are never read, because no view depends on a variable.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since super received 0 observable fields to watch.
        return false;
    }

    @NonNull
    public static ActivityFastQaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFastQaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent component) {
        // Inflates into the given parent through DataBindingUtil, and attachToRoot controls
        // whether the view is added to it.
        return (ActivityFastQaBinding) DataBindingUtil.<ActivityFastQaBinding>inflate(inflater, R.layout.activity_fast_qa, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFastQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFastQaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_fast_qa, null, false), component);
    }

    @NonNull
    public static ActivityFastQaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFastQaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws RuntimeException unless the view's tag is exactly this layout's root tag. An
        // untagged view fails with "view tag isn't correct on view:null".
        if (!"layout/activity_fast_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFastQaBinding(component, view);
    }
}
