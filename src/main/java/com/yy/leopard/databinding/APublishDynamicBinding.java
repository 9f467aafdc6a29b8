/*
 * Binding for a_publish_dynamic that only locates views. The constructor maps the inflated tree
 * into 21 slots and exposes 20 of them as typed fields, reading the same slot numbers that the
 * static table assigns to each view id, so the table and the constructor change together. With no
 * variables or observed fields, the dirty flag is the only state and executeBindings just clears
 * it. The inflate overloads end in DataBindingUtil.inflate or in bind, and bind rejects any view
 * whose tag is not this layout's root marker.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yy.leopard.R;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

/**
 * Holds a_publish_dynamic. Views are only looked up here, and any content is set by the caller.
 */
public class APublishDynamicBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings expands no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index table, built once in the static block and read by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, slot 0; outside code reaches it through getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCanclePublish;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    public final RelativeLayout rlGuide;
    @NonNull
    public final RelativeLayout rlGuideDelete;
    @NonNull
    public final RecyclerView rvPublishDynamic;
    @NonNull
    public final RelativeLayout rlAddGuide;
    @NonNull
    public final ConstraintLayout clUgcExample;
    @NonNull
    public final ImageView ivUgcExample;
    @NonNull
    public final ImageView ivUgcPlay;
    @NonNull
    public final TextView tvUgcDesc;
    @NonNull
    public final LinearLayout llTopicName;
    @NonNull
    public final TextView tvTopicName;
    @NonNull
    public final ImageView ivTopicNameDelete;
    @NonNull
    public final RelativeLayout rlHotTopic;
    @NonNull
    public final TagFlowLayout flTopic;
    @NonNull
    public final LinearLayout llMoreTopic;
    @NonNull
    public final ConstraintLayout clChooseTopic;
    @NonNull
    public final TextView tvTopicHint;
    @NonNull
    public final TextView tvChooseTopicName;
    @NonNull
    public final TextView tvTopicTip;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows it to 1, and only 0 means
     * no pending work.
     */
    private long mDirtyFlags = -1L;

    public APublishDynamicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 slots: 0 for the root and 1 to 20 from sViewsWithIds. Adding a view needs a new
        // index, a bigger count and a new cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once cleared, the root no longer carries the marker string that bind checks for.
        this.mboundView0.setTag(null);
        this.tvCanclePublish = (TextView) bindings[1];
        this.tvPublish = (TextView) bindings[2];
        this.rlGuide = (RelativeLayout) bindings[3];
        this.rlGuideDelete = (RelativeLayout) bindings[4];
        this.rvPublishDynamic = (RecyclerView) bindings[5];
        this.rlAddGuide = (RelativeLayout) bindings[6];
        this.clUgcExample = (ConstraintLayout) bindings[7];
        this.ivUgcExample = (ImageView) bindings[8];
        this.ivUgcPlay = (ImageView) bindings[9];
        this.tvUgcDesc = (TextView) bindings[10];
        this.llTopicName = (LinearLayout) bindings[11];
        this.tvTopicName = (TextView) bindings[12];
        this.ivTopicNameDelete = (ImageView) bindings[13];
        this.rlHotTopic = (RelativeLayout) bindings[14];
        // TagFlowLayout is a project widget; a view of another type at fl_topic makes this cast
        // throw ClassCastException during construction.
        this.flTopic = (TagFlowLayout) bindings[15];
        this.llMoreTopic = (LinearLayout) bindings[16];
        this.clChooseTopic = (ConstraintLayout) bindings[17];
        this.tvTopicHint = (TextView) bindings[18];
        this.tvChooseTopicName = (TextView) bindings[19];
        this.tvTopicTip = (TextView) bindings[20];
        // Stores this binding on the root view so it can be fetched back from that view through
        // DataBindingUtil.
        this.setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same monitor as hasPendingBindings and executeBindings, so reads and writes of the
        // 64-bit flag are atomic and visible across threads.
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
        // The super call registers 0 observable fields, so no change can arrive and false is
        // always returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist, so nothing is stored; true comes back for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared here: there are no expressions to evaluate and no view is
        // written.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static APublishDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil; root gives the layout params, and the
        // view is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static APublishDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns this class for R.layout.a_publish_dynamic.
        return (APublishDynamicBinding) DataBindingUtil.inflate(inflater, R.layout.a_publish_dynamic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static APublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static APublishDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element gets no layout params, then applies the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.a_publish_dynamic, null, false), bindingComponent);
    }

    @NonNull
    public static APublishDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static APublishDynamicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/a_publish_dynamic_0 passes; any other tag, null included,
        // throws RuntimeException.
        if (!"layout/a_publish_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new APublishDynamicBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Indices here must match the casts in the constructor: R.id.fl_topic maps to 15, the slot
        // cast to TagFlowLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancle_publish, 1);
        sViewsWithIds.put(R.id.tv_publish, 2);
        sViewsWithIds.put(R.id.rl_guide, 3);
        sViewsWithIds.put(R.id.rl_guide_delete, 4);
        sViewsWithIds.put(R.id.rv_publish_dynamic, 5);
        sViewsWithIds.put(R.id.rl_add_guide, 6);
        sViewsWithIds.put(R.id.cl_ugc_example, 7);
        sViewsWithIds.put(R.id.iv_ugc_example, 8);
        sViewsWithIds.put(R.id.iv_ugc_play, 9);
        sViewsWithIds.put(R.id.tv_ugc_desc, 10);
        sViewsWithIds.put(R.id.ll_topic_name, 11);
        sViewsWithIds.put(R.id.tv_topic_name, 12);
        sViewsWithIds.put(R.id.iv_topic_name_delete, 13);
        sViewsWithIds.put(R.id.rl_hot_topic, 14);
        sViewsWithIds.put(R.id.fl_topic, 15);
        sViewsWithIds.put(R.id.ll_more_topic, 16);
        sViewsWithIds.put(R.id.cl_choose_topic, 17);
        sViewsWithIds.put(R.id.tv_topic_hint, 18);
        sViewsWithIds.put(R.id.tv_choose_topic_name, 19);
        sViewsWithIds.put(R.id.tv_topic_tip, 20);
    }
}
