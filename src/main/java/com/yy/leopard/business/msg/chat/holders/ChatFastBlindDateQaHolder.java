/*
 * Builds, in code, a white panel with a countdown label, the text of the first question in a
 * blind-date drama response, and one tappable row per answer group, labelled with that group's
 * first answer. initView creates the three views, and refreshView fills them, so initView must run
 * first. Each refreshView rebuilds the rows and restarts a one-minute CountDownTimer. A tap and
 * the timer's end each report through the optional listener. The timer field is the state shared
 * by the click handlers, the countdown and recycle, so only one countdown is live at a time.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.holder.BaseHolder;

/**
 * The pending question of a fast blind date, under the chat: each answer group is offered by its
 * first answer. Not choosing within a minute ends it.
 */
public class ChatFastBlindDateQaHolder extends BaseHolder<GetUser1v1DramaResponse> {

    public interface FastBlindDateQaListener {
        /**
         * position is the index of the answer group, and content is the text of that group's first
         * answer.
         */
        void onChoose(String content, int position);

        void onTimeOver();
    }

    /**
     * 60 000 ms; with the one-second tick interval used below, the label counts down in whole
     * seconds.
     */
    private static final long ANSWER_TIME = 60 * 1000;

    private final Activity activity;
    private FastBlindDateQaListener listener;
    private TextView tvQuestion;
    private TextView tvTime;
    private LinearLayout layoutAnswers;
    private CountDownTimer timer;

    public ChatFastBlindDateQaHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        int padding = UIUtils.dip2px(12);
        root.setPadding(padding, padding, padding, padding);
        tvTime = new TextView(activity);
        root.addView(tvTime);
        tvQuestion = new TextView(activity);
        root.addView(tvQuestion);
        layoutAnswers = new LinearLayout(activity);
        layoutAnswers.setOrientation(LinearLayout.VERTICAL);
        root.addView(layoutAnswers);
        return root;
    }

    @Override
    public void refreshView() {
        // Only index 0 of the question list is read; an empty list throws here.
        tvQuestion.setText(getData().getBaseQuestionList().get(0).getQuestionContent());
        // Clearing first keeps a repeated refresh from stacking a second set of rows under the
        // first.
        layoutAnswers.removeAllViews();
        int groups = getData().getBaseQuestionList().get(0).getAnswerGroups().size();
        for (int i = 0; i < groups; i++) {
            // Copied into a final local so the anonymous click listener can report this group's
            // index.
            final int position = i;
            final String content = getData().getBaseQuestionList().get(0).getAnswerGroups().get(i).getAnswerList().get(0).getContent();
            TextView answer = new TextView(activity);
            answer.setText(content);
            answer.setBackgroundResource(R.drawable.shape_bg_white_20dp);
            answer.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(8), UIUtils.dip2px(10), UIUtils.dip2px(8));
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The countdown is cancelled before the choice is reported, so onTimeOver
                    // cannot also fire after the user has answered.
                    recycle();
                    if (listener != null) {
                        listener.onChoose(content, position);
                    }
                }
            });
            layoutAnswers.addView(answer);
        }
        // Cancels a countdown left from an earlier refresh; without this, two timers would tick
        // the same label and both call onTimeOver.
        recycle();
        timer = new CountDownTimer(ANSWER_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 500 ms left shows "59s".
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // With no listener set, expiry only stops the ticking.
                if (listener != null) {
                    listener.onTimeOver();
                }
            }
        };
        timer.start();
    }

    public void setFastBlindDateQaListener(FastBlindDateQaListener listener) {
        this.listener = listener;
    }

    /** Stops the answer countdown. */
    public void recycle() {
        // The null check makes repeated calls do nothing, and nulling the field lets refreshView
        // and clicks tell that no countdown is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
