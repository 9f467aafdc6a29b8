/*
 * Builds a rating panel in code: a title, a row of five tappable star labels, a flip label and a
 * close label. refreshView fills the title and stars from an EvaluateContentResponse. Taps reach
 * an OnEvaluatingListener either as a star level from 1 to 5 or as a flip request. initView must
 * run before refreshView, because refreshView writes into the views that initView creates.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.msg.chat.bean.EvaluateContentResponse;
import com.yy.leopard.widget.dialog.impl.OnDismissListener;

/**
 * Asks, when a chat is left, how the other user did: one to five stars, or a flip of a card when
 * the server allows one. Closing it hides it and tells the dismiss listener.
 */
public class ChatAppraiseHolder extends BaseHolder<EvaluateContentResponse> {

    public interface OnEvaluatingListener {
        void onEvaluating(int starLevel);

        void sendFlip();
    }

    /**
     * Serves as the context for every view this holder creates.
     */
    private final Activity activity;
    private String uid;
    private OnEvaluatingListener evaluatingListener;
    private OnDismissListener onDismissListener;
    private TextView tvTitle;
    private LinearLayout layoutStars;
    private TextView tvFlip;

    public ChatAppraiseHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundResource(R.drawable.shape_bg_white_20dp);
        int padding = UIUtils.dip2px(16);
        root.setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(activity);
        root.addView(tvTitle);
        layoutStars = new LinearLayout(activity);
        layoutStars.setGravity(Gravity.CENTER);
        root.addView(layoutStars);
        tvFlip = new TextView(activity);
        tvFlip.setText("翻牌");
        tvFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip taps are dropped when no listener is set; the same holds for the star taps
                // below.
                if (evaluatingListener != null) {
                    evaluatingListener.sendFlip();
                }
            }
        });
        root.addView(tvFlip);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel without tearing it down; the views, data and listeners stay as
                // they were.
                getRootView().setVisibility(View.GONE);
                if (onDismissListener != null) {
                    // Passes 0 as the dismiss argument every time.
                    onDismissListener.onDismiss(0);
                }
            }
        });
        root.addView(close);
        return root;
    }

    @Override
    public void refreshView() {
        tvTitle.setText(getData().getTitle());
        // Clears the stars from any earlier refresh, so a second refreshView rebuilds exactly five
        // stars instead of adding more.
        layoutStars.removeAllViews();
        for (int i = 1; i <= 5; i++) {
            // Copied into a final local because the anonymous listener needs a final value; this
            // way each label reports its own level.
            final int star = i;
            TextView tv = new TextView(activity);
            // Uses the i-th server tip when the list has at least i entries, and otherwise a
            // fallback such as "3★". With two tips, stars 1 and 2 show them and stars 3 to 5 show
            // the fallback.
            tv.setText(getData().getStarTips() != null && getData().getStarTips().size() >= i ? getData().getStarTips().get(i - 1) : i + "★");
            tv.setPadding(UIUtils.dip2px(6), UIUtils.dip2px(6), UIUtils.dip2px(6), UIUtils.dip2px(6));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (evaluatingListener != null) {
                        evaluatingListener.onEvaluating(star);
                    }
                }
            });
            layoutStars.addView(tv);
        }
        // Any canFlip other than 1, including the default 0, hides the flip label.
        tvFlip.setVisibility(getData().getCanFlip() == 1 ? View.VISIBLE : View.GONE);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEvaluatingListener(OnEvaluatingListener evaluatingListener) {
        this.evaluatingListener = evaluatingListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
