/*
 * Binds the fragment_like_you layout: its root, a SwipeStack, three images and three texts, plus
 * two included layout bindings, timerBinding and emptyBinding. Static tables assign slot numbers,
 * and the constructor reads the mapped slots into fields. The dirty flags and the two child
 * bindings together decide whether a rebind is pending. Invalidation, lifecycle owner and rebinds
 * go to both children, timer first and then empty. Instances come from the inflate or bind
 * factories, which accept only a view inflated from fragment_like_you.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;

public class FragmentLikeYouBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @NonNull
    public final ImageView favorHiImage;
    @NonNull
    public final ImageView favorLikeImage;
    @NonNull
    public final ImageView favorNextImage;
    @Nullable
    public final LayoutFavorEmpyBinding emptyBinding;
    @Nullable
    public final LayoutFavorTimerBinding timerBinding;
    /**
     * Maps ids to slots 3 to 9. With the root in slot 0 and the includes in slots 1 and 2, that
     * makes the 10 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final SwipeStack swipeStack;
    @NonNull
    public final TextView favorTaskText;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final TextView nextText;
    /**
     * Bits follow the flag mapping at the end: 0x1 means emptyBinding changed, 0x2 means
     * timerBinding changed and 0x4 is the whole layout. Starting at -1L sets every bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(10);
        // Both includes sit under the root (index 0). The timer layout goes to slot 1 and the
        // empty layout to slot 2, matching the casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_favor_timer", "layout_favor_empy"}, new int[]{1, 2}, new int[]{R.layout.layout_favor_timer, R.layout.layout_favor_empy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_stack, 3);
        sViewsWithIds.put(R.id.iv_favor_next, 4);
        sViewsWithIds.put(R.id.iv_favor_hi, 5);
        sViewsWithIds.put(R.id.iv_favor_like, 6);
        sViewsWithIds.put(R.id.tv_favor_task, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
        sViewsWithIds.put(R.id.tv_like, 9);
    }

    public FragmentLikeYouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observed local fields: emptyBinding is local field 0 and timerBinding is
        // 1, the reverse of their slot order.
        super(bindingComponent, root, 2);

        // Fills a 10-entry array by slot. A slot number here that disagrees with the static tables
        // would make a cast below fail.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.favorHiImage = (ImageView) bindings[5];
        this.favorLikeImage = (ImageView) bindings[6];
        this.favorNextImage = (ImageView) bindings[4];
        this.emptyBinding = (LayoutFavorEmpyBinding) bindings[2];
        setContainedBinding(this.emptyBinding);
        this.timerBinding = (LayoutFavorTimerBinding) bindings[1];
        setContainedBinding(this.timerBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that bind checked, so the same root cannot pass bind a second
        // time.
        this.mboundView0.setTag(null);
        this.swipeStack = (SwipeStack) bindings[3];
        this.favorTaskText = (TextView) bindings[7];
        this.likeText = (TextView) bindings[9];
        this.nextText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the whole-layout bit 0x4, discarding 0x1 and 0x2. It then invalidates both
            // children before a single rebind request.
            mDirtyFlags = 0x4L;
        }
        timerBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timerBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field: 0 goes to the empty handler and 1 to the timer handler. Unknown
        // ids report no change.
        switch (localFieldId) {
            case 0: {
                return onChangeEmptyBinding((LayoutFavorEmpyBinding) object, fieldId);
            }
            case 1: {
                return onChangeTimerBinding((LayoutFavorTimerBinding) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 from emptyBinding sets 0x1 and returns true; for example, flags of 0x2 become
     * 0x3. Other field ids are ignored.
     */
    private boolean onChangeEmptyBinding(LayoutFavorEmpyBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like the empty handler but for timerBinding with bit 0x2, so flags of 0x1 become 0x3.
     */
    private boolean onChangeTimerBinding(LayoutFavorTimerBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(timerBinding);
        executeBindingsOn(emptyBinding);
    }

    @NonNull
    public static FragmentLikeYouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLikeYouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLikeYouBinding>inflate(inflater, R.layout.fragment_like_you, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLikeYouBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLikeYouBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_like_you, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLikeYouBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLikeYouBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the fragment_like_you root passes. Anything else throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_like_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLikeYouBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): emptyBinding
        flag 1 (0x2L): timerBinding
        flag 2 (0x4L): null
    */
}
