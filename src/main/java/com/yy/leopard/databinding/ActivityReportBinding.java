/*
 * Wraps an inflated activity_report view tree: a toolbar, a list, a text field with a counter, two
 * photo frames with their image views, and a submit text view, each as a final field. Construction
 * runs from the static inflate or bind methods into the constructor. There, mapBindings fills a
 * twelve-slot array following the id table in the static block, and each slot is cast into its
 * field. The dirty flag only tracks whether a pass is due; executeBindings clears it and sets no
 * view content.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.NavigationBar;

/**
 * Holds activity_report. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityReportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and only read by mapBindings, which uses it to place each
     * found view in its slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NavigationBar topToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText etReportContent;
    @NonNull
    public final TextView tvTextCount;
    @NonNull
    public final TextView viewPhotoTitle;
    @NonNull
    public final FrameLayout layoutAddPhoto;
    @NonNull
    public final ImageView ivAddPhoto;
    @NonNull
    public final FrameLayout layoutPhoto;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ImageView ivDeletePhoto;
    @NonNull
    public final TextView tvSubmit;
    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's invalidateAll
     * replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 12: the root at 0, and slots 1 to 11 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping, so bind() on this same root would no
        // longer match it.
        this.mboundView0.setTag(null);
        this.topToolbar = (NavigationBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.etReportContent = (EditText) bindings[3];
        this.tvTextCount = (TextView) bindings[4];
        this.viewPhotoTitle = (TextView) bindings[5];
        this.layoutAddPhoto = (FrameLayout) bindings[6];
        this.ivAddPhoto = (ImageView) bindings[7];
        this.layoutPhoto = (FrameLayout) bindings[8];
        this.ivPhoto = (ImageView) bindings[9];
        this.ivDeletePhoto = (ImageView) bindings[10];
        this.tvSubmit = (TextView) bindings[11];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit 1; set under the lock so it cannot interleave with the reset in
            // executeBindings.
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
        // No observable fields are registered (the 0 passed to super), so no field change is ever
        // acted on.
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
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_report, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must read exactly layout/activity_report_0; any other value, null included,
        // throws with the tag in the message.
        if (!"layout/activity_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityReportBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are mapped in the same order as the constructor's casts, so slot 2 must stay the
        // RecyclerView and slot 3 the EditText.
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.et_report_content, 3);
        sViewsWithIds.put(R.id.tv_text_count, 4);
        sViewsWithIds.put(R.id.view_photo_title, 5);
        sViewsWithIds.put(R.id.layout_add_photo, 6);
        sViewsWithIds.put(R.id.iv_add_photo, 7);
        sViewsWithIds.put(R.id.layout_photo, 8);
        sViewsWithIds.put(R.id.iv_photo, 9);
        sViewsWithIds.put(R.id.iv_delete_photo, 10);
        sViewsWithIds.put(R.id.tv_submit, 11);
    }
}
