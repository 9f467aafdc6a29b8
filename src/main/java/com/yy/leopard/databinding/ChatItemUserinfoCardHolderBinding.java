/*
 * Binds the chat_item_userinfo_card_holder layout: the constructor maps the inflated tree into
 * seven slots and keeps the root plus six views found by id, with no included layouts and nothing
 * observed. Static inflate() and bind() overloads create instances, and bind() first checks the
 * root's layout tag. mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears
 * it, and a pass does nothing else, so the caller fills every view.
 */
package com.yy.leopard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

/**
 * Holds chat_item_userinfo_card_holder. Views are only looked up here, and any content is set by the caller.
 */
public class ChatItemUserinfoCardHolderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to a slot in the bindings array: 1 clMain, 2 ivHead, 3 ivSex, 4 tvInfo, 5
     * flowTags, 6 rvVideos.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TagFlowLayout flowTags;
    @NonNull
    public final RecyclerView rvVideos;
    /**
     * All bits set at start, then 1 from the constructor's invalidateAll; after construction it is
     * only ever 1 or 0 in this class.
     */
    private long mDirtyFlags = -1L;

    public ChatItemUserinfoCardHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 for the root and 1 to 6 from sViewsWithIds; sIncludes is null because
        // nothing is included.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; on a view bound here, a second bind() then fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.clMain = (ConstraintLayout) bindings[1];
        this.ivHead = (ImageView) bindings[2];
        this.ivSex = (ImageView) bindings[3];
        this.tvInfo = (TextView) bindings[4];
        this.flowTags = (TagFlowLayout) bindings[5];
        this.rvVideos = (RecyclerView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules a pass; its only effect here is clearing the flag, so hasPendingBindings turns
        // false afterwards.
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
        // Always false: no local field is registered, so no change can force a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set and the value is dropped; no field stores it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass; tvInfo, ivHead and the other views keep whatever the
            // caller put in them.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemUserinfoCardHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_userinfo_card_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation, then the tag check in bind(); the root gets no layout parameters
        // from a container.
        return bind(inflater.inflate(R.layout.chat_item_userinfo_card_holder, null, false), bindingComponent);
    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemUserinfoCardHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws, and the message shows the tag found.
        if (!"layout/chat_item_userinfo_card_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemUserinfoCardHolderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.iv_sex, 3);
        sViewsWithIds.put(R.id.tv_info, 4);
        sViewsWithIds.put(R.id.flow_tags, 5);
        sViewsWithIds.put(R.id.rv_videos, 6);
    }
}
