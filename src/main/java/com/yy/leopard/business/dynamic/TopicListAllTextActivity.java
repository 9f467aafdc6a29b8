/*
 * Shows the hot topics handed over in the intent at once, then swaps them for the full list once
 * DynamicModel publishes it. The rows and the adapter share the one topics list, so every refresh
 * clears and refills it in place and then notifies the adapter. initEvents calls
 * model.getTopicList(), which needs initDataObserver to have assigned model first.
 */
package com.yy.leopard.business.dynamic;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.dynamic.model.DynamicModel;
import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.databinding.ActivityTopicListAllBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All topics as a list of "#name#" rows. Opened to choose a topic (from 0, the publish page) a tap
 * hands the topic back (result code 2, extra "choosetopicBeanInText") and the current choice is
 * marked; otherwise (from 1, the square) a tap opens the topic's page.
 */
public class TopicListAllTextActivity extends BaseActivity<ActivityTopicListAllBinding> {
    /**
     * Only this value of from makes a tap hand the topic back; any other value opens the topic's
     * page.
     */
    public static final int FROM_PUBLISH = 0;
    /**
     * Request code given to startActivityForResult, so the caller can match the answer in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CHOOSE = 2;
    private static final String EXTRA_CHOSEN = "chosenTopic";
    private static final String EXTRA_FROM = "from";

    /**
     * Same instance the adapter was built on, so changing it and calling notifyDataSetChanged is
     * what updates the rows.
     */
    private final List<TopicBean> topics = new ArrayList<>();
    /**
     * Null when nothing was chosen yet; then no row is marked.
     */
    private TopicBean chosen;
    private int from;
    private BaseQuickAdapter<TopicBean, BaseViewHolder> adapter;
    private DynamicModel model;

    /**
     * hotTopics are shown until the full list arrives.
     */
    public static void openActivity(Activity activity, TopicBean chosen, List<TopicBean> hotTopics, int from) {
        Intent intent = new Intent(activity, TopicListAllTextActivity.class);
        intent.putExtra(EXTRA_CHOSEN, chosen);
        // A null list becomes an empty one, and the copy into an ArrayList lets the list go
        // through the Serializable overload of putExtra.
        intent.putExtra("hotTopics", (Serializable) new ArrayList<>(hotTopics == null ? new ArrayList<TopicBean>() : hotTopics));
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_topic_list_all;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        chosen = (TopicBean) getIntent().getSerializableExtra(EXTRA_CHOSEN);
        // An intent without the extra behaves as if it came from the publish page.
        from = getIntent().getIntExtra(EXTRA_FROM, FROM_PUBLISH);
        List<TopicBean> hot = (List<TopicBean>) getIntent().getSerializableExtra("hotTopics");
        if (hot != null) {
            topics.addAll(hot);
        }
        adapter = new BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_topic_all, topics) {
            @Override
            protected void convert(BaseViewHolder helper, TopicBean item) {
                helper.setText(R.id.tv_topic_name, "#" + item.getName() + "#");
                // Matches by topicId rather than by object, because chosen and the rows are
                // separate objects read back from the intent or the server; for example chosen id
                // 5 marks the row whose id is 5 in either list.
                boolean isChosen = chosen != null && chosen.getTopicId() == item.getTopicId();
                helper.setTextColor(R.id.tv_topic_name, Color.parseColor(isChosen ? "#F7736E" : "#262B3D"));
            }
        };
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes topics directly, so the rows and the list must stay in the same
                // order.
                TopicBean topic = topics.get(position);
                if (from == FROM_PUBLISH) {
                    setResult(RESULT_CHOOSE, new Intent().putExtra("choosetopicBeanInText", topic));
                    finish();
                } else {
                    TopicDetailsActivity.openActivity(TopicListAllTextActivity.this, topic.getTopicId(), topic.getName(),
                            TopicDetailsActivity.SOURCE_ALLTOPIC_CARD);
                }
            }
        });
        // Requests every topic; the answer arrives through the observer set in initDataObserver.
        model.getTopicList();
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, DynamicModel.class);
        model.getAllTopicData().observe(this, new Observer<SquareHotTopicBean>() {
            @Override
            public void onChanged(@Nullable SquareHotTopicBean bean) {
                // Drops the hot topics entirely; bean is non-null here because getTopicList only
                // publishes answers that hold a topic list.
                topics.clear();
                topics.addAll(bean.getTopicList());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
