/*
 * Binds the chat_item_favor_grade_holder layout to typed view fields and hands all binding work to
 * two nested chat_item_base_portrait bindings. The constructor asks mapBindings to fill a 20-slot
 * array, using sViewsWithIds for views found by id and sIncludes for the two included layouts,
 * then casts each slot into its field. The layout has no variables or expressions of its own, so
 * invalidation, pending-binding checks, the lifecycle owner and execution are all passed on to
 * portraitTop and portraitBottom. mDirtyFlags is shared, under this object's lock, by the change
 * callbacks, invalidateAll and executeBindings.
 */
package com.yy.leopard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;

public class ChatItemFavorGradeHolderBinding extends ViewDataBinding {
    /**
     * Records which container slots hold included layouts; here slots 1 and 2 each hold one
     * chat_item_base_portrait include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns; it is
     * filled once, in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bgLayout;
    @NonNull
    public final FrameLayout firstContentBg;
    /**
     * Binding for the include inside mboundView1 (slot 1); mapBindings places it in slot 3, and it
     * is observed as local field 0.
     */
    @Nullable
    public final ChatItemBasePortraitBinding portraitTop;
    /**
     * Binding for the include inside mboundView2 (slot 2); mapBindings places it in slot 4, and it
     * is observed as local field 1.
     */
    @Nullable
    public final ChatItemBasePortraitBinding portraitBottom;
    @NonNull
    public final ImageView ivDynamicPic;
    @NonNull
    public final ImageView ivScoreStar;
    @NonNull
    public final ImageView ivVidioIcon;
    @NonNull
    public final LinearLayout layoutDynamicDetail;
    @NonNull
    public final LinearLayout layoutSource;
    /**
     * Slots 0 to 2 are not in sViewsWithIds, so mapBindings finds them by their binding tags, and
     * the constructor then clears those tags.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvScoreContent;
    @NonNull
    public final TextView tvScoreTitle;
    @NonNull
    public final TextView tvSourceAttention;
    @NonNull
    public final TextView tvSourceOperate;
    @NonNull
    public final TextView tvTopic;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDivider2;
    /**
     * Bit 1 marks a portraitTop change, bit 2 a portraitBottom change and bit 4 a full
     * invalidation; the -1 start sets every bit until the constructor's invalidateAll replaces it
     * with 4.
     */
    private long mDirtyFlags = -1L;

    public ChatItemFavorGradeHolderBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the count of local observed fields, one per include, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // 20 slots: 0 to 2 for the tagged containers, 3 and 4 for the includes, 5 to 19 for the
        // views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bgLayout = (LinearLayout) bindings[15];
        this.firstContentBg = (FrameLayout) bindings[5];
        this.portraitTop = (ChatItemBasePortraitBinding) bindings[3];
        // Links the include to this binding as its container, so the child is tied into this
        // binding's rebinding.
        this.setContainedBinding(this.portraitTop);
        this.portraitBottom = (ChatItemBasePortraitBinding) bindings[4];
        this.setContainedBinding(this.portraitBottom);
        this.ivDynamicPic = (ImageView) bindings[12];
        this.ivScoreStar = (ImageView) bindings[19];
        this.ivVidioIcon = (ImageView) bindings[13];
        this.layoutDynamicDetail = (LinearLayout) bindings[11];
        this.layoutSource = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvComment = (TextView) bindings[9];
        this.tvScoreContent = (TextView) bindings[18];
        this.tvScoreTitle = (TextView) bindings[16];
        this.tvSourceAttention = (TextView) bindings[6];
        this.tvSourceOperate = (TextView) bindings[8];
        this.tvTopic = (TextView) bindings[14];
        this.viewDivider = (View) bindings[10];
        this.viewDivider2 = (View) bindings[17];
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 4 outright drops any pending portrait bits, since a full pass covers them;
            // the children are invalidated after the lock is released.
            this.mDirtyFlags = 4L;
        }

        this.portraitTop.invalidateAll();
        this.portraitBottom.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.portraitTop.hasPendingBindings()) {
            return true;
        } else if (this.portraitBottom.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.portraitTop.setLifecycleOwner(lifecycleOwner);
        this.portraitBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is portraitTop and 1 is portraitBottom; any other id returns false, which
        // tells the base class that no rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onPortraitTopChanged((ChatItemBasePortraitBinding) object, fieldId);
            case 1:
                return this.onPortraitBottomChanged((ChatItemBasePortraitBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true to request a rebind; any other fieldId is
     * ignored.
     */
    private boolean onPortraitTopChanged(ChatItemBasePortraitBinding PortraitTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as the top handler but sets bit 2 for portraitBottom.
     */
    private boolean onPortraitBottomChanged(ChatItemBasePortraitBinding PortraitBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.portraitTop);
        ViewDataBinding.executeBindingsOn(this.portraitBottom);
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemFavorGradeHolderBinding) DataBindingUtil.inflate(inflater, R.layout.chat_item_favor_grade_holder, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root's layout tag.
        return bind(inflater.inflate(R.layout.chat_item_favor_grade_holder, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ChatItemFavorGradeHolderBinding bind(@android.support.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, such as the root of a different layout,
        // causes a RuntimeException that reports the tag found.
        if (!"layout/chat_item_favor_grade_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ChatItemFavorGradeHolderBinding(bindingComponent, view);
        }
    }

    static {
        // Each setIncludes call names its own parent slot, the include name, the target slot and
        // the layout resource, so the two calls can run in either order.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, new String[]{"chat_item_base_portrait"}, new int[]{4}, new int[]{R.layout.chat_item_base_portrait});
        sIncludes.setIncludes(1, new String[]{"chat_item_base_portrait"}, new int[]{3}, new int[]{R.layout.chat_item_base_portrait});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 19 are assigned here, and the constructor's casts rely on the same numbers;
        // for example, R.id.iv_score_star at 19 becomes ivScoreStar.
        sViewsWithIds.put(R.id.first_content_bg, 5);
        sViewsWithIds.put(R.id.tv_sourceAttention, 6);
        sViewsWithIds.put(R.id.layout_source, 7);
        sViewsWithIds.put(R.id.tv_sourceOperate, 8);
        sViewsWithIds.put(R.id.tv_comment, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.layout_dynamic_detail, 11);
        sViewsWithIds.put(R.id.iv_dynamic_pic, 12);
        sViewsWithIds.put(R.id.iv_vidio_icon, 13);
        sViewsWithIds.put(R.id.tv_topic, 14);
        sViewsWithIds.put(R.id.bg_layout, 15);
        sViewsWithIds.put(R.id.tv_score_title, 16);
        sViewsWithIds.put(R.id.view_divider2, 17);
        sViewsWithIds.put(R.id.tv_score_content, 18);
        sViewsWithIds.put(R.id.iv_score_star, 19);
    }
}
