/*
 * Extends the activity banner with a layout that also holds a topic row and a more-topics link.
 * getLayoutId swaps the layout the parent inflates, and initView adds the link's click on top of
 * the parent's setup. refreshTopicData fills ll_topics separately from the banner's refreshView,
 * so topics and activities can arrive from different responses.
 */
package com.yy.leopard.business.square.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.business.square.response.ReTopicResponse;

/**
 * Head of the recommended square list: the activity banner, and below it the recommended topics
 * (each opens its topic page) with an entry to all topics.
 */
public class SquareRecommendHeadHolder extends SquareRecommendHeadHolderFirstpage {
    /**
     * May stay null; a tap on the link is then ignored.
     */
    private OnClickMoreTopicListener onClickMoreTopicListener;

    public interface OnClickMoreTopicListener {
        void onClickMoreTopicListener();
    }

    public SquareRecommendHeadHolder(Activity activity) {
        super(activity);
    }

    public void setOnClickMoreTopicListener(OnClickMoreTopicListener listener) {
        onClickMoreTopicListener = listener;
    }

    /**
     * The parent's initView inflates whatever this returns. This layout must therefore still
     * contain vp_banner, tv_all_action and layout_banner, which the parent looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.holder_square_recommend_head;
    }

    @Override
    protected View initView() {
        // Calling super first builds the view and wires the banner before the link is looked up in
        // it.
        View view = super.initView();
        view.findViewById(R.id.tv_more_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMoreTopicListener != null) {
                    onClickMoreTopicListener.onClickMoreTopicListener();
                }
            }
        });
        return view;
    }

    /**
     * Needs initView to have run so the root view exists. Chips from an earlier call are cleared
     * first, so each call replaces the row. A null topic list leaves the row empty, but response
     * itself must not be null.
     */
    public void refreshTopicData(ReTopicResponse response) {
        LinearLayout topics = getRootView().findViewById(R.id.ll_topics);
        topics.removeAllViews();
        if (response.getTopicList() == null) {
            return;
        }
        for (final TopicBean topic : response.getTopicList()) {
            // Passing topics as parent with attach false lets tv_tag_topic's layout params resolve
            // against the LinearLayout; addView below attaches it.
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv_tag_topic, topics, false);
            // For example, a topic named travel is shown as "#travel#".
            tv.setText("#" + topic.getName() + "#");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailsActivity.openActivity(activity, topic.getTopicId(), topic.getName(), TopicDetailsActivity.SOURCE_SQUARE_TITLE);
                }
            });
            topics.addView(tv);
        }
    }
}
