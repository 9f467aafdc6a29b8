/*
 * Gives typed access to the views of a layout with a FrameLayout root and eight children: a
 * NavigationBar, a RecyclerView, two more FrameLayouts, a LinearLayout, an ImageView, a TextView
 * and a Lottie animation view. The static block assigns each child id a slot from 1 to 8, and the
 * constructor fills a nine-slot array through mapBindings and casts each entry to its field. Every
 * inflate and bind overload leads to that constructor. With no bound expressions, the rebind cycle
 * only sets and clears a dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_up_material. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityUpMaterialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from view id to array slot; each id listed in the static block gets one slot,
     * and views not listed are not reachable from this class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final NavigationBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout layoutMask;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final FrameLayout layoutSuccess;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0 under the same lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: index 0 for the root FrameLayout and indices 1 to 8 for the mapped children.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (NavigationBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.layoutMask = (FrameLayout) bindings[3];
        this.layoutLoading = (LinearLayout) bindings[4];
        this.ivLoading = (ImageView) bindings[5];
        this.tvProgress = (TextView) bindings[6];
        this.layoutSuccess = (FrameLayout) bindings[7];
        // The cast needs the view with id lottie_view to be a LottieAnimationView; any other type
        // in the layout fails here with a ClassCastException.
        this.lottieView = (LottieAnimationView) bindings[8];
        this.setRootTag(root);
        // Starts the first binding pass, which only resets the dirty flag to 0.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Asks the base class to schedule executeBindings rather than running it on the spot.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityUpMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil chooses the binding class from the layout id,
        // which is activity_up_material here.
        return (ActivityUpMaterialBinding) DataBindingUtil.inflate(inflater, R.layout.activity_up_material, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_up_material, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpMaterialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against wrapping a view inflated from another layout; a mismatched or null tag
        // throws.
        if (!"layout/activity_up_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUpMaterialBinding(bindingComponent, view);
        }
    }

    static {
        // Null because this layout has no included binding layouts to place in slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.layout_mask, 3);
        sViewsWithIds.put(R.id.layout_loading, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.layout_success, 7);
        sViewsWithIds.put(R.id.lottie_view, 8);
    }
}
