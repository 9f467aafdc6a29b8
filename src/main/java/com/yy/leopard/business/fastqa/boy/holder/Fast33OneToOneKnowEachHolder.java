package com.yy.leopard.business.fastqa.boy.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.fastqa.boy.bean.Drama1v1Label;
import com.yy.leopard.business.fastqa.boy.model.FastQa33Listener;
import com.yy.leopard.business.fastqa.boy.response.Drama1v1LabelResponse;

import java.util.List;

/**
 * Steps 1 (getting to know each other) and 2 (what one hopes for in the other): the girl's words of
 * the round and the labels the boy may answer with. A label is picked once; when the server takes
 * it the step is over a second later. The card parked below the screen hides "催一下".
 */
public class Fast33OneToOneKnowEachHolder extends Fast33StepHolder {
    private final String mUid;
    private int mStepType;
    private boolean mIsNotShowInFragment;
    private FastQa33Listener mListener;
    private TextView mChosen;

    public Fast33OneToOneKnowEachHolder(Activity activity, int stepType, boolean isNotShowInFragment, String uid) {
        super(activity);
        mStepType = stepType;
        mIsNotShowInFragment = isNotShowInFragment;
        mUid = uid;
    }

    @Override
    protected View initView() {
        View view = super.initView();
        tvUrge.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leave();
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        tvTitle.setText(mStepType == 1 ? "先相互了解一下" : "说说对异性的期待");
        boolean hasQuestion = getData() != null && !CollectionUtils.isEmpty(getData().getBaseQuestionList());
        tvQuestion.setText(hasQuestion ? getData().getBaseQuestionList().get(0).getQuestionContent() : "她正在输入…");
        tvUrge.setVisibility(mIsNotShowInFragment || !hasQuestion ? View.GONE : View.VISIBLE);
    }

    public void setTagData(Drama1v1LabelResponse labels) {
        getRootView();
        layoutOptions.removeAllViews();
        mChosen = null;
        List<Drama1v1Label> list = labels.getLabelList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final Drama1v1Label label = list.get(i);
            final int position = i;
            addOption(label.getLabel(), v -> {
                if (mChosen != null) {
                    return;
                }
                mChosen = (TextView) v;
                mChosen.setSelected(true);
                UmsAgentApiManager.clickNb1v1Label(mUid, mStepType, label.getLabel());
                if (mListener != null) {
                    mListener.chooseLabel(label, position);
                }
            });
        }
    }

    /** 1: the server took the picked label, the step ends; 0: it failed, another may be picked. */
    public void chooseResult(int result) {
        if (mChosen == null) {
            return;
        }
        if (result == 1) {
            mHandler.postDelayed(() -> {
                if (mListener != null) {
                    mListener.roundOver();
                }
            }, 1000);
        } else {
            mChosen.setSelected(false);
            mChosen = null;
            ToolsUtil.showToast("选择失败，请重试");
        }
    }

    public void setFastQa33Listener(FastQa33Listener listener) {
        mListener = listener;
    }

    public void setmStepType(int stepType) {
        mStepType = stepType;
    }

    public void setmIsNotShowInFragment(boolean isNotShowInFragment) {
        mIsNotShowInFragment = isNotShowInFragment;
    }
}
