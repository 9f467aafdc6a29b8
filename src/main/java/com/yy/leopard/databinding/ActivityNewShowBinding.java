/*
 * Binds the activity_new_show view tree, a LinearLayout root and five views, to typed fields that
 * callers set up themselves. Instances come from the static inflate or bind methods, and the
 * constructor resolves the views by id through sViewsWithIds. A dirty flag guarded by the instance
 * lock tracks only whether a rebind is pending, and a rebind changes no view because nothing is
 * bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_new_show. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityNewShowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvThemeName;
    @NonNull
    public final TextView tvThemeDesc;
    @NonNull
    public final TextView tvShowList;
    @NonNull
    public final TextView tvPublish;
    private long mDirtyFlags = -1L;

    public ActivityNewShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five mapped ids at 1 through 5. An index of 6 or more
        // in sViewsWithIds would fall outside this array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, which is the tag bind checks before constructing.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.tvThemeName = (TextView) bindings[2];
        this.tvThemeDesc = (TextView) bindings[3];
        this.tvShowList = (TextView) bindings[4];
        this.tvPublish = (TextView) bindings[5];
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, whose executeBindings pass only clears it.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variable id is reported as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work here because no expression writes to a view.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityNewShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewShowBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then passed to bind, so the tag check still
        // applies on this path.
        return bind(inflater.inflate(R.layout.activity_new_show, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws with the tag in the message; a null tag shows as null.
        if (!"layout/activity_new_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityNewShowBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the constructor's casts: iv_back at 1 becomes ivBack, and tv_publish at 5
        // becomes tvPublish.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_theme_name, 2);
        sViewsWithIds.put(R.id.tv_theme_desc, 3);
        sViewsWithIds.put(R.id.tv_show_list, 4);
        sViewsWithIds.put(R.id.tv_publish, 5);
    }
}
