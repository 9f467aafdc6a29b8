/*
 * Shows each pending quick-answer question by its text. Any row tap opens BestQaActivity, which is
 * the same page whichever row is tapped.
 */
package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.girl.BestQaActivity;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;

import java.util.List;

/**
 * The questions still waiting for my answer, in the me tab's quick-answer row; a tap opens them.
 */
public class TabMeFastQAAdapter extends BaseQuickAdapter<BestQaBean.QaViewsBean, BaseViewHolder> {

    public TabMeFastQAAdapter(List<BestQaBean.QaViewsBean> data) {
        super(R.layout.item_tab_me_fast_qa, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BestQaBean.QaViewsBean item) {
        // getFastQA() is dereferenced directly, so an item without it throws while binding.
        helper.setText(R.id.tv_question, item.getFastQA().getQueInfo());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is not passed on; the opened page is the same for every row.
                BestQaActivity.openActivity((Activity) v.getContext());
            }
        });
    }
}
