/*
 * Binds fragment_tab_main, giving typed fields for its tab strip and ViewPager beneath a
 * LinearLayout root. The constructor runs mapBindings once over three slots, then clears the
 * root's layout tag, records this binding on the root and requests the first pass. Nothing in the
 * layout is bound to data, so every pass just clears a single dirty bit. The inflate overloads
 * build the tree, with or without a parent, and bind accepts only a root carrying this layout's
 * tag.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.yy.leopard.R;
import com.yy.leopard.widget.viewpager.PagerSlidingTabSupStrip;

/**
 * Holds fragment_tab_main. Views are only looked up here, and any content is set by the caller.
 */
public class FragmentTabMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PagerSlidingTabSupStrip tabStrip;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Holds 1 while a pass is pending and 0 after; the initial -1 is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentTabMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields.
        super(bindingComponent, root, 0);
        // The tab strip lands in slot 1 and the pager in slot 2, matching sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read, so bind on this root throws afterwards.
        this.mboundView0.setTag(null);
        this.tabStrip = (PagerSlidingTabSupStrip) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.setRootTag(root);
        // Ensures hasPendingBindings is true until the first pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Asks the base class to run executeBindings later instead of binding now.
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
        // Returns false for any field, since none is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing a value, as the layout has none.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does; no view property is set.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against root for its layout params; the cast requires
        // R.layout.fragment_tab_main to produce this binding type.
        return (FragmentTabMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The standalone form inflates without a parent, then validates through bind.
        return bind(inflater.inflate(R.layout.fragment_tab_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only layout/fragment_tab_main_0 is accepted; a missing or different tag throws with that
        // tag in the message.
        if (!"layout/fragment_tab_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentTabMainBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both ids map to the slots the constructor reads; changing one without the other breaks
        // the cast.
        sViewsWithIds.put(R.id.tab_strip, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
}
