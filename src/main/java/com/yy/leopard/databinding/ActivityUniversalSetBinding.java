/*
 * Gives typed access to the views of a layout whose LinearLayout root holds a NavigationBar, two
 * TextViews, two EditTexts and a Button. The static block registers each child view id with a slot
 * number, and the constructor has mapBindings walk the view tree once into a seven-slot array,
 * then casts each slot into its field. All inflate and bind overloads end in that constructor,
 * either directly or through DataBindingUtil. executeBindings updates no view, so a rebind only
 * raises and then clears the dirty flag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_universal_set. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityUniversalSetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a child view id to its slot in the array that mapBindings returns; slot 0 belongs to
     * the root, so numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar titleBar;
    @NonNull
    public final TextView tvMaxClick;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final EditText etMaxClick;
    @NonNull
    public final EditText etFid;
    @NonNull
    public final Button btnSave;
    /**
     * Starts as -1, with every bit set, so a new instance reports pending bindings until
     * executeBindings first runs and resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityUniversalSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count: the root plus the six ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.titleBar = (NavigationBar) bindings[1];
        this.tvMaxClick = (TextView) bindings[2];
        this.tvChannel = (TextView) bindings[3];
        this.etMaxClick = (EditText) bindings[4];
        this.etFid = (EditText) bindings[5];
        this.btnSave = (Button) bindings[6];
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can later return
        // it from the view alone.
        this.setRootTag(root);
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
        // Returns false because the superclass was given 0 local fields to observe, so there is no
        // field id to react to.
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
    public static ActivityUniversalSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUniversalSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUniversalSetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_universal_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUniversalSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUniversalSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_universal_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUniversalSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUniversalSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this comparison and raises a
        // RuntimeException naming the tag it carried.
        if (!"layout/activity_universal_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUniversalSetBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_max_click, 2);
        sViewsWithIds.put(R.id.tv_channel, 3);
        sViewsWithIds.put(R.id.et_max_click, 4);
        sViewsWithIds.put(R.id.et_fid, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }
}
