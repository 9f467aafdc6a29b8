/*
 * Shows a vertical list of question-and-answer entries loaded through a view model, with
 * pull-to-refresh, an empty view and a label for the bean's fail number. initDataObserver gets the
 * model, observes list and error data, fires the first request and sets firstIn so the next
 * onResume skips a duplicate request, while later resumes reload. Each list update refills the
 * static mData list that the adapter shares, then reports a count to analytics. EventBus
 * registration spans initViews to onDestroy and delivers events that open a reward dialog after a
 * delay.
 */
package com.yy.leopard.business.fastqa.girl;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.fastqa.girl.activity.GirlAnswerActivity;
import com.yy.leopard.business.fastqa.girl.adapter.BestQaAdapter;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.business.fastqa.girl.dialog.QaAnswerSuccessDialog;
import com.yy.leopard.business.fastqa.girl.model.BestQaModel;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.databinding.ActivityBestQaBinding;
import com.yy.leopard.event.BestQaShowDialogEvent;
import com.yy.util.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BestQaActivity extends BaseActivity<ActivityBestQaBinding> {
    private BestQaModel model;
    /**
     * The adapter holds this same list object, so updates must mutate it in place; assigning a new
     * list would leave the adapter showing stale data.
     */
    public static List<BestQaBean.QaViewsBean> mData;
    private BestQaAdapter adapter;
    /**
     * Set to 1 right after the first request in initDataObserver, so the next onResume consumes
     * the flag instead of requesting again.
     */
    int firstIn = 0;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BestQaActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_best_qa;
    }

    @Override
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Recreated here and handed straight to the adapter, so the field and the adapter's list
        // start as one instance.
        mData = new ArrayList<>();
        adapter = new BestQaAdapter(R.layout.item_best_qa, mData);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh reuses the normal request; both the data and the error observer stop the
        // spinner.
        mBinding.swipeRefresh.setOnRefreshListener(() -> requestRankingList());

        mBinding.layoutMyAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GirlAnswerActivity.openActivity(BestQaActivity.this);
                /**事件统计**/
                UmsAgentApiManager.clickQMyAnswer();
            }
        });

        mBinding.layoutRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the base domain from preferences plus a fixed H5 path,
                // opened in the common web view with an empty title.
                StringBuilder sb = new StringBuilder(PreferenceUtil.getBaseDomainByHttps("http://app.example"));
                sb.append("/h5/release/#/getRanListByGift");
                CommonWebViewActivity.openActivity(BestQaActivity.this, "", sb.toString(), null);
                /**事件统计**/
                UmsAgentApiManager.clickQaRank();

            }
        });

        mBinding.layoutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiJiActivity.openActivity(BestQaActivity.this);
                /**事件统计**/
                UmsAgentApiManager.clickQaTips();

            }
        });

    }

    /**
     * Depends on model, which is only assigned in initDataObserver; calling this earlier would
     * throw a NullPointerException.
     */
    private void requestRankingList() {
        model.requestBestQaListData();
    }


    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, BestQaModel.class);
        model.getBestQaListData().observe(this, new Observer<BestQaBean>() {
            @Override
            public void onChanged(@Nullable BestQaBean qatsBeans) {
                // Clearing and refilling keeps the adapter's list reference valid; a null bean or
                // a null getQaViews result would throw here.
                mData.clear();
                mData.addAll(qatsBeans.getQaViews());
                // The empty view is shown exactly when the refilled list has no entries.
                if (mData.size() <= 0) {
                    mBinding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.emptyView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // Runs after mData is refilled, so the count reflects the newest data.
                pointStatistical();
                if (mBinding.swipeRefresh.isRefreshing()) {
                    mBinding.swipeRefresh.setRefreshing(false);
                }
                // The label appears only for a positive fail number; zero or a negative value
                // hides it.
                if (qatsBeans.getFailNum() > 0) {
                    mBinding.tvFailNum.setVisibility(View.VISIBLE);
                    mBinding.tvFailNum.setText("未通过" + " " + qatsBeans.getFailNum());
                } else {
                    mBinding.tvFailNum.setVisibility(View.GONE);
                }
            }
        });

        requestRankingList();
        firstIn = 1;
        // On an error update the list is redrawn from the current data and the spinner stops.
        model.getErrorStatData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                adapter.notifyDataSetChanged();
                if (mBinding.swipeRefresh.isRefreshing()) {
                    mBinding.swipeRefresh.setRefreshing(false);
                }
            }

        });
    }

    /**
     * 事件统计
     */
    private void pointStatistical() {
        // Counts entries whose fastQA answer status is -1, e.g. statuses 0, -1, -1 give 2, sent as
        // the string "2".
        int wftgNum = 0;
        for (BestQaBean.QaViewsBean bean : mData) {
            if (bean.getFastQA().getAnsStatus() == -1) {
                wftgNum = wftgNum + 1;

            }
        }


        /**事件统计**/
        UmsAgentApiManager.qaListPageView("" + wftgNum);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BestQaShowDialogEvent event) {
        // Events with an empty money text or a zero integral number open no dialog.
        if (TextUtils.isEmpty(event.getMoneyNum()) || event.getIntegralNum() == 0) {
            return;
        }
        // The subscriber runs on the main thread, so this Handler posts back to it; the dialog
        // appears 500 ms after the event.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                QaAnswerSuccessDialog qaAnswerSuccessDialog = QaAnswerSuccessDialog.newInstance(event.getIntegralNum(), event.getMoneyNum(), true);
                // The analytics event and show happen together, only when the dialog is not
                // already added.
                if (!qaAnswerSuccessDialog.isAdded()) {
                    /**事件统计**/
                    UmsAgentApiManager.onEvent("xq100QARewardPopupView");
                    qaAnswerSuccessDialog.show(getSupportFragmentManager());
                }
            }
        }, 500);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after setup only resets the flag, since initDataObserver already sent
        // the request; every later resume reloads the list.
        if (firstIn == 1) {
            firstIn = 0;
            return;
        }
        requestRankingList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check avoids unregistering an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
