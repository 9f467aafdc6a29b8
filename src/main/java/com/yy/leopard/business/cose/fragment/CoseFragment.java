/*
 * Fills a two-column feed from CoseModel's page answers and slips a single banner cell in front of
 * them whenever TimeGiftModel reports running activities. A pull to refresh or the first load asks
 * for the page (0, 0, 0) and replaces the list; a load-more asks with the cursor of the last good
 * page and appends to it. Two flags, isPullToRefresh and isLoadMore, carry the kind of request to
 * the page observer, which clears both on every answer. The refresh and load-more listeners use
 * the models, so initDataObserver must have run before either can fire. Banner looping and video
 * play follow whether the page is both visible and resumed.
 */
package com.yy.leopard.business.cose.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItem;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.business.cose.adapter.CoseAdapter;
import com.yy.leopard.business.cose.model.CoseModel;
import com.yy.leopard.business.cose.response.CoseBean;
import com.yy.leopard.business.cose.response.CoseListResponse;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.square.holder.SquareRecommendHeadHolderFirstpage;
import com.yy.leopard.business.square.model.TimeGiftModel;
import com.yy.leopard.databinding.FragmentCoseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The women's home feed: recommended users as a two-column grid of cards (CoseAdapter), the first
 * cell being the banner of the running activities when there are any. Pull to refresh, paged by
 * the cursor of the last page; the first video card in view plays muted. A card opens the user's
 * space.
 */
public class CoseFragment extends BaseFragment<FragmentCoseBinding> {
    /**
     * Item type reported by the banner cell, and by no other item in mData.
     */
    private static final int TYPE_BANNER = 2;
    /**
     * Entry source handed to OtherSpaceActivity when a card is opened from this feed.
     */
    private static final int SOURCE_COSE = 1;

    /**
     * A single shared instance: the class does not override equals, so contains and remove match
     * only this object, and mData never holds more than one banner cell.
     */
    private final MultiItem bannerItem = new MultiItem() {
        @Override
        public int getItemType() {
            return TYPE_BANNER;
        }
    };
    /**
     * The list given to the adapter; every change made here is followed by notifyDataSetChanged.
     */
    private final List<MultiItem> mData = new ArrayList<>();
    private CoseAdapter adapter;
    private GridLayoutManager layoutManager;
    private AliTextureVideoView mVideoPlayerView;
    private SquareRecommendHeadHolderFirstpage bannerHolder;
    private CoseModel model;
    private TimeGiftModel bannerModel;
    /**
     * Last good page, whose cursor feeds the next load-more; it is null until a page arrives, and
     * load-more does nothing until then.
     */
    private CoseListResponse mResponse;
    private boolean isPullToRefresh;
    private boolean isLoadMore;
    /**
     * Set by the banner observer and read when a first page rebuilds the list, so the banner
     * survives a refresh.
     */
    private boolean hasBanner;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cose;
    }

    @Override
    public void initViews() {
        // One player view shared through the adapter; it is paused by setPlayState and released in
        // onDestroy.
        mVideoPlayerView = new AliTextureVideoView(getContext());
        layoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new CoseAdapter(mData);
        adapter.setVideoPlayerView(mVideoPlayerView);
        bannerHolder = new SquareRecommendHeadHolderFirstpage(getActivity());
        adapter.setBannerView(bannerHolder);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request so that the answer replaces the list instead of appending
                // to it.
                isPullToRefresh = true;
                model.requestCoseList(0, 0, 0);
                bannerModel.requestBanner();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Blocks a second request while one is still out; the observer clears isLoadMore
                // on any answer.
                if (!isLoadMore && mResponse != null) {
                    isLoadMore = true;
                    model.requestCoseList(mResponse.getMainTime(), mResponse.getOtherTime(), mResponse.getPageNum());
                }
            }
        }, mBinding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes mData, banner included, so the instanceof check keeps a tap
                // on the banner from opening a space.
                MultiItem item = mData.get(position);
                if (item instanceof CoseBean) {
                    OtherSpaceActivity.openActivity(getActivity(), Long.parseLong(((CoseBean) item).getUserId()), SOURCE_COSE);
                }
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled scroll moves the video, never each scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    changeVideo(false);
                }
            }
        });
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, CoseModel.class);
        bannerModel = ViewModelProviderHelper.getViewModel(this, TimeGiftModel.class);
        model.getMCoseListData().observe(this, new Observer<CoseListResponse>() {
            @Override
            public void onChanged(@Nullable CoseListResponse response) {
                // The spinner stops on every answer, whether it succeeded or failed.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                // CoseModel marks a failed or empty answer with aacStatus -1; loadMoreFail is
                // called only while a load-more is pending, so a failed refresh leaves the footer
                // alone.
                if (response == null || response.getAacStatus() == -1) {
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                    isPullToRefresh = false;
                    isLoadMore = false;
                    return;
                }
                mResponse = response;
                // A pageNum of 1 or less counts as a first page: an answer with pageNum 1 clears
                // the list and re-adds the banner, one with pageNum 3 is appended.
                if (isPullToRefresh || response.getPageNum() <= 1) {
                    mData.clear();
                    if (hasBanner) {
                        mData.add(bannerItem);
                    }
                }
                isPullToRefresh = false;
                isLoadMore = false;
                // Never null here, because CoseModel marks an answer with a null list as a
                // failure.
                mData.addAll(response.getCoseList());
                adapter.notifyDataSetChanged();
                // hasNext 0 ends load-more, so the adapter asks for no further pages.
                if (response.getHasNext() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                changeVideo(true);
            }
        });
        bannerModel.getBannerListResponseMutableLiveData().observe(this, new Observer<BannerListResponse>() {
            @Override
            public void onChanged(@Nullable BannerListResponse response) {
                bannerHolder.setData(response);
                // The banner is wanted only when the answer carries a non-empty list of
                // activities; a null answer removes it.
                hasBanner = response != null && response.getLuckyActivityList() != null && !response.getLuckyActivityList().isEmpty();
                // It is inserted at 0 only when missing, so a repeated banner answer adds no
                // second cell.
                if (hasBanner && !mData.contains(bannerItem)) {
                    mData.add(0, bannerItem);
                } else if (!hasBanner) {
                    mData.remove(bannerItem);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The first load has isPullToRefresh false, but its answer for the first page still clears
        // the list through the pageNum check.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        model.requestCoseList(0, 0, 0);
        bannerModel.requestBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setPlayState();
    }

    @Override
    public void onResume() {
        super.onResume();
        setPlayState();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPlayState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerHolder != null) {
            bannerHolder.stopLoop();
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
    }

    /** The banner turns and the video plays only while the page is shown and resumed. */
    private void setPlayState() {
        // setUserVisibleHint may arrive before initViews; until then the holder and the player do
        // not exist.
        if (adapter == null) {
            return;
        }
        if (getUserVisibleHint() && isResumed()) {
            bannerHolder.startLoop();
            changeVideo(true);
        } else {
            bannerHolder.stopLoop();
            // Only paused here; the player is released in onDestroy.
            mVideoPlayerView.pause();
        }
    }

    private void changeVideo(boolean isFirst) {
        if (getUserVisibleHint() && isResumed()) {
            // isFirst is true after new data or on resume and false after a scroll settles; the
            // range holds only cards that are fully in view.
            adapter.setVisiblePosition(isFirst, layoutManager.findFirstCompletelyVisibleItemPosition(),
                    layoutManager.findLastCompletelyVisibleItemPosition());
        }
    }
}
