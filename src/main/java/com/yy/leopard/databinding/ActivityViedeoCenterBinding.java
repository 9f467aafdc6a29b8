/*
 * Gives typed access to a layout with a FrameLayout root holding a SwipeRefreshLayout, a
 * RecyclerView, a ProgressBar, another FrameLayout, an ImageView and an included
 * layout_video_empty, exposed as its own LayoutVideoEmptyBinding. The static block records the
 * include at slot 3 and the other five children at slots 1, 2, 4, 5 and 6, and the constructor
 * fills a seven-slot array through mapBindings. This binding forwards invalidation, pending
 * checks, lifecycle owner and binding execution to the included binding, and watches it as local
 * field 0. Bit 1 of the dirty flags marks a full invalidate, bit 0 a change in the include.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.yy.leopard.R;

/**
 * Holds activity_viedeo_center. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityViedeoCenterBinding extends ViewDataBinding {
    /**
     * Describes included layouts: the include found inside slot 0 goes to slot 3 and is built from
     * R.layout.layout_video_empty.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final LayoutVideoEmptyBinding layoutEmpty;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final FrameLayout layoutFirstGuide;
    @NonNull
    public final ImageView ivBack;
    /**
     * Bit 0 is set when the included binding reports a change, bit 1 by invalidateAll; 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityViedeoCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one local field to observe, the included binding
        // with id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.layoutEmpty = (LayoutVideoEmptyBinding) bindings[3];
        // Records this binding as the container of the included one.
        this.setContainedBinding(this.layoutEmpty);
        this.loadingView = (ProgressBar) bindings[4];
        this.layoutFirstGuide = (FrameLayout) bindings[5];
        this.ivBack = (ImageView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidates the include as well, so both levels are marked dirty before the rebind is
        // scheduled.
        this.layoutEmpty.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if the include has any, even when this binding's own flags are
        // clear.
        if (this.layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the same lifecycle.
        this.layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            // The range check admits only id 0; with it the flag gains 1L << 0 = 1, so after an
            // invalidateAll the value goes from 2 to 3.
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            // True tells the base class the change matters and a rebind should be requested.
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

        // Runs the included binding's own pending bindings after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.layoutEmpty);
    }

    @NonNull
    public static ActivityViedeoCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViedeoCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityViedeoCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_viedeo_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityViedeoCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViedeoCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_viedeo_center, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityViedeoCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViedeoCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_viedeo_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityViedeoCenterBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_video_empty"}, new int[]{3}, new int[]{R.layout.layout_video_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        // Slot 3 is absent from this map because the include holds it through sIncludes.
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.layout_first_guide, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
    }
}
