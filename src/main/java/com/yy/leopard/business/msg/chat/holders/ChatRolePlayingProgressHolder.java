/*
 * Shows a role-play progress response as a horizontal progress bar above a tips line, both built
 * in code inside a padded vertical layout. initView must run before refreshView, because
 * refreshView writes total, progress and tips from the current data into the views that initView
 * creates.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.msg.chat.bean.RoleplayProgressResponse;

/**
 * The head of a role-play chat: how far it has come.
 */
public class ChatRolePlayingProgressHolder extends BaseHolder<RoleplayProgressResponse> {
    private final Activity activity;
    private ProgressBar progressBar;
    private TextView tvTips;

    public ChatRolePlayingProgressHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Adds 12 dp of padding on every side, converted to pixels for this screen.
        int padding = UIUtils.dip2px(12);
        root.setPadding(padding, padding, padding, padding);
        // Passing the horizontal style attribute gives a bar instead of the default spinning
        // circle.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar);
        tvTips = new TextView(activity);
        root.addView(tvTips);
        return root;
    }

    @Override
    public void refreshView() {
        // A total of 0 or less becomes a max of 1; for example, total 0 and progress 0 show an
        // empty bar instead of a bar with max 0.
        progressBar.setMax(Math.max(getData().getTotal(), 1));
        progressBar.setProgress(getData().getProgress());
        tvTips.setText(getData().getTips());
    }
}
