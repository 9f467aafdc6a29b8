/*
 * Shows a recommended feed in a two-column staggered grid and keeps it in step with three server
 * responses: the first page, pull-to-refresh pages and appended load-more pages. Views and the
 * adapter are built first, then the listeners, then the observers, which end by sending the first
 * request. Every applied non-null response overwrites the paging fields, and the next refresh or
 * load-more request sends them back. Two busy flags stop duplicate requests, and a third discards
 * a load-more page that was still pending when a refresh replaced the list.
 */
package com.yy.leopard.business.cose.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.business.dynamic.model.ActionDetailsModel2;
import com.yy.leopard.business.space.adapter.SquareAdapter;
import com.yy.leopard.business.space.inter.SquareItemListener;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.model.SquareRecommendListModel;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.databinding.FragmentNewSquareBinding;

import java.util.ArrayList;
import java.util.List;

public class SquareRecommendFragment extends BaseFragment<FragmentNewSquareBinding> implements SquareItemListener {
    /**
     * Paging values copied from the latest applied response by setParameter: firstReqTime and
     * ruleOutList go into refresh requests, and the last-data pair goes into load-more requests.
     */
    private long firstReqTime;
    private String lastDataTimeCol = "";
    private long lastDataTIme;
    private String ruleOutList = "";
    private SquareRecommendListModel squareRecommendListModel;
    private ActionDetailsModel2 actionDetailsModel;
    private List<DynamicList> mData = new ArrayList<>();
    private SquareAdapter adapter;
    /**
     * True from the moment a refresh starts until its response arrives; a swipe while it is set
     * sends nothing.
     */
    private boolean isPullToRefresh;
    /**
     * True while a load-more request is pending; the refresh observer reads it to decide whether
     * that page must be dropped.
     */
    private boolean isLoadMore;
    /**
     * Set when a refresh lands during a pending load-more; the next load-more response is then
     * discarded once and the flag is cleared.
     */
    private boolean dropPendingLoadMore;
    private StaggeredGridLayoutManager layoutManager;

    @Override
    public void initViews() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between columns by itself;
        // the scroll listener below asks for span reassignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        adapter = new SquareAdapter(R.layout.item_new_square_list, mData, getActivity());
        adapter.setSquareItemListener(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        // Reads adapter, so initViews must already have run.
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isPullToRefresh) {
                    isPullToRefresh = true;
                    requestPullData();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadMore) {
                    isLoadMore = true;
                    requestLoadMoreData();
                }
            }
        }, mBinding.recyclerView);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item sits in whenever the scroll state changes, so
                // gaps left by changed item heights can be closed.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    protected void initDataObserver() {
        squareRecommendListModel = ViewModelProviderHelper.get(this, SquareRecommendListModel.class);
        actionDetailsModel = ViewModelProviderHelper.get(this, ActionDetailsModel2.class);
        // First page: replaces the list; a null response marks the footer as failed, and an empty
        // list marks the end of the data.
        squareRecommendListModel.getListResponseMutableLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                if (null != squareRecommentListResponse) {
                    setParameter(squareRecommentListResponse);

                    if (!CollectionUtils.isEmpty(squareRecommentListResponse.getDynamicList())) {
                        mData.clear();
                        mData.addAll(squareRecommentListResponse.getDynamicList());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
        squareRecommendListModel.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                // Cleared first so the next scroll to the bottom can request again, even when this
                // page is dropped or has failed.
                isLoadMore = false;
                // A page requested before the latest refresh belongs to the old list.
                if (dropPendingLoadMore) {
                    dropPendingLoadMore = false;
                    // The footer is reset so loading can trigger again, but the stale page and its
                    // paging values are not applied.
                    adapter.loadMoreComplete();
                    return;
                }
                if (null != squareRecommentListResponse) {
                    setParameter(squareRecommentListResponse);
                    if (!CollectionUtils.isEmpty(squareRecommentListResponse.getDynamicList())) {
                        mData.addAll(squareRecommentListResponse.getDynamicList());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
        squareRecommendListModel.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // Cleared before the null check so a failed refresh still allows another swipe.
                isPullToRefresh = false;
                if (null != squareRecommentListResponse) {
                    // Example: the user scrolls to the bottom (isLoadMore true, page A requested),
                    // then swipes; the refresh answer arrives first and replaces the list, and
                    // page A is later discarded instead of appended.
                    if (isLoadMore) {
                        dropPendingLoadMore = true;
                    }
                    setParameter(squareRecommentListResponse);

                    // An empty or null refresh leaves the shown items and footer unchanged, though
                    // a non-null empty one still updates the paging values.
                    if (!CollectionUtils.isEmpty(squareRecommentListResponse.getDynamicList())) {
                        mData.clear();
                        mData.addAll(squareRecommentListResponse.getDynamicList());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
        // Sent last because it calls squareRecommendListModel, which is only assigned above.
        requestFirstData();
    }

    private void requestPullData() {
        mBinding.swipeRefreshLayout.setRefreshing(true);
        squareRecommendListModel.getRefreshSquareRecommentListData(firstReqTime, ruleOutList);
    }

    private void requestFirstData() {
        mBinding.swipeRefreshLayout.setRefreshing(true);
        squareRecommendListModel.getSquareRecommentListData2("");
    }

    /**
     * Called for every non-null response of all three kinds except a dropped load-more page, so
     * the latest applied response decides the next requests.
     */
    private void setParameter(SquareRecommentListResponse response) {
        firstReqTime = response.getFirstReqTime();
        ruleOutList = response.getRuleOutList();
        lastDataTimeCol = response.getLastDataTimeCol();
        lastDataTIme = response.getLastDataTime();
    }

    private void requestLoadMoreData() {
        squareRecommendListModel.getMoreSquareRecommentListData(lastDataTIme, lastDataTimeCol);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_square;
    }

    @Override
    public void setGiveLikeOnClick(String dynamicId) {
        actionDetailsModel.normalDynamicPraise(dynamicId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
