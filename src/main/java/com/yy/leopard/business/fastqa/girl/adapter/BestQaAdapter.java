/*
 * Binds each answered question to its row: the question text, an answer label and a coloured
 * review status.
 */
package com.yy.leopard.business.fastqa.girl.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.girl.activity.TaskFastQaActivity;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.business.fastqa.girl.bean.FastQaBean;

import java.util.List;

/**
 * The girl's answered questions: the question, her answer (text, the chosen option, or its kind) and the
 * review state.
 */
public class BestQaAdapter extends BaseQuickAdapter<BestQaBean.QaViewsBean, BaseViewHolder> {
    /**
     * Indexed by ansType; only 1 to 3 are used, because convert checks the range before indexing.
     */
    private static final String[] MEDIA = {"", "[图片]", "[语音]", "[视频]"};

    public BestQaAdapter(int layoutResId, @Nullable List<BestQaBean.QaViewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BestQaBean.QaViewsBean item) {
        FastQaBean qa = item.getFastQA();
        helper.setText(R.id.tv_question, qa.getQueInfo());
        boolean media = qa.getAnsType() > 0 && qa.getAnsType() < MEDIA.length;
        // a choice answer holds the chosen option's index
        boolean choice = qa.getAnsType() == TaskFastQaActivity.TYPE_CHOOSE;
        helper.setText(R.id.tv_answer, media ? MEDIA[qa.getAnsType()]
                : choice ? qa.getQueItemList().get(Integer.parseInt(qa.getAnsInfo())) : qa.getAnsInfo());
        // ansStatus 1 means passed, -1 not passed and any other value in review; only -1 gets the
        // distinct colour.
        helper.setText(R.id.tv_status, qa.getAnsStatus() == 1 ? "已通过" : qa.getAnsStatus() == -1 ? "未通过" : "审核中");
        helper.setTextColor(R.id.tv_status, Color.parseColor(qa.getAnsStatus() == -1 ? "#F7726F" : "#999999"));
    }
}
