/*
 * Shows a dialog fragment holding one TextView. Its text is the HTML held in
 * Constant.giftModeTipHtml or, when that field is null, a built-in fallback line. A tap dismisses
 * the dialog, and the onDismiss override passes each dismissal, by tap or by any other route, to
 * the optional OnDismissListener.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.widget.dialog.impl.OnDismissListener;

/**
 * Introduces the role-play chat mode to a girl the first time; tapping it closes it, and the
 * dismiss listener hears of that.
 */
public class RolePlayingGuideDialog extends BaseDialogFragment {
    /**
     * Optional; when it is null, dismissals are not reported.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        tv.setPadding(UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24));
        // A null field shows the fallback line; any other value is parsed as HTML into styled
        // text.
        tv.setText(Constant.giftModeTipHtml == null ? "试试剧本聊天模式吧" : android.text.Html.fromHtml(Constant.giftModeTipHtml));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return tv;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismiss handling finishes before the listener is
        // told.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // Always passes 0, so the listener cannot tell how the dialog was closed.
            onDismissListener.onDismiss(0);
        }
    }
}
