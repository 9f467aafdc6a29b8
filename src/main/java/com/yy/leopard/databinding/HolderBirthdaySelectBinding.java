/*
 * Wraps holder_birthday_select, giving typed fields for the views under its FrameLayout root that
 * carry ids. The constructor collects five slots in a single mapBindings pass, with the root at 0
 * and four id-mapped views at 1 to 4. It then clears the root's layout tag, records this binding
 * on the root and invalidates. No variables or observed fields exist, so a pass only resets the
 * dirty bit. Objects come from the static inflate overloads, or from bind on a root tagged for
 * this layout.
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
import com.yy.leopard.R;
import com.yy.leopard.widget.PickerView;

/**
 * Holds holder_birthday_select. Views are only looked up here, and any content is set by the caller.
 */
public class HolderBirthdaySelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final PickerView c;
    @NonNull
    public final PickerView b;
    @NonNull
    public final PickerView a;
    @NonNull
    public final View d;
    /**
     * Replaced by 1 in the constructor; each pass sets 0.
     */
    private long mDirtyFlags = -1L;

    public HolderBirthdaySelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observers, since nothing is observed.
        super(bindingComponent, root, 0);
        // Slot count 5 covers the root plus the four ids registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the tag cleared, bind on this same view would now throw.
        this.mboundView0.setTag(null);
        this.c = (PickerView) bindings[1];
        this.b = (PickerView) bindings[2];
        this.a = (PickerView) bindings[3];
        this.d = (View) bindings[4];
        this.setRootTag(root);
        // The first pass is scheduled here and only clears the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, as there are no separate fields to mark.
            this.mDirtyFlags = 1L;
        }

        // Defers the pass to the base class's rebind scheduling.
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
        // Every field change is ignored, since none is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id, with nothing stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass is this reset; no view receives a value.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static HolderBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the parent's layout params; the cast depends on this resource producing this
        // binding class.
        return (HolderBirthdaySelectBinding) DataBindingUtil.inflate(inflater, R.layout.holder_birthday_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.holder_birthday_select, null, false), bindingComponent);
    }

    @NonNull
    public static HolderBirthdaySelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderBirthdaySelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than layout/holder_birthday_select_0, null included, makes this throw.
        if (!"layout/holder_birthday_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HolderBirthdaySelectBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the slot the constructor casts at that index; the slots must stay
        // within 1 to 4.
        sViewsWithIds.put(R.id.c, 1);
        sViewsWithIds.put(R.id.b, 2);
        sViewsWithIds.put(R.id.a, 3);
        sViewsWithIds.put(R.id.d, 4);
    }
}
