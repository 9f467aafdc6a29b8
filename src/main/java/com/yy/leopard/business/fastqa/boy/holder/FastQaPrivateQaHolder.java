/*
 * Shows one round of the third step from the drama response: the first question, prefixed by who
 * asks, and one option per answer group, labelled with that group's first answer. A pick clears
 * the options and reports the answer and a send to PrivateQaListener. It then tells
 * RoundOverListener either that the drama is finished (isLast 1) or which drama comes next. With
 * no question yet it shows the typing text and hides 催一下, which here asks the listener to leave.
 */
package com.yy.leopard.business.fastqa.boy.holder;

import android.view.View;

import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.bean.Answer;
import com.yy.leopard.business.fastqa.boy.bean.AnswerGroup;
import com.yy.leopard.business.fastqa.boy.bean.BaseQuestion;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.user.bean.SimpleUserInfo;

/**
 * Step 3 (learning each other's little secrets): a question of the round and one option per answer
 * group. Picking an option records the answer and asks for the drama the group leads to; after the
 * last round the step is over.
 */
public class FastQaPrivateQaHolder extends Fast33StepHolder {
    private RoundOverListener mRoundOverListener;
    private PrivateQaListener mPrivateQaListener;

    public FastQaPrivateQaHolder(FastQaActivity activity) {
        super(activity);
    }

    @Override
    protected View initView() {
        View view = super.initView();
        tvTitle.setText("了解对方的小秘密");
        tvUrge.setOnClickListener(v -> {
            if (mPrivateQaListener != null) {
                mPrivateQaListener.leave();
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        // Cleared first so a new round replaces the old options instead of adding to them.
        layoutOptions.removeAllViews();
        final GetUser1v1DramaResponse data = getData();
        if (data == null || CollectionUtils.isEmpty(data.getBaseQuestionList())) {
            tvQuestion.setText("她正在输入…");
            tvUrge.setVisibility(View.GONE);
            return;
        }
        tvUrge.setVisibility(View.VISIBLE);
        final BaseQuestion question = data.getBaseQuestionList().get(0);
        // queFor 2 gives the prefix for the boy asking her; any other value gives the prefix for
        // her asking him.
        tvQuestion.setText((data.isBoyAsk() ? "你想问她：" : "她问你：") + question.getQuestionContent());
        if (question.getAnswerGroups() == null) {
            return;
        }
        for (final AnswerGroup group : question.getAnswerGroups()) {
            // A group without answers still gets an option, and a pick on it passes a null answer
            // to choose.
            final Answer answer = CollectionUtils.isEmpty(group.getAnswerList()) ? null : group.getAnswerList().get(0);
            addOption(answer == null ? "" : answer.getContent(), v -> {
                // Removing every option at once makes a pick final for the round; the click uses
                // the data and question captured when the options were built.
                layoutOptions.removeAllViews();
                if (mPrivateQaListener != null) {
                    mPrivateQaListener.choose(answer, data.getQueFor(), question.getQuestionContent(), question.getQuestionId());
                    mPrivateQaListener.onSend();
                }
                // The answer is reported even without a round listener; only the move to the next
                // round is skipped.
                if (mRoundOverListener == null) {
                    return;
                }
                if (data.getIsLast() == 1) {
                    mRoundOverListener.onFinish(data);
                } else {
                    // The waiting text stays until the next round's data is shown.
                    tvQuestion.setText("她正在输入…");
                    mRoundOverListener.onRoundOver(group.getNextDramaId());
                }
            });
        }
    }

    public void setUserInfo(SimpleUserInfo info) {
        setSimpleUserInfo(info);
    }

    public void setRoundOverListener(RoundOverListener listener) {
        mRoundOverListener = listener;
    }

    public void setPrivateQaListener(PrivateQaListener listener) {
        mPrivateQaListener = listener;
    }

    public interface RoundOverListener {
        /** The last round was answered. */
        void onFinish(GetUser1v1DramaResponse response);

        /** A round was answered; dramaId is the next one. */
        void onRoundOver(String dramaId);
    }

    public interface PrivateQaListener {
        void leave();

        /** questionType is the round's queFor (1: her question, 2: the boy's). */
        void choose(Answer answer, int questionType, String questionContent, String questionId);

        void onSend();
    }
}
