/*
 * Builds a popup with three text items in code and routes their taps to one OnItemClickListener.
 * The constructor lays out the items and wraps them in a focusable PopupWindow. The host then sets
 * the listener and the follow and report states, and shows the menu below an anchor view. Each tap
 * closes the popup first, then calls the listener method that matches the tapped view.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;

/**
 * The chat page's "more" menu: the other user's space, follow, report. The follow and report
 * items say when that is done already.
 */
public class PopupMenu implements View.OnClickListener {

    public interface OnItemClickListener {
        void onClickOtherSpace();

        void onClickFollow();

        void onClickReport();
    }

    private final PopupWindow popupWindow;
    private final TextView tvSpace;
    private final TextView tvFollow;
    private final TextView tvReport;
    private OnItemClickListener onItemClickListener;

    public PopupMenu(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        tvSpace = item(activity, root, "查看主页");
        tvFollow = item(activity, root, "关注");
        tvReport = item(activity, root, "举报");
        // Focusable, so the popup takes key events and the back key closes it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Adds one centred, padded, clickable item to the column and returns it, so onClick can
     * recognise it by identity.
     */
    private TextView item(Activity activity, LinearLayout root, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(12), UIUtils.dip2px(20), UIUtils.dip2px(12));
        tv.setOnClickListener(this);
        root.addView(tv);
        return tv;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 1 or 2: followed already. */
    public void setFollowStatus(int followStatus) {
        // Any other value, such as 0, shows the item as followable and enabled; a followed state
        // disables the item so it cannot be tapped again.
        boolean followed = followStatus == 1 || followStatus == 2;
        tvFollow.setText(followed ? "已关注" : "关注");
        tvFollow.setEnabled(!followed);
    }

    /** 0: reported already. */
    public void setReportStatus(int reportStatus) {
        // Only the text changes; the item stays tappable either way.
        tvReport.setText(reportStatus == 0 ? "已举报" : "举报");
    }

    public void showLocation(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the null check, so a tap closes the menu even when no
        // listener is set.
        popupWindow.dismiss();
        if (onItemClickListener == null) {
            return;
        }
        // Views are matched by identity against the stored items; a tap on anything else only
        // closes the menu.
        if (v == tvSpace) {
            onItemClickListener.onClickOtherSpace();
        } else if (v == tvFollow) {
            onItemClickListener.onClickFollow();
        } else if (v == tvReport) {
            onItemClickListener.onClickReport();
        }
    }
}
