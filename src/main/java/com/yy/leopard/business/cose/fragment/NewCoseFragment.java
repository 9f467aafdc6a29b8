/*
 * Shows a paged feed of cose items with pull-to-refresh and one shared inline video player, plus a
 * one-tap match entry for male users. initDataObserver subscribes to the list and start-game
 * results and then requests the first page. Refresh and load-more go back through the same
 * CoseModel, and the single list observer merges each response into mData according to the
 * isPullToRefresh and isLoadMore flags. Video playback is driven by lifecycle callbacks,
 * visibility changes and scroll-idle events, and plays only while the fragment is both visible and
 * resumed. Match taps call fastQaUser, whose result opens the quiz screen or, once the shared play
 * counter reaches zero, the VIP page.
 */
package com.yy.leopard.business.cose.fragment;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.singleclick.XClickUtil;
import com.yy.leopard.business.cose.model.CoseModel;
import com.yy.leopard.business.cose.response.CoseBean;
import com.yy.leopard.business.cose.response.CoseListResponse;
import com.yy.leopard.business.cose.response.GetFixNumUserInfosResponse;
import com.yy.leopard.business.cose.response.StartGameResponse;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.holder.MatchOneVOneHolder;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.space.adapter.NewCoseAdapter;
import com.yy.leopard.business.space.inter.CoseItemListener;
import com.yy.leopard.databinding.FragmentNewCoseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版Cose页面
 */
public class NewCoseFragment extends BaseFragment<FragmentNewCoseBinding> implements CoseItemListener {
    private CoseListResponse mResponse;
    /**
     * This is the backing list given to the adapter. It is changed in place, and
     * notifyDataSetChanged follows each change.
     */
    private List<CoseBean> mData = new ArrayList<>();
    /**
     * Set by a swipe refresh and consumed by the next list response, which then clears mData
     * before appending.
     */
    private boolean isPullToRefresh;
    /**
     * Blocks a second load-more request until a list response arrives.
     */
    private boolean isLoadMore;
    private AliTextureVideoView mVideoPlayerView;
    private CoseModel model;
    private FavorGradeModel favorGradeModel;
    private NewCoseAdapter adapter;
    private MatchOneVOneHolder matchOneVOneHolder;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last scroll state, so onScrolled reacts only while scrolling is not idle.
     */
    private int currentState = 0;//RecyclerView 当前滚动状态

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_cose;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page stops the match animation and pauses the video. Showing it only restarts
        // the animation, because video resumes from onResume or on scroll idle.
        if (isVisibleToUser) {
            isPlayMatchOneVOneAnim(true);
        } else {
            isPlayMatchOneVOneAnim(false);
            //切章外面tab的时候需要处理video
            setVideoState();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPlayMatchOneVOneAnim(true);
        setVideoState();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPlayMatchOneVOneAnim(false);
        setVideoState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is created in initViews, so this assumes initViews has run.
        mVideoPlayerView.release();
    }

    @Override
    public void initViews() {
        // A single player is created here and handed to the adapter, and onDestroy releases it.
        mVideoPlayerView = new AliTextureVideoView(getContext());

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new NewCoseAdapter(R.layout.item_new_cose, mData, getActivity());
        adapter.setCoseItemListener(this);
        adapter.setVideoPlayerView(mVideoPlayerView);

        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);

        matchOneVOneHolder = new MatchOneVOneHolder(getActivity());
        // Male users get the floating match button and the match header at the top of the list.
        if (UserUtil.isMan()) {
            mBinding.iv1v1Image.setVisibility(View.VISIBLE);
            //添加头部一键匹配框
            adapter.addHeaderView(matchOneVOneHolder.getRootView());
            //第一次 显示 手指
            if (ShareUtil.getUserInt("MATCH_ONE_V_ONE_FINGER", 0) <= 0) {
                //播放完了 就不再闪烁
                ShareUtil.saveUserInt("MATCH_ONE_V_ONE_FINGER", ShareUtil.getUserInt("MATCH_ONE_V_ONE_FINGER", 0) + 1);
                // The stored counter starts at 0, so the finger hint appears on the first visit
                // only. The value becomes 1, and later visits skip it.
                matchOneVOneHolder.showFinger();
            }
        } else {
            // Female users get a fixed title bar instead, and the refresh layout is shifted down
            // 50dp to sit below it.
            mBinding.iv1v1Image.setVisibility(View.GONE);

            mBinding.titleLayout.setVisibility(View.VISIBLE);
            UIUtils.setMargins(mBinding.swipeRefreshLayout, 0, UIUtils.dip2px(50), 0, 0);

        }
    }

    @Override
    public void initEvents() {
        // The header asks for fresh head data through this callback.
        matchOneVOneHolder.setLoadHeadListener(new MatchOneVOneHolder.OnLoadHeadListener() {
            @Override
            public void onLoad() {
                loadHeads();
            }
        });

        matchOneVOneHolder.setClick1v1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTo1v1(view);
            }
        });

        mBinding.iv1v1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTo1v1(view);
            }
        });

        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh = true;
                mBinding.swipeRefreshLayout.setRefreshing(true);
                // Zero for both times and for the page number asks for the first page.
                model.requestCoseList(0, 0, 0);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor comes from the last successful response, so this needs mResponse to
                // have been set. A pending load-more blocks further requests until the observer
                // resets the flag.
                if (!isLoadMore) {
                    model.requestCoseList(mResponse.getMainTime(), mResponse.getOtherTime(), mResponse.getPageNum());
                    isLoadMore = true;
                }
            }
        }, mBinding.recyclerView);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentState = newState;
                if (currentState == RecyclerView.SCROLL_STATE_IDLE) {//状态为空闲时去控制是否要播放或暂停
                    // When scrolling stops, the fully visible rows are checked again without the
                    // flash flag.
                    changeVideo(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (currentState != RecyclerView.SCROLL_STATE_IDLE) {//滚动中去让标题消失
                    if (UserUtil.isMan()) {
                        // Only male users have the title toggled by scrolling. For others it stays
                        // visible from initViews.
                        judgeTitleLayoutShow(dy);
                    }
                }
            }
        });

    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, CoseModel.class);
        favorGradeModel = ViewModelProviderHelper.getViewModel(this, FavorGradeModel.class);
        model.getStartGameResponse().observe(this, new Observer<StartGameResponse>() {
            @Override
            public void onChanged(@Nullable StartGameResponse responses) {
                if (responses != null && !TextUtils.isEmpty(responses.getUserId())) {
                    // Non-VIP users go to the VIP page when the shared Constant.pageSize counter
                    // is 0. Otherwise the counter is decremented and the quiz screen opens for the
                    // matched user. Example: pageSize 1 allows one more play and leaves 0.
                    if (!UserUtil.isVip() && Constant.pageSize == 0) {
                        //引导开通会员
                        openVip();
                    } else {
                        Constant.pageSize--;
                        FastQaActivity.openActivity(getActivity(),
                                responses.getUserId(),
                                responses.getUserNickname(),
                                responses.getUserIcon(),
                                0,
                                3,
                                responses.getTemptationOfMindImg(),
                                responses.getUserAge());
                    }
                } else {
                    UIUtils.showToast("暂时没有女生可以互动啦，明天再来吧");
                }

            }
        });
        model.getMCoseListData().observe(this, new Observer<CoseListResponse>() {
            @Override
            public void onChanged(@Nullable CoseListResponse response) {
                // The spinner stops on every response, failures included.
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // A null response or an AAC status of -1 counts as a failure. A pending load-more
                // is marked failed, both flags reset, and the shown list stays unchanged.
                if (response == null || response.getAacStatus() == -1) {
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                    isPullToRefresh = false;
                    isLoadMore = false;
                    return;
                }
                mResponse = response;
                // A hasNext of 0 ends paging, so the adapter stops asking for more.
                if (mResponse.getHasNext() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // A refresh replaces the list and a load-more appends to it. Example: after page 2
                // the list holds the rows of pages 1 and 2, and a swipe then leaves only the new
                // first page.
                if (isPullToRefresh) {
                    mData.clear();
                    isPullToRefresh = false;
                } else if (isLoadMore) {
                    isLoadMore = false;
                }
                mData.addAll(response.getCoseList());
                adapter.notifyDataSetChanged();

                // The 500 ms delay gives the RecyclerView time to lay out the new rows before the
                // fully visible positions are read with the flash flag set.
                if (isPullToRefresh || response.getPageNum() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeVideo(true);
                        }
                    }, 500);
                }
            }
        });
        // On creation the spinner shows until the list observer stops it.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        //加载顶部入口
        loadHeads();
        //加载数据列表
        model.requestCoseList(0, 0, 0);
    }

    /**
     * 加载头部入口
     */
    private void loadHeads() {
        // Head data is loaded only for male users, since only they have the match header.
        if (UserUtil.isMan()) {
            model.getFixNumUserInfos().observe(this, new Observer<GetFixNumUserInfosResponse>() {
                @Override
                public void onChanged(@Nullable GetFixNumUserInfosResponse responses) {
                    if (responses != null) {
                        matchOneVOneHolder.setData(responses);
                    }
                }
            });
        }
    }

    /**
     * 快速匹配（最前面那个入口）
     */
    private void clickTo1v1(View view) {
        // Taps on the same view within 1000 ms are ignored.
        if (XClickUtil.isFastDoubleClick(view, 1000)) {
            return;
        }
        if (model != null) {
            // The match result arrives through the start-game observer, not here.
            model.fastQaUser();
        }
        matchOneVOneHolder.hideFinger();
    }

    /**
     * 开启或者取消 动画
     */
    private void isPlayMatchOneVOneAnim(boolean isPlayNow) {
        // The holder is null until initViews runs, and setUserVisibleHint can fire before that.
        if (matchOneVOneHolder == null) {
            return;
        }
        if (isPlayNow) {
            //播放
            matchOneVOneHolder.playAnim();
        } else {
            //暂停，重置
            matchOneVOneHolder.cancelAnim();
        }
    }

    /**
     * 引导开通会员
     */
    private void openVip() {
        if (ShareUtil.getUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.lastPageName = Constant.userId;
            ShareUtil.saveUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.lastPageName = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        PayInterceptH5Activity.openVIP(getActivity(), 10);
    }

    private void setVideoState() {
        try {
            // The adapter is null until initViews runs, and lifecycle and visibility callbacks can
            // arrive earlier. Any exception from the player is caught and logged instead of ending
            // the page.
            if (adapter == null) {
                return;
            }
            // Plays only while the fragment is both visible in the pager and resumed. Otherwise
            // the shared player is paused.
            if (getUserVisibleHint() && isResumed()) {
                changeVideo(true);
            } else {
                mVideoPlayerView.pause();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void changeVideo(boolean isFlashView) {
        if (getUserVisibleHint() && isResumed()) {
            // These return -1 when no row is fully visible, and that value is passed to the
            // adapter unchanged.
            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            adapter.setVisiblePosition(isFlashView, firstVisibleItem, lastVisibleItem);
        }
    }

    @Override
    public void setLikeYouOnClick(long boyId) {
        // Sends the liked user's id with the fixed arguments 1 and 0.
        favorGradeModel.setFavorChoose(boyId, 1, 0);
    }


    /**
     * Running sum of vertical scroll deltas, which is positive when scrolling down.
     */
    private int mDistance = 0;

    private void judgeTitleLayoutShow(int dy) {
        mDistance += dy;
        // Example: with a 50px title bar the threshold is 150px. The bar appears once the total
        // downward scroll reaches 150px and hides again below that.
        int rVMeasuredHeight = mBinding.titleLayout.getMeasuredHeight() * 3;
        if (mDistance >= rVMeasuredHeight) {
            mBinding.titleLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.titleLayout.setVisibility(View.GONE);
        }
    }

}
