/*
 * Binds the a_main layout's views to typed fields. A static table maps 17 view ids to slots in a
 * bindings array, and the constructor casts each slot into its field once. No variables are bound:
 * setVariable ignores its input, onFieldChange reports no change, and executeBindings only clears
 * the dirty flags. The inflate overloads load R.layout.a_main, and bind checks the root's tag
 * before wrapping an existing view.
 */
package com.yy.leopard.databinding;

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
import com.yy.leopard.widget.NoScrollViewPager;

public class AMainBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nsvp_home, 1);
    sViewsWithIds.put(R.id.cl_message_warn, 2);
    sViewsWithIds.put(R.id.iv_message_warn, 3);
    sViewsWithIds.put(R.id.tv_message_warn, 4);
    sViewsWithIds.put(R.id.iv_message_close, 5);
    sViewsWithIds.put(R.id.ll_home_bottom, 6);
    sViewsWithIds.put(R.id.tv_home_tab0, 7);
    sViewsWithIds.put(R.id.v_dot_tab0, 8);
    sViewsWithIds.put(R.id.tv_home_tab1, 9);
    sViewsWithIds.put(R.id.v_dot_tab1, 10);
    sViewsWithIds.put(R.id.tv_home_tab2, 11);
    sViewsWithIds.put(R.id.v_dot_tab2, 12);
    sViewsWithIds.put(R.id.tv_home_tab3, 13);
    sViewsWithIds.put(R.id.v_dot_tab3, 14);
    sViewsWithIds.put(R.id.v_dot_tab3_bg, 15);
    sViewsWithIds.put(R.id.fl_bottom_root, 16);
    sViewsWithIds.put(R.id.tv_receive_gift_tips, 17);
  }
  /**
   * -1 sets every bit, and the constructor's invalidateAll then replaces it with 1. Either way a
   * binding counts as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1;
  // views
  @NonNull
  public final ConstraintLayout clMessageWarn;
  @NonNull
  public final FrameLayout flBottomRoot;
  @NonNull
  public final ImageView ivMessageClose;
  @NonNull
  public final ImageView ivMessageWarn;
  @NonNull
  public final LinearLayout llHomeBottom;
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final NoScrollViewPager nsvpHome;
  @NonNull
  public final TextView tvHomeTab0;
  @NonNull
  public final TextView tvHomeTab1;
  @NonNull
  public final TextView tvHomeTab2;
  @NonNull
  public final TextView tvHomeTab3;
  @NonNull
  public final TextView tvMessageWarn;
  @NonNull
  public final TextView tvReceiveGiftTips;
  @NonNull
  public final View vDotTab0;
  @NonNull
  public final View vDotTab1;
  /**
   * Unlike vDotTab0 and vDotTab1, this dot and both tab-3 dots are typed as TextView. The casts in
   * the constructor throw ClassCastException if the layout's view types stop matching these
   * fields.
   */
  @NonNull
  public final TextView vDotTab2;
  @NonNull
  public final TextView vDotTab3;
  @NonNull
  public final TextView vDotTab3Bg;

  public AMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Walks root once and places each view whose id is in sViewsWithIds at its slot; the root
    // itself goes to slot 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.clMessageWarn = (ConstraintLayout) bindings[2];
    this.flBottomRoot = (FrameLayout) bindings[16];
    this.ivMessageClose = (ImageView) bindings[5];
    this.ivMessageWarn = (ImageView) bindings[3];
    this.llHomeBottom = (LinearLayout) bindings[6];
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the layout tag on the root frame; setRootTag below then attaches this binding to
    // root.
    this.rootFrame.setTag(null);
    this.nsvpHome = (NoScrollViewPager) bindings[1];
    this.tvHomeTab0 = (TextView) bindings[7];
    this.tvHomeTab1 = (TextView) bindings[9];
    this.tvHomeTab2 = (TextView) bindings[11];
    this.tvHomeTab3 = (TextView) bindings[13];
    this.tvMessageWarn = (TextView) bindings[4];
    this.tvReceiveGiftTips = (TextView) bindings[17];
    this.vDotTab0 = (View) bindings[8];
    this.vDotTab1 = (View) bindings[10];
    this.vDotTab2 = (TextView) bindings[12];
    this.vDotTab3 = (TextView) bindings[14];
    this.vDotTab3Bg = (TextView) bindings[15];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. Setting it and requesting a rebind keeps hasPendingBindings true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and returns true, so callers see every variable as set even though nothing is
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock so that a concurrent invalidateAll is not lost;
      // there is nothing to apply afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never causes a rebind.
    return false;
  }

  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil, so the binding comes from the registered binding mapper
    // for R.layout.a_main.
    return (AMainBinding)DataBindingUtil.<AMainBinding>inflate(inflater, R.layout.a_main, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind, so the tag check
    // still applies.
    return bind(inflater.inflate(R.layout.a_main, null, false), bindingComponent);
  }
  @NonNull
  public static AMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root tag must equal "layout/a_main_0". A view from another layout, or an untagged one,
    // throws a RuntimeException that names the tag it found.
    if (!"layout/a_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AMainBinding(bindingComponent, view);
  }
}
