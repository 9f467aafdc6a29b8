/*
 * Shows a single report item in a focusable PopupWindow built in code. The host sets the listener
 * and the report state, then shows the popup below an anchor view. A tap closes the popup and, if
 * a listener is set, calls onClickReport.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;

/**
 * The "more" menu of another user's space: report the user; it says when that is done already.
 */
public class PopupMenuSpace {

    public interface OnItemClickListener {
        void onClickReport();
    }

    private final PopupWindow popupWindow;
    private final TextView tvReport;
    private OnItemClickListener onItemClickListener;

    public PopupMenuSpace(Activity activity) {
        tvReport = new TextView(activity);
        tvReport.setText("举报");
        tvReport.setGravity(Gravity.CENTER);
        tvReport.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        tvReport.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(12), UIUtils.dip2px(20), UIUtils.dip2px(12));
        // The handler reads popupWindow only when tapped, after the constructor has assigned it
        // below.
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClickReport();
                }
            }
        });
        popupWindow = new PopupWindow(tvReport, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 0: reported already. */
    public void setReportStatus(int reportStatus) {
        // Any value other than 0 shows the plain report text; the item stays tappable either way.
        tvReport.setText(reportStatus == 0 ? "已举报" : "举报");
    }

    public void showLocation(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
