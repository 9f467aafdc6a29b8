/*
 * Maps the views of the activity_square_list layout, a tab strip over a ViewPager with notice,
 * video and guide overlays, onto typed fields. Each view with an id gets a slot in the static
 * table, and the constructor copies the slots that mapBindings fills into fields by cast. No data
 * is bound, so invalidateAll, hasPendingBindings and executeBindings only move one dirty bit
 * between set and cleared. Instances come from inflate or from bind, and bind refuses views not
 * tagged for this layout.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.widget.viewpager.PagerSlidingTabSupStrip;

public class ActivitySquareListBinding extends ViewDataBinding {

    /**
     * Null: the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 belongs to the root RelativeLayout, so ids use slots 1 to 13. Adding one takes
        // slot 14 and a mapBindings count of 15.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.sliding_tabs, 2);
        sViewsWithIds.put(R.id.vp_pager, 3);
        sViewsWithIds.put(R.id.layout_notic, 4);
        sViewsWithIds.put(R.id.iv_notice, 5);
        sViewsWithIds.put(R.id.iv_notice_dot, 6);
        sViewsWithIds.put(R.id.tv_notice_guide, 7);
        sViewsWithIds.put(R.id.layout_video_center, 8);
        sViewsWithIds.put(R.id.iv_video_center, 9);
        sViewsWithIds.put(R.id.iv_publish_act_dynamic, 10);
        sViewsWithIds.put(R.id.layout_dynamic_guide, 11);
        sViewsWithIds.put(R.id.iv_icon_dynamic_guide, 12);
        sViewsWithIds.put(R.id.iv_square_gotop, 13);
    }
    // views
    @NonNull
    public final ImageView ivIconDynamicGuide;
    @NonNull
    public final ImageView ivNotice;
    @NonNull
    public final ImageView ivNoticeDot;
    @NonNull
    public final ImageView ivPublishActDynamic;
    @NonNull
    public final ImageView ivSquareGotop;
    @NonNull
    public final ImageView ivVideoCenter;
    @NonNull
    public final LinearLayout layoutDynamicGuide;
    /**
     * Filled from the slot of R.id.layout_notic, whose id differs from this field's name.
     */
    @NonNull
    public final ConstraintLayout layoutNotice;
    @NonNull
    public final ConstraintLayout layoutVideoCenter;
    /**
     * Slot 0, the root view passed to the constructor.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final PagerSlidingTabSupStrip slidingTabs;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    public final TextView tvNoticeGuide;
    @NonNull
    public final ViewPager vpPager;

    public ActivitySquareListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 14 covers slots 0 to 13. Views with no entry get no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivIconDynamicGuide = (ImageView) bindings[12];
        this.ivNotice = (ImageView) bindings[5];
        this.ivNoticeDot = (ImageView) bindings[6];
        this.ivPublishActDynamic = (ImageView) bindings[10];
        this.ivSquareGotop = (ImageView) bindings[13];
        this.ivVideoCenter = (ImageView) bindings[9];
        this.layoutDynamicGuide = (LinearLayout) bindings[11];
        // Slots 4 and 8 are both cast to ConstraintLayout, so the layout must declare that type
        // for both ids.
        this.layoutNotice = (ConstraintLayout) bindings[4];
        this.layoutVideoCenter = (ConstraintLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after mapping, which makes a later bind on this view
        // fail its tag check. setRootTag below records the binding on the view instead.
        this.rootLayout.setTag(null);
        this.slidingTabs = (PagerSlidingTabSupStrip) bindings[2];
        this.titleLayout = (FrameLayout) bindings[1];
        this.tvNoticeGuide = (TextView) bindings[7];
        this.vpPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings pass with one dirty bit set.
        invalidateAll();
    }

    /**
     * All bits set from the initializer, which runs after super(); the constructor's invalidateAll
     * lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Shares the lock on this with hasPendingBindings and executeBindings, so the flags are
        // never read mid-update.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so the call stores nothing and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // Zeroing the flags here is what turns hasPendingBindings false after the first pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySquareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent, attaches if asked, and returns this
        // binding.
        return DataBindingUtil.<ActivitySquareListBinding>inflate(inflater, R.layout.activity_square_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySquareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then passes the view to bind for its tag check.
        return bind(inflater.inflate(R.layout.activity_square_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySquareListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySquareListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this string exactly. Any other tag, or a null one left by an earlier
        // binding, throws with the tag in the message.
        if (!"layout/activity_square_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySquareListBinding(bindingComponent, view);
    }
}
