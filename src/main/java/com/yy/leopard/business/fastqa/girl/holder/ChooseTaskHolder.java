/*
 * Shows the option strings as tappable rows and remembers which one was tapped last. refreshView
 * rebuilds the rows from the data and clears the pick, and the send button passes the remembered
 * index to the listener. The listener also hears each tap, so the page can react before the answer
 * is sent.
 */
package com.yy.leopard.business.fastqa.girl.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;

import java.util.List;

/**
 * A choice question's answer: one row per option, one of them picked, and "提交" which sends the
 * picked position (-1 when none is picked).
 */
public class ChooseTaskHolder extends BaseHolder<List<String>> {
    private LinearLayout layoutOptions;
    /**
     * Index into the data list of the picked row. It is reset to -1 on every refreshView and stays
     * -1 until a row is tapped, so a send with nothing picked reports -1.
     */
    private int mChosen = -1;
    private OnSendClickListener mListener;

    @Override
    protected View initView() {
        View view = UIUtils.inflate(R.layout.holder_choose_task);
        layoutOptions = view.findViewById(R.id.layout_options);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(mChosen);
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        layoutOptions.removeAllViews();
        mChosen = -1;
        if (getData() == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            // Copied into a final local so each row's click lambda keeps its own index.
            final int position = i;
            TextView option = (TextView) UIUtils.inflate(R.layout.item_fast33_option);
            option.setText(getData().get(i));
            option.setOnClickListener(v -> {
                // Only the tapped row ends up selected and every other row is cleared; for
                // example, tapping row 2 of 4 leaves rows 0, 1 and 3 unselected.
                for (int j = 0; j < layoutOptions.getChildCount(); j++) {
                    layoutOptions.getChildAt(j).setSelected(j == position);
                }
                mChosen = position;
                if (mListener != null) {
                    mListener.onClickChooseItem();
                }
            });
            layoutOptions.addView(option);
        }
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mListener = listener;
    }

    public interface OnSendClickListener {
        /** position: the picked option, -1 for none. */
        void onClick(int position);

        void onClickChooseItem();
    }
}
