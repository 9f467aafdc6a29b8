/*
 * Exposes the views of f_friend, whose root is a LinearLayout holding a title area, a beckoning
 * row with a dot, a RecyclerView and three empty-state views with their labels. sViewsWithIds
 * fixes the slot of every id, and the constructor reads ten slots from mapBindings and casts each
 * into its field. The caller decides which views are shown and sets their content after inflate or
 * bind. The dirty flags reflect only whether a binding pass is still pending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds f_friend. Views are only looked up here, and any content is set by the caller.
 */
public class FFriendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout, slot 0, private.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout rlBeckoning;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View beckoningDot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final LinearLayout publishEmptyView;
    @NonNull
    public final TextView tvEmptyPublish;
    @NonNull
    public final TextView emptyGuideView;
    /**
     * Starts at -1 so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: root at 0 and the nine ids at 1 to 9; the count must cover the highest slot
        // in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker now that the views are mapped.
        this.mboundView0.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.rlBeckoning = (RelativeLayout) bindings[2];
        // Slot 3 is cast to View, which matches any view class used in the layout.
        this.beckoningDot = (View) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyView = (LinearLayout) bindings[5];
        this.tvTips = (TextView) bindings[6];
        this.publishEmptyView = (LinearLayout) bindings[7];
        this.tvEmptyPublish = (TextView) bindings[8];
        this.emptyGuideView = (TextView) bindings[9];
        // Associates the root view with this binding for later lookup.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Flags go to 1 and a rebind is requested; the next executeBindings returns them to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Pending whenever any flag bit is set.
     */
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

    /**
     * Accepts every variable id without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With no bound expressions, this pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent provides layout params and is attached to only when attachToRoot is true.
     */
    @NonNull
    public static FFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FFriendBinding) DataBindingUtil.inflate(inflater, R.layout.f_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout params are ignored; bind then checks the tag.
        return bind(inflater.inflate(R.layout.f_friend, null, false), bindingComponent);
    }

    @NonNull
    public static FFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Constructs only for a view whose tag equals this layout's marker; anything else throws, with
     * the tag in the message.
     */
    @NonNull
    public static FFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/f_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FFriendBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.rl_beckoning, 2);
        sViewsWithIds.put(R.id.beckoning_dot, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        // The empty-state views occupy slots 5 to 9, after recyclerView at 4.
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.publish_empty_view, 7);
        sViewsWithIds.put(R.id.tv_empty_publish, 8);
        sViewsWithIds.put(R.id.empty_guide_view, 9);
    }
}
