/*
 * Shows the dynamic feed of followed users in a two-column staggered grid, with swipe refresh and
 * cursor-based load-more. A refresh comes from a swipe or from the tab becoming visible; both
 * reset the lastDataTIme cursor to "0" and call requestData, while load-more sends the stored
 * cursor. One observer on SquareAttendListModel updates the cursor, replaces or extends mData
 * according to isPullToRefresh, tells the adapter how paging ended and clears both flags. Praise
 * taps from list items are forwarded to ActionDetailsModel2.
 */
package com.yy.leopard.business.cose.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.flyup.common.utils.CollectionsUtil;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.dynamic.model.ActionDetailsModel2;
import com.yy.leopard.business.space.adapter.SquareAdapter;
import com.yy.leopard.business.space.inter.SquareItemListener;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.model.SquareAttendListModel;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.databinding.FragmentNewSquareBinding;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  动态 关注tab
 */
public class SquareAttentionFragment extends BaseFragment<FragmentNewSquareBinding> implements SquareItemListener {
    /**
     * This is the backing list given to the adapter, and it is changed in place.
     */
    private List<DynamicList> mData = new ArrayList<>();
    private SquareAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * While this is set, the next non-empty response replaces mData instead of extending it.
     */
    private boolean isPullToRefresh;//下拉刷新
    private boolean isLoadMore;     //加载更多
    private SquareAttendListModel squareAttendListModel;//动态请求
    private ActionDetailsModel2 actionDetailsModel;
    /**
     * Paging cursor sent with every request. "0" asks for the newest page. A refresh (a swipe or the
     * tab shown) resets it, and each non-null response replaces it.
     */
    private String lastDataTIme = "0";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_square;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every time the tab becomes visible, the feed reloads from the newest page with the
            // spinner shown.
            mBinding.swipeRefreshLayout.setRefreshing(true);
            isPullToRefresh = true;
            lastDataTIme = "0";
            requestData();
        }
    }

    @Override
    public void initViews() {
        // GAP_HANDLING_NONE keeps items in their spans, and the scroll listener below recomputes
        // span assignments.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置statggerdGridLayoutManager的隙间不会移动
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        adapter = new SquareAdapter(R.layout.item_new_square_list, mData, getActivity());
        adapter.setSquareItemListener(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe is ignored while a refresh or a load-more is already in flight.
                if (!isPullToRefresh && !isLoadMore) {
                    isPullToRefresh = true;
                    //将最后的时间赋值给0
                    lastDataTIme = "0";
                    requestData();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only one load-more at a time, and none during a refresh. The observer clears the flag on every outcome.
                if (!isLoadMore && !isPullToRefresh) {
                    isLoadMore = true;
                    requestData();
                }
            }
        }, mBinding.recyclerView);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the cached span assignments on every scroll state change, so the two
                // columns are laid out afresh.
                layoutManager.invalidateSpanAssignments();
            }
        });

    }


    @Override
    protected void initDataObserver() {
        squareAttendListModel = ViewModelProviderHelper.getViewModel(this, SquareAttendListModel.class);
        actionDetailsModel = ViewModelProviderHelper.getViewModel(this, ActionDetailsModel2.class);
        squareAttendListModel.getListResponseMutableLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse recommentListResponse) {
                // The spinner stops on every response.
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                if (recommentListResponse != null) {
                    // The cursor is updated from any non-null response, even one with an empty
                    // list.
                    lastDataTIme = String.valueOf(recommentListResponse.getLastDataTime());
                    if (!CollectionsUtil.isEmpty(recommentListResponse.getDynamicList())) {
                        // On a refresh the old rows are dropped, and the creation time of the
                        // first new item is saved for the user under FIRST_FOCUS_TIME.
                        if (isPullToRefresh) {
                            mData.clear();
                            //记录第一条时间
                            ShareUtil.saveUserLong("FIRST_FOCUS_TIME", recommentListResponse.getDynamicList().get(0).getDynamicInfoView().getCreateTime());
                        }
                        mData.addAll(recommentListResponse.getDynamicList());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    } else {
                        // An empty list ends paging, and on a refresh the rows already shown are
                        // kept.
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A null response marks the load-more as failed and leaves the cursor and the
                    // rows unchanged.
                    adapter.loadMoreFail();
                }
                // Resetting both flags here allows swipe refresh and load-more again.
                isPullToRefresh = false;
                isLoadMore = false;
            }
        });

    }


    @Override
    public void setGiveLikeOnClick(String dynamicId) {
        // Forwards the tapped dynamic id to the praise request.
        actionDetailsModel.normalDynamicPraise(dynamicId);
    }

    //调用请求接口
    private void requestData() {
        // The model is created in initDataObserver, so a call before that sends nothing.
        if (squareAttendListModel != null) {
            squareAttendListModel.getSquareAttendListData(lastDataTIme);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
