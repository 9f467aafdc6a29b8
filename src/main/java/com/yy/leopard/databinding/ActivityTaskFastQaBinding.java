/*
 * Maps the activity_task_fast_qa layout onto 32 public view fields plus a private root
 * FrameLayout, with no variables, expressions or observers. The static block gives each view id a
 * slot from 1 to 32, the constructor casts the 33 slots that mapBindings returns into the fields,
 * and each inflate and bind factory reaches that constructor. The dirty flag only tells the
 * binding framework whether a rebind is pending, and executeBindings clears it without touching a
 * view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.yy.leopard.R;

/**
 * Holds activity_task_fast_qa. Views are only looked up here, and any content is set by the caller.
 */
public class ActivityTaskFastQaBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so this stays null and mapBindings maps only ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Private root, reachable through getRoot().
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final LinearLayout layoutDynamicTips;
    @NonNull
    public final ImageView ivCloseNew;
    @NonNull
    public final ImageView ivDynamicTips;
    @NonNull
    public final TextView tvPublicDynamic;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final ImageView ivAnswerTips;
    @NonNull
    public final TextView tvAnswerTips;
    @NonNull
    public final FrameLayout flAnswerContainer;
    @NonNull
    public final LinearLayout layoutReference;
    @NonNull
    public final LinearLayout layoutFailure;
    @NonNull
    public final TextView tvFailureTitle;
    @NonNull
    public final TextView tvFailureReasons;
    @NonNull
    public final LinearLayout layoutGoodAnswer;
    @NonNull
    public final ImageView ivGoodIcon;
    @NonNull
    public final TextView tvGoodNickname;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final LinearLayout layoutGoodText;
    @NonNull
    public final TextView tvGoodAnswer;
    @NonNull
    public final LinearLayout layoutGoodVoice;
    @NonNull
    public final LinearLayout voiceLayout;
    @NonNull
    public final ImageView ivVoiceAnim;
    @NonNull
    public final TextView tvVoiceTime;
    @NonNull
    public final FrameLayout layoutGoodImage;
    @NonNull
    public final ImageView ivGood;
    @NonNull
    public final ImageView ivVideoPlay;
    @NonNull
    public final FrameLayout flComplete;
    @NonNull
    public final TextView tvCompleteProgress;
    /**
     * Starts at -1, so a fresh binding reports pending work. The lock on this guards every read
     * and write.
     */
    private long mDirtyFlags = -1L;

    public ActivityTaskFastQaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observables, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0);
        // The 33 slots are the root plus 32 ids. R.id.tv_question maps to 10, so bindings[10]
        // becomes tvQuestion. The count must stay one above the highest slot in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the "layout/activity_task_fast_qa_0" tag after mapping, so bind on this same root
        // would now throw.
        this.mboundView0.setTag(null);
        // Each cast trusts the view type in the layout. If a view with one of these ids changes
        // class, construction fails with a ClassCastException.
        this.layoutContent = (LinearLayout) bindings[1];
        this.tvProgress = (TextView) bindings[2];
        this.ivClose = (ImageView) bindings[3];
        this.layoutTips = (LinearLayout) bindings[4];
        this.tvTips = (TextView) bindings[5];
        this.layoutDynamicTips = (LinearLayout) bindings[6];
        this.ivCloseNew = (ImageView) bindings[7];
        this.ivDynamicTips = (ImageView) bindings[8];
        this.tvPublicDynamic = (TextView) bindings[9];
        this.tvQuestion = (TextView) bindings[10];
        this.ivAnswerTips = (ImageView) bindings[11];
        this.tvAnswerTips = (TextView) bindings[12];
        this.flAnswerContainer = (FrameLayout) bindings[13];
        this.layoutReference = (LinearLayout) bindings[14];
        this.layoutFailure = (LinearLayout) bindings[15];
        this.tvFailureTitle = (TextView) bindings[16];
        this.tvFailureReasons = (TextView) bindings[17];
        this.layoutGoodAnswer = (LinearLayout) bindings[18];
        this.ivGoodIcon = (ImageView) bindings[19];
        this.tvGoodNickname = (TextView) bindings[20];
        this.tvChange = (TextView) bindings[21];
        this.layoutGoodText = (LinearLayout) bindings[22];
        this.tvGoodAnswer = (TextView) bindings[23];
        this.layoutGoodVoice = (LinearLayout) bindings[24];
        this.voiceLayout = (LinearLayout) bindings[25];
        this.ivVoiceAnim = (ImageView) bindings[26];
        this.tvVoiceTime = (TextView) bindings[27];
        this.layoutGoodImage = (FrameLayout) bindings[28];
        this.ivGood = (ImageView) bindings[29];
        this.ivVideoPlay = (ImageView) bindings[30];
        this.flComplete = (FrameLayout) bindings[31];
        // This is the last slot, 32. Any new view needs a slot above it, a cast here and a larger
        // count in mapBindings.
        this.tvCompleteProgress = (TextView) bindings[32];
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind as its last step, after every field is
        // set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings outside the synchronized block instead of running it inline.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending, which covers both -1 and the 1 set by invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was registered for observation.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id without storing the value, since nothing here reads one.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This is the whole rebind: no expressions exist, so only the flag is reset.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityTaskFastQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaskFastQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent's layout params and attaches when asked, then casts.
        return (ActivityTaskFastQaBinding) DataBindingUtil.inflate(inflater, R.layout.activity_task_fast_qa, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTaskFastQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaskFastQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, then the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_task_fast_qa, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTaskFastQaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaskFastQaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals is called on the literal. The exception message
        // shows the tag actually found.
        if (!"layout/activity_task_fast_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityTaskFastQaBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Class initialization runs this before any constructor, so the map is complete when
        // mapBindings reads it.
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.layout_tips, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.layout_dynamic_tips, 6);
        sViewsWithIds.put(R.id.iv_close_new, 7);
        sViewsWithIds.put(R.id.iv_dynamic_tips, 8);
        sViewsWithIds.put(R.id.tv_public_dynamic, 9);
        sViewsWithIds.put(R.id.tv_question, 10);
        sViewsWithIds.put(R.id.iv_answer_tips, 11);
        sViewsWithIds.put(R.id.tv_answer_tips, 12);
        sViewsWithIds.put(R.id.fl_answer_container, 13);
        sViewsWithIds.put(R.id.layout_reference, 14);
        sViewsWithIds.put(R.id.layout_failure, 15);
        sViewsWithIds.put(R.id.tv_failure_title, 16);
        sViewsWithIds.put(R.id.tv_failure_reasons, 17);
        sViewsWithIds.put(R.id.layout_good_answer, 18);
        sViewsWithIds.put(R.id.iv_good_icon, 19);
        sViewsWithIds.put(R.id.tv_good_nickname, 20);
        sViewsWithIds.put(R.id.tv_change, 21);
        sViewsWithIds.put(R.id.layout_good_text, 22);
        sViewsWithIds.put(R.id.tv_good_answer, 23);
        sViewsWithIds.put(R.id.layout_good_voice, 24);
        sViewsWithIds.put(R.id.voice_layout, 25);
        sViewsWithIds.put(R.id.iv_voice_anim, 26);
        sViewsWithIds.put(R.id.tv_voice_time, 27);
        sViewsWithIds.put(R.id.layout_good_image, 28);
        sViewsWithIds.put(R.id.iv_good, 29);
        sViewsWithIds.put(R.id.iv_video_play, 30);
        sViewsWithIds.put(R.id.fl_complete, 31);
        // The highest slot, 32, is one less than the 33 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_complete_progress, 32);
    }
}
