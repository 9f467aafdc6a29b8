/*
 * Shows a pull-to-refresh list of lucky activities taken from the banner response of
 * TimeGiftModel, and opens the detail screen for a tapped item. The banner request is sent once
 * the view model is obtained, and sent again on each swipe refresh. Every response goes to the
 * single observer, which stops the spinner and rebuilds the shared list in place. When a response
 * holds exactly one activity, the list is left empty and that activity's detail screen opens at
 * once.
 */
package com.yy.leopard.business.square;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.dynamic.ActionDetailActivity;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.show.response.LuckyActivityList;
import com.yy.leopard.business.square.adapter.ActionDetailsListAdapter;
import com.yy.leopard.business.square.model.TimeGiftModel;
import com.yy.leopard.databinding.ActivityActionDetailsListBinding;
import com.yy.leopard.widget.ScrollSpeedLinearLayoutManger2;

import java.util.ArrayList;
import java.util.List;

public class ActionDetailsListActivity extends BaseActivity<ActivityActionDetailsListBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * only shows new data after notifyDataSetChanged is called.
     */
    private List<LuckyActivityList> topicBeanList = new ArrayList<>();
    /**
     * The last response that had a non-empty activity list. Item clicks index into its list, not
     * into topicBeanList; the positions match because the extra hasMore row is only ever appended
     * at the end.
     */
    private BannerListResponse mListResponse;
    private ActionDetailsListAdapter actionDetailsListAdapter;
    private TimeGiftModel model;

    /**
     * 打开活动列表界面
     * @param activity
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, ActionDetailsListActivity.class);
        // The analytics call runs before the activity starts, once for each open request.
        UmsAgentApiManager.showActivityMiddlePage();
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_action_details_list;
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger2(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actionDetailsListAdapter = new ActionDetailsListAdapter(R.layout.item_action_list, topicBeanList);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(actionDetailsListAdapter);
        actionDetailsListAdapter.setOnItemChildClickListener(this);


    }

    @Override
    protected void initDataObserver() {
        // The request goes out right after the model is obtained, and the observer registered next
        // receives the result; onRefresh sends the same request again.
        model = ViewModelProviderHelper.getViewModel(this, TimeGiftModel.class);
        model.requestBanner();
        model.getBannerListResponseMutableLiveData().observe(this, new Observer<BannerListResponse>() {
            @Override
            public void onChanged(@Nullable BannerListResponse response) {
                // Any delivered response, including a failed or empty one, ends the
                // pull-to-refresh spinner.
                if (mBinding.swipeRefreshLayout.isRefreshing()) {//如果刷新那么关闭刷新动画
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }

                // Only status 0 with a non-empty list changes anything. Otherwise the previous
                // list and mListResponse stay as they were.
                if (response != null && response.getStatus() == 0) {

                    if(response.getLuckyActivityList() != null  && response.getLuckyActivityList().size() > 0) {
                        mListResponse = response;
                        List<LuckyActivityList> topic = response.getLuckyActivityList();
                        // With two or more activities, e.g. 3, the list becomes those 3 items plus
                        // one extra entry flagged hasMore = 1, so the adapter shows 4 rows.
                        if (topic.size()>1) {
                            topicBeanList.clear();
                            topicBeanList.addAll(topic);
                            LuckyActivityList topicBean = new LuckyActivityList();
                            topicBean.setHasMore(1);
                            topicBeanList.add(topicBean);
                            actionDetailsListAdapter.notifyDataSetChanged();
                        } else {
                            // With exactly one activity the list is emptied and the detail screen
                            // opens for index 0 straight away.
                            topicBeanList.clear();
                            actionDetailsListAdapter.notifyDataSetChanged();
                            //如果数据只有一条就直接进入详情
                            toActionDetailsActivity(0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.navi_left_btn);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // Only taps on the rl_item_pic child open details and log the click; taps on other child
        // views are ignored.
        if (i == R.id.rl_item_pic) {
            toActionDetailsActivity(position);
            UmsAgentApiManager.clickMiddlePageActive();
        }
    }

    /**
     * 根据position点击对应的条目跳转对应的详情
     * @param position
     */
    private void toActionDetailsActivity(int position) {
        if (mListResponse != null) {
            // Takes the item at position from the stored response and passes its ids, titles and
            // the path of its third picture (index 2) to the detail screen. Nothing happens before
            // a successful response has arrived.
            LuckyActivityList topicBean = mListResponse.getLuckyActivityList().get(position);
            ActionDetailActivity.openActivity(ActionDetailsListActivity.this, topicBean.getActivityId(), topicBean.getTopicId(), topicBean.getTitle(), topicBean.getTopicName(), topicBean.getPics().get(2).getPath());
        }
    }

    @Override
    public void onClick(View view) {
        int i2 = view.getId();
        if (i2 == R.id.navi_left_btn) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // model is null only before initDataObserver has run.
        if (model != null) {
            model.requestBanner();
        }
    }
}
