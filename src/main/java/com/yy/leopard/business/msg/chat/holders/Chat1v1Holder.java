/*
 * Builds the one-to-one game entry in code as a padded white-text label on a rounded background.
 * It passes taps to a listener set from outside and can shake itself on demand. refreshView does
 * nothing, so the entry never changes with data.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;

/**
 * The chat page's entry to the one-to-one game.
 */
public class Chat1v1Holder extends BaseHolder<Object> {

    public interface OnClickPlay1v1Listener {
        void OnClickPlay1v1();
    }

    private OnClickPlay1v1Listener onClickPlay1v1Listener;

    @Override
    protected View initView() {
        TextView entry = new TextView(UIUtils.getContext());
        entry.setText("1v1");
        entry.setGravity(Gravity.CENTER);
        entry.setTextColor(UIUtils.getContext().getResources().getColor(android.R.color.white));
        entry.setBackgroundResource(R.drawable.shape_bg_8c29ef_20dp);
        // Vertical padding is half the horizontal by integer division. If dip2px returns 30, the
        // vertical padding is 15; an odd 31 also gives 15.
        int padding = UIUtils.dip2px(10);
        entry.setPadding(padding, padding / 2, padding, padding / 2);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are dropped.
                if (onClickPlay1v1Listener != null) {
                    onClickPlay1v1Listener.OnClickPlay1v1();
                }
            }
        });
        return entry;
    }

    @Override
    public void refreshView() {
    }

    public void setOnClickPlay1v1Listener(OnClickPlay1v1Listener listener) {
        this.onClickPlay1v1Listener = listener;
    }

    /** Shakes the entry a little to draw the user's eye. */
    public void startTipsAnimation() {
        // Rotates the root from 0 to -8, 8 and -8 degrees and back to 0 over 600 ms, so the entry
        // always ends upright.
        ObjectAnimator.ofFloat(getRootView(), "rotation", 0f, -8f, 8f, -8f, 0f).setDuration(600).start();
    }
}
