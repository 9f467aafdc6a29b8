/*
 * Fills a title, body text and button from the finish card and ends the hosting activity when the
 * button is tapped. setActivity has to be called first for the tap to do anything; with no
 * activity set, the tap is ignored.
 */
package com.yy.leopard.business.fastqa.girl.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.fastqa.girl.response.TaskQaBean;
import com.yy.leopard.business.holder.BaseHolder;

/**
 * The reward card of a finished novice Q&A task; its button closes the page.
 */
public class CompleteNewTaskHolder extends BaseHolder<TaskQaBean.DyQaFinishView> {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnOk;
    private Activity mActivity;

    @Override
    protected View initView() {
        View view = UIUtils.inflate(R.layout.holder_complete_new_task);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.finish();
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        if (getData() == null) {
            // With no data, the views keep whatever text they already had.
            return;
        }
        tvTitle.setText(getData().getTitle());
        tvContent.setText(getData().getContent());
        // An empty or missing button text leaves the text the layout gave the button.
        if (!TextUtils.isEmpty(getData().getBtnText())) {
            btnOk.setText(getData().getBtnText());
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
