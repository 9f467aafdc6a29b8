/*
 * Shows a single centred, padded TextView as the whole dialog body: onCreateView picks the waiting
 * text from type, and result later swaps in the pass or fail text. setType must run before the
 * view is built, because type is read only in onCreateView.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.UIUtils;

/**
 * Shown while a girl's thanks for a gift is checked: type 0 checks a text, type 1 a voice; result
 * says whether it passed.
 */
public class VerifyDialog extends BaseDialogFragment {
    private int type;
    private TextView tvState;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tvState = new TextView(getContext());
        tvState.setGravity(Gravity.CENTER);
        tvState.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        tvState.setPadding(UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24), UIUtils.dip2px(24));
        tvState.setText(type == 0 ? "正在检查你的回复…" : "正在识别你的语音…");
        // Back presses and outside taps can't close it, so the dialog stays until code dismisses
        // it.
        setCancelable(false);
        return tvState;
    }

    /** result above 0: passed. */
    public void result(int result) {
        // A result that arrives before onCreateView has built the view is dropped; 0 and negative
        // results show the fail text.
        if (tvState != null) {
            tvState.setText(result > 0 ? "通过啦" : "没有通过，再试一次吧");
        }
    }
}
