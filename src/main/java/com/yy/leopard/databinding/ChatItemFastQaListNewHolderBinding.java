/*
 * Gives typed access to chat_item_fast_qa_list_new_holder by mapping six views with ids into
 * public fields: a user info LinearLayout, an ImageView, two TextViews and two RecyclerViews.
 * There are no included layouts. The static factories inflate a tree or check one and pass it to
 * the constructor. One dirty bit is set at construction and cleared by executeBindings. No view is
 * written here, so the image, the texts and both lists are filled from outside this class.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds chat_item_fast_qa_list_new_holder. Views are only looked up here, and any content is set by the caller.
 */
public class ChatItemFastQaListNewHolderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view at slot 0; it stays private, and only the views with ids are public.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final ImageView ivShowImage;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final RecyclerView rvCard;
    @NonNull
    public final RecyclerView rvQa;
    /**
     * All bits set until the constructor's invalidateAll leaves only bit 1.
     */
    private long mDirtyFlags = -1L;

    public ChatItemFastQaListNewHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 for the root and 1 to 6 from the static id table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each index below must equal the value put for that id in the static block, or the cast
        // would meet a view of another type.
        this.userInfoLayout = (LinearLayout) bindings[1];
        this.ivShowImage = (ImageView) bindings[2];
        this.tvAge = (TextView) bindings[3];
        this.tvLocation = (TextView) bindings[4];
        // Both RecyclerViews are only exposed here; no adapter or layout manager is set on them in
        // this class.
        this.rvCard = (RecyclerView) bindings[5];
        this.rvQa = (RecyclerView) bindings[6];
        this.setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is this binding's only flag.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                // Non-zero means a pass is still owed.
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast expects DataBindingUtil to return this class for this layout id.
        return (ChatItemFastQaListNewHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_fast_qa_list_new_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.chat_item_fast_qa_list_new_holder, null, false), bindingComponent);
    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemFastQaListNewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this exact layout tag, including a null tag, throws a RuntimeException.
        if (!"layout/chat_item_fast_qa_list_new_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemFastQaListNewHolderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // The ids map in order to slots 1 to 6, which the constructor reads one for one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_info_layout, 1);
        sViewsWithIds.put(R.id.iv_show_image, 2);
        sViewsWithIds.put(R.id.tv_age, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        sViewsWithIds.put(R.id.rv_card, 5);
        sViewsWithIds.put(R.id.rv_qa, 6);
    }
}
