/*
 * Wraps fragment_match_one_v_one and exposes its barrage view and two Lottie animation views as
 * fields under a FrameLayout root. The constructor finds four slots in one mapBindings pass, the
 * root at 0 and the id-mapped views at 1 to 3, then tags the root with this binding and
 * invalidates. The layout has no variables, includes or observed fields, so the dirty flag only
 * records that a pass is pending, and executeBindings clears it without touching a view. The
 * inflate overloads end either in DataBindingUtil.inflate or in bind, which checks the root's tag
 * first.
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
import com.airbnb.lottie.LottieAnimationView;
import com.yy.leopard.R;
import com.yy.leopard.widget.barrage.ui.BarrageView;

/**
 * Holds fragment_match_one_v_one. Views are only looked up here, and any content is set by the caller.
 */
public class FragmentMatchOneVOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final BarrageView barrageView;
    @NonNull
    public final LottieAnimationView lottieMatch;
    @NonNull
    public final LottieAnimationView lottieFinger;
    /**
     * Begins as -1 and is set to 1 by the constructor's invalidateAll; 1 means a pass is pending
     * and 0 means none.
     */
    private long mDirtyFlags = -1L;

    public FragmentMatchOneVOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, since nothing in this layout is observable.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the layout tag leaves the root tagless, so passing this view to bind again
        // throws.
        this.mboundView0.setTag(null);
        this.barrageView = (BarrageView) bindings[1];
        this.lottieMatch = (LottieAnimationView) bindings[2];
        this.lottieFinger = (LottieAnimationView) bindings[3];
        this.setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which only resets it to 0.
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
        // With no observed fields, no change report ever applies, so every call returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here; every id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This reset is the whole pass, and it brings hasPendingBindings back to false.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated against the given parent and so gets that parent's layout params;
        // attachToRoot decides whether it is added.
        return (FragmentMatchOneVOneBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_match_one_v_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchOneVOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Built standalone with a null parent, then handed to bind below.
        return bind(inflater.inflate(R.layout.fragment_match_one_v_one, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMatchOneVOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchOneVOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root tagged layout/fragment_match_one_v_one_0 is bound, while one with a
        // null tag throws with a message ending in "null".
        if (!"layout/fragment_match_one_v_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMatchOneVOneBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must stay below the array length 4 given to mapBindings and match the
        // constructor's casts.
        sViewsWithIds.put(R.id.barrage_view, 1);
        sViewsWithIds.put(R.id.lottie_match, 2);
        sViewsWithIds.put(R.id.lottie_finger, 3);
    }
}
