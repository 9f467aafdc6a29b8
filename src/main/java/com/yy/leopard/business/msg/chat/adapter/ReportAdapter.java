/*
 * Binds each report reason to one grid cell. The cell shows the reason's text and is marked
 * selected when the item's selectStatus is 1. A tap flips that flag on the bean itself, so the
 * list passed in ends up holding the user's picks.
 */
package com.yy.leopard.business.msg.chat.adapter;

import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.chat.bean.ReportItemBean;

import java.util.List;

/**
 * The reasons to report a user, as a grid; tapping one picks it or unpicks it.
 */
public class ReportAdapter extends BaseQuickAdapter<ReportItemBean, BaseViewHolder> {

    public ReportAdapter(List<ReportItemBean> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportItemBean item) {
        helper.setText(R.id.tv_report_content, item.getContent());
        helper.getView(R.id.tv_report_content).setSelected(item.getSelectStatus() == 1);
        helper.getView(R.id.tv_report_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves between 1 and 0 on the shared bean. Any value other than 1 becomes 1.
                item.setSelectStatus(item.getSelectStatus() == 1 ? 0 : 1);
                v.setSelected(item.getSelectStatus() == 1);
            }
        });
    }
}
