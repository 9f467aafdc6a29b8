/*
 * Shows the tips text of a MatchGoBtnStatusResponse in a single TextView built in code; initView
 * creates the view once, and each refreshView rewrites its text from the current data.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.msg.chat.bean.MatchGoBtnStatusResponse;

/**
 * The tips of the match game's button.
 */
public class ChatMatchGoHolder extends BaseHolder<MatchGoBtnStatusResponse> {
    private TextView tvTips;

    @Override
    protected View initView() {
        // Built on the app-wide context rather than an activity, with no layout file or styling.
        tvTips = new TextView(UIUtils.getContext());
        return tvTips;
    }

    @Override
    public void refreshView() {
        tvTips.setText(getData().getTopis());
    }
}
