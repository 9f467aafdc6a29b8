/*
 * Binds the fragment_cose layout. It walks an inflated view tree once and keeps direct references
 * to the root, fifteen id-mapped views and one included intercept layout binding. Lifecycle,
 * invalidation and rebind work are passed on to that included binding. Static tables give each
 * view and the include a slot number, the constructor reads those slots into fields, and a
 * dirty-flag word records what needs rebinding. The layout has no variables, so a rebind here only
 * runs on into interceptBinding.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.leopard.R;

public class FragmentCoseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final FrameLayout manBecalledLayout;
    @NonNull
    public final ImageView giftHeadImage;
    @NonNull
    public final ImageView giftHeadPayImage;
    @NonNull
    public final ImageView giftPicImage;
    @Nullable
    public final LayoutCoseInterceptBinding interceptBinding;
    /**
     * Maps view ids to slots 2 to 16. Slot 0 is the root and slot 1 the include, which makes the
     * 17 slots used throughout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout broadcastGiftLayout;
    @NonNull
    public final LinearLayout giftBroadcastLayout;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout broadcastPayLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView actionPayText;
    @NonNull
    public final TextView giftNameText;
    @NonNull
    public final TextView giftPayText;
    @NonNull
    public final TextView giftVipText;
    @NonNull
    public final TextView titleText;
    /**
     * Dirty bits follow the flag mapping at the end: 0x1 is a change reported by interceptBinding
     * and 0x2 is the whole layout. Starting at -1L sets every bit, so the binding counts as
     * pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the root view (index 0), and its binding lands in slot 1, which
        // the constructor casts to LayoutCoseInterceptBinding.
        sIncludes.setIncludes(0, new String[]{"layout_cose_intercept"}, new int[]{1}, new int[]{R.layout.layout_cose_intercept});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.srl_refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.ll_gift_brodcast, 5);
        sViewsWithIds.put(R.id.ll_broadcast_gift, 6);
        sViewsWithIds.put(R.id.iv_gift_head, 7);
        sViewsWithIds.put(R.id.tv_gift_vip, 8);
        sViewsWithIds.put(R.id.tv_gift_name, 9);
        sViewsWithIds.put(R.id.tv_action, 10);
        sViewsWithIds.put(R.id.iv_gift_pic, 11);
        sViewsWithIds.put(R.id.rl_broadcast_pay, 12);
        sViewsWithIds.put(R.id.iv_gift_head_pay, 13);
        sViewsWithIds.put(R.id.tv_gift_pay, 14);
        sViewsWithIds.put(R.id.tv_action_pay, 15);
        sViewsWithIds.put(R.id.fl_man_becalled, 16);
    }

    public FragmentCoseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields. interceptBinding is local field 0, which is
        // why onFieldChange handles only case 0.
        super(bindingComponent, root, 1);

        // mapBindings fills a 17-entry array by slot. Views whose ids appear in sViewsWithIds go
        // to their mapped slot, and the included layout's binding goes to slot 1. Every cast below
        // depends on these numbers matching the static tables.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.manBecalledLayout = (FrameLayout) bindings[16];
        this.giftHeadImage = (ImageView) bindings[7];
        this.giftHeadPayImage = (ImageView) bindings[13];
        this.giftPicImage = (ImageView) bindings[11];
        this.interceptBinding = (LayoutCoseInterceptBinding) bindings[1];
        // Registers the included binding as a child of this one, so the two are rebound together.
        setContainedBinding(this.interceptBinding);
        this.broadcastGiftLayout = (LinearLayout) bindings[6];
        this.giftBroadcastLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the "layout/fragment_cose_0" tag that bind checked, so calling bind again on the
        // same root fails that check.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.broadcastPayLayout = (RelativeLayout) bindings[12];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.actionText = (TextView) bindings[10];
        this.actionPayText = (TextView) bindings[15];
        this.giftNameText = (TextView) bindings[9];
        this.giftPayText = (TextView) bindings[14];
        this.giftVipText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        interceptBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (interceptBinding.hasPendingBindings()) {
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
        interceptBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeInterceptBinding((LayoutCoseInterceptBinding) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 sets dirty bit 0x1 and reports true; with flags at 0x2 after invalidateAll
     * this gives 0x3. Other field ids are ignored.
     */
    private boolean onChangeInterceptBinding(LayoutCoseInterceptBinding object, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(interceptBinding);
    }

    @NonNull
    public static FragmentCoseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_cose, attaches it to root if asked, and builds the
        // binding.
        return DataBindingUtil.<FragmentCoseBinding>inflate(inflater, R.layout.fragment_cose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_cose, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCoseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCoseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the fragment_cose root. Any other view, including one
        // already bound, makes it throw a RuntimeException that shows the tag it found.
        if (!"layout/fragment_cose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCoseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): interceptBinding
        flag 1 (0x2L): null
    */
}
