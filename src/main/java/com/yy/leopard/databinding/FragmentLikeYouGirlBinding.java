/*
 * Wraps the inflated fragment_like_you_girl tree and exposes its views as fields, with
 * layout_like_empty nested inside as a binding of its own. The constructor fills nine slots in one
 * mapBindings pass. It uses sViewsWithIds for slots 1 to 7 and sIncludes for slot 8, then tags the
 * root with this binding and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on layoutEmpty, which keeps the outer and
 * inner bindings in step. The static inflate and bind methods are the ways in, and bind rejects
 * any view whose tag is not this layout's root tag.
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
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;

/**
 * Holds fragment_like_you_girl. Views are only looked up here, and any content is set by the caller.
 */
public class FragmentLikeYouGirlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SwipeStack swipeStack;
    @NonNull
    public final ImageView btnNext;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView btnTask;
    @NonNull
    public final ImageView btnLike;
    @NonNull
    public final ImageView btnWelcome;
    @NonNull
    public final TextView tvLike;
    /**
     * Every override below calls into this field with no null check, so the layout must keep its
     * include at slot 8.
     */
    @Nullable
    public final LayoutLikeEmptyBinding layoutEmpty;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 2 at once.
     * Bit 0 (value 1) records a change reported by layoutEmpty, bit 1 (value 2) a full
     * invalidation, and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentLikeYouGirlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 makes the base class keep one local field observer, slot 0, which onFieldChange
        // answers for layoutEmpty.
        super(bindingComponent, root, 1);
        // Returns an array of 9 holding the root at 0, the id-mapped views at their sViewsWithIds
        // slots and the included binding at 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Leaves the root with a null tag once mapping is done, so a second bind on this same view
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.swipeStack = (SwipeStack) bindings[1];
        this.btnNext = (ImageView) bindings[2];
        this.tvNext = (TextView) bindings[3];
        this.btnTask = (TextView) bindings[4];
        this.btnLike = (ImageView) bindings[5];
        this.btnWelcome = (ImageView) bindings[6];
        this.tvLike = (TextView) bindings[7];
        this.layoutEmpty = (LayoutLikeEmptyBinding) bindings[8];
        // Marks layoutEmpty as contained, so a rebind it requests is routed through this outer
        // binding.
        this.setContainedBinding(this.layoutEmpty);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is folded into the full-invalidation
            // bit.
            this.mDirtyFlags = 2L;
        }

        // Done outside the lock; the inner binding has its own flags and must be invalidated too,
        // or it would keep stale state.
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

        // Checked after the outer flags, so work waiting only in the included layout still counts
        // as pending.
        if (this.layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same owner as this one.
        this.layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the whole included binding.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the work, so a change that arrives during the pass sets
            // them again.
            this.mDirtyFlags = 0L;
        }

        // The only binding work here is the included layout's pending pass; no outer view is
        // written.
        ViewDataBinding.executeBindingsOn(this.layoutEmpty);
    }

    @NonNull
    public static FragmentLikeYouGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLikeYouGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent so the root receives that parent's layout params, and
        // adds it only when attachToRoot is true.
        return (FragmentLikeYouGirlBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_like_you_girl, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLikeYouGirlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLikeYouGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not resolved against any container.
        return bind(inflater.inflate(R.layout.fragment_like_you_girl, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLikeYouGirlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLikeYouGirlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag layout/fragment_like_you_girl_0 passes; a null tag or another
        // layout's tag throws, and the message shows the tag found.
        if (!"layout/fragment_like_you_girl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentLikeYouGirlBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under the root (index 0) and takes slot 8, inflated from
        // layout_like_empty.
        sIncludes.setIncludes(0, new String[]{"layout_like_empty"}, new int[]{8}, new int[]{R.layout.layout_like_empty});
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indexes; these slots must match the casts in the
        // constructor, or a cast fails.
        sViewsWithIds.put(R.id.swipe_stack, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
        sViewsWithIds.put(R.id.btn_task, 4);
        sViewsWithIds.put(R.id.btn_like, 5);
        sViewsWithIds.put(R.id.btn_welcome, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
    }
}
