/*
 * Runs a full-screen vertical video feed: a RecyclerView with a PagerSnapHelper snaps one item per
 * page, and a single AliTextureVideoView is moved into whichever item is selected. Video lists
 * come from VideoCenterModel's LiveData. A refresh sends the still-valid watched ids and the
 * unread ids so the server can skip them, and a load-more sends the scrollId and page number. Each
 * page selection in turn drives the slide analytics, playback, preloading, seen and unread
 * bookkeeping, and the second-page guide. Watched ids are read from local storage in initViews and
 * written back in onDestroy using the latest expireTime.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.flyup.common.utils.CollectionUtils;
import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ScrollVideoIdUtil;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.cose.utils.RecyclerViewPageChangeListenerHelper;
import com.yy.leopard.business.space.adapter.VideoCenterAdapter;
import com.yy.leopard.business.space.bean.VideoListBean;
import com.yy.leopard.business.space.model.VideoCenterModel;
import com.yy.leopard.databinding.ActivityViedeoCenterBinding;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own loading and rendering listener, so the player's buffering state toggles the
 * shared loading view and the first rendered frame reveals the player.
 */
public class VideoCentreActivity extends BaseActivity<ActivityViedeoCenterBinding> implements View.OnClickListener, IPlayer.OnLoadingStatusListener, IPlayer.OnRenderingStartListener {
    private AliTextureVideoView mVideoPlayerView;

    /**
     * requestVideoData only compares against ACTION_REFRESH, so any other value, including
     * ACTION_LOAD_MORE, is handled as a load-more.
     */
    private static int ACTION_REFRESH = 0X001;//刷新
    private static int ACTION_LOAD_MORE = 0X002; //加载更多
    private VideoCenterModel model;
    private VideoCenterAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper pagerSnapHelper;

    /**
     * Play icon of the item last tapped; it is assigned only inside the click listener and is
     * hidden again whenever playback starts or switches.
     */
    private View currentPlayView;
    /**
     * First-frame image of the selected item; it is hidden once rendering starts and shown again
     * when the player is detached from that item.
     */
    private View currentCoverView;

    /**
     * scrollId 第一次请求传空字符串   当请求为下拉刷新的时候传空字符串
     * 分页请求的时候需要带上
     */
    private String scrollId;
    /**
     * Replaced by the expireTime of each non-empty response and used both to filter ids for
     * refresh requests and when saving ids on destroy.
     */
    private int expireTime = 168;//默认168小时，1周内去重
    /**
     * Reset to 1 on every refresh and then replaced by the page number in each non-empty response,
     * which the next load-more sends back.
     */
    private int pageNum = 1; //当前页num
    /**
     * Also the position resumed by onResume and by delayRunnable, so it must track the page
     * actually on screen.
     */
    private int currentShowPosition = 0;//当前展示的视频位置 ,主要是用于切换视频的时候进行数据埋点
    /**
     * Becomes true whenever a response or an error arrives and false when preload sends a
     * load-more, which allows only one load-more in flight.
     */
    private boolean isLoad;

    /**
     * Maps a video id to the time it was shown; putting an id again updates its time but keeps its
     * original insertion position.
     */
    private LinkedHashMap<String, String> videoIdMap = new LinkedHashMap();
    /**
     * Ids received but not yet shown; they are removed as items are displayed and the rest are
     * sent with each refresh request.
     */
    private HashSet<String> unreadVideoMap = new HashSet(); //未读视频id列表
    private String currentVideoUrl;
    private List<VideoListBean.VideoBean> videoList = new ArrayList<>();
    private boolean isPullToRefresh;//下拉刷新产生的数据

    /**
     * Records the entrance click for analytics before launching the screen.
     */
    public static void openActivity(Activity activity) {
        UmsAgentApiManager.clickVideoZoneEntrance();
        Intent intent = new Intent(activity, VideoCentreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {

        // Nulling the player makes any later selectPlayVideo or switchVideoPlayState call return
        // early instead of touching a released player.
        mVideoPlayerView.release();
        mVideoPlayerView = null;
        super.onDestroy();
        ScrollVideoIdUtil.saveVideoIds(videoIdMap, expireTime); //保存本地已看的视频id
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current page if the player can start, otherwise reloads it through
        // selectPlayVideo.
        switchVideoPlayState(true, currentShowPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        switchVideoPlayState(false, currentShowPosition);
    }

    @Override
    public void initViews() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoPlayerView = new AliTextureVideoView(this);
        mVideoPlayerView.setOnRenderingStartListener(this);
        mVideoPlayerView.setOnLoadingStatusListener(this);
        // The adapter wraps videoList itself, so showData changes that list and then calls
        // notifyDataSetChanged instead of handing over a new one.
        adapter = new VideoCenterAdapter(R.layout.item_video_center, videoList);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mBinding.recyclerView);
        // Replaces the empty map created at the field with the ids stored on an earlier visit.
        videoIdMap = ScrollVideoIdUtil.getVideoIds(); //获取本地已看的视频id
    }

    @Override
    public void initEvents() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag tells the next non-empty showData to clear the old list before
                // appending, so a pull refresh replaces the feed.
                isPullToRefresh = true;
                mBinding.swipeRefreshLayout.setRefreshing(true);
                requestVideoData(ACTION_REFRESH);
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // buriedPoint must run first because it compares the new position with the
                // previous currentShowPosition before overwriting it; the later calls play,
                // prefetch and mark the item as seen.
                buriedPoint(position);
                selectPlayVideo(position);
                preload(position);
                saveVideoId(position);
                removeUnreadVideoId(position);
                showSpaceGuide(position);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        }));
    }

    @Override
    protected void initDataObserver() {

        model = ViewModelProviderHelper.getViewModel(this, VideoCenterModel.class);
        // The first refresh is issued right after the model is obtained, before the observers
        // below are registered.
        requestVideoData(ACTION_REFRESH);
        model.getVideoListData().observe(this, new Observer<VideoListBean>() {
            @Override
            public void onChanged(@Nullable VideoListBean bean) {

                if (mBinding.swipeRefreshLayout.isRefreshing()){
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                isLoad = true;
                // Actions 1 and 2 trigger another refresh instead of showing data, and action 2
                // also clears the seen-id map so every id passes the dedup filter again. Because
                // isPullToRefresh is not set here, the re-requested page is appended to videoList.
                switch (bean.getAction()) {
                    case 1://刷新列表
                    case 2:
                        if (bean.getAction() == 2) {
                            videoIdMap.clear();//清除去重的id
                        }
                        requestVideoData(ACTION_REFRESH);
                        break;
                    default:
                        // Every other action is treated as a page of videos, and the first-use
                        // guide check runs after each one.
                        showData(bean);
                        showFirstGuide();
                        break;
                }
            }
        });

        model.getErrorStatData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer aBoolean) {
                isLoad = true;
                isPullToRefresh = false;
                if (mBinding.swipeRefreshLayout.isRefreshing()){
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // With videos already on screen a failure only shows a toast; with an empty list
                // the empty layout is shown instead.
                if (!CollectionUtils.isEmpty(videoList)){
                    ToolsUtil.showToast("你的小姐姐还没出现，一会再来吧~");
                }else{
                    showEmpy(true);
                }

            }
        });
    }

    /**
     * 请求视频列表
     */
    private void requestVideoData(int requestType) {

        // A refresh restarts at page 1 with an empty scrollId and sends the dedup id lists; a
        // load-more sends empty id strings with the saved scrollId and pageNum.
        if (requestType == ACTION_REFRESH) {
            pageNum = 1;
            model.requestVideoListData(ScrollVideoIdUtil.getValidVideoIds(videoIdMap, expireTime), ScrollVideoIdUtil.joinVideoIds(unreadVideoMap), "", pageNum);
        } else {
            model.requestVideoListData("", "", scrollId, pageNum);
        }
    }


    private void showData(VideoListBean bean) {

        // An empty list shows the empty layout even when earlier pages are still in videoList.
        if (!CollectionUtils.isEmpty(bean.getList())) {
            if (isPullToRefresh){ //如果下拉刷新需要重置list
                isPullToRefresh = false;
                videoList.clear();
            }
            scrollId = bean.getScrollId();
            expireTime = bean.getExpireTime();
            videoList.addAll(bean.getList());
            adapter.notifyDataSetChanged();

            for (VideoListBean.VideoBean videoEntity : bean.getList()) {
                unreadVideoMap.add(videoEntity.getId());
            }
            // pageNum still holds the requested value here, so this branch runs only for a refresh
            // response. It schedules playback 500 ms later through delayRunnable and marks item 0
            // as seen, since no page-selected event fires for the first item.
            if (pageNum == 1) {
                mMyHandler.removeCallbacks(delayRunnable);
                mMyHandler.postDelayed(delayRunnable, 500);
                saveVideoId(0); //保存被展示的视频id
                removeUnreadVideoId(0);

            }
            pageNum = bean.getPageNum();
            showEmpy(false);
        } else {
            showEmpy(true);
        }

    }

    private void preload(int position) {

        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        if (isLoad) {//上次请求是否已返回
            // Counts the items after the current one. For example, with 20 items at position 15,
            // 20 - 16 = 4 is below 5 and triggers a load-more; at position 14 the count is 5 and
            // nothing is sent.
            if (adapter.getData().size() - (position + 1) < 5) {//剩余不足5条时预加载
                requestVideoData(ACTION_LOAD_MORE);
                isLoad = false;
            }
        }


    }

    /**
     * 保存被展示的视频id
     */
    private void saveVideoId(int position) {

        // The position must be a valid index into videoList; only an empty list is guarded
        // against.
        if (CollectionUtils.isEmpty(videoList)) {
            return;
        }
        if (videoIdMap == null) {
            videoIdMap = new LinkedHashMap<>();
        }
        // Stores the current time as text, so a video seen again keeps its map order but gets a
        // new timestamp.
        videoIdMap.put(videoList.get(position).getId(), new SimpleDateFormat("yyyy-M-d HH:mm:ss").format(new Date()));


    }

    private void removeUnreadVideoId(int position) {
        if (CollectionUtils.isEmpty(videoList)) {
            return;
        }
        unreadVideoMap.remove(videoList.get(position).getId());
    }

    private void showSpaceGuide(int position) {
        // Fires only on reaching the second item, and only while the per-user flag is unset, and
        // then it saves the flag so the hint appears once.
        if (position == 1
                && !ShareUtil.getUserBoolean("VIDEO_CENTER_SPACE_GUIDE", false)
                && adapter != null
                && adapter.getData().size() > 1
                && layoutManager.getChildCount() != 0) {
            View view = layoutManager.findViewByPosition(position);
            TextView tvSpaceGuide = view.findViewById(R.id.tv_space_guide);
            tvSpaceGuide.setVisibility(View.VISIBLE);
            ShareUtil.saveUserBoolean("VIDEO_CENTER_SPACE_GUIDE", true);
        }
    }

    private void showFirstGuide() {


        // While the per-user flag is unset, it scrolls the list by 500 px three times, at 0, 700
        // and 1400 ms, and hides the overlay after 2000 ms.
        if (!ShareUtil.getUserBoolean("VIDEO_CENTER_FIRST_GUIDE", false)) {
            mBinding.layoutFirstGuide.setVisibility(View.VISIBLE);
            mBinding.recyclerView.smoothScrollBy(0, 500);
            mBinding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.recyclerView.smoothScrollBy(0, 500);
                }
            }, 700);
            mBinding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.recyclerView.smoothScrollBy(0, 500);
                }
            }, 1400);
            mBinding.layoutFirstGuide.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.layoutFirstGuide.setVisibility(View.GONE);

                }
            }, 2000);
        }

    }

    /**
     * 是否显示空视频数据
     */
    private void showEmpy(boolean isShow) {
        if (isShow) {
            mBinding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutEmpty.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：视频切换埋点
     */
    private void buriedPoint(int currentShowPosition) {
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            return;
        }
        // Moving to a lower position reports 0, and moving forward or staying put reports 1; for
        // example, going from 3 to 2 reports 0.
        if (this.currentShowPosition > currentShowPosition) {
            UmsAgentApiManager.slideVideoZone(0);
        } else {
            UmsAgentApiManager.slideVideoZone(1);
        }
        this.currentShowPosition = currentShowPosition;
    }

    /**
     * 功能描述：延迟播放当前视频
     */
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            switchVideoPlayState(true, currentShowPosition);
        }
    };
    /**
     * 功能描述：根据位置切换视频播放
     */
    private void selectPlayVideo(final int position) {
        // Cancels any pending delayed start so it cannot restart playback after this switch.
        mMyHandler.removeCallbacks(delayRunnable);
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            return;
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.stop();
        }

        // The single player view is taken out of the previous item, whose cover image is shown
        // again so that item displays its first frame.
        if (mVideoPlayerView != null&&mVideoPlayerView.getParent() != null) {
            ((ViewGroup) mVideoPlayerView.getParent()).removeView(mVideoPlayerView);
            if (currentCoverView != null){
                currentCoverView.setVisibility(View.VISIBLE);
            }
        }
        final View viewByPosition = layoutManager.findViewByPosition(position);
        // If the target item is not laid out, the method returns with the player stopped and
        // detached, and nothing plays.
        if (viewByPosition == null){//选中视频还未被加载，不进行操作
            return;
        }
        FrameLayout layoutVideo = viewByPosition.findViewById(R.id.layout_video);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        if (mVideoPlayerView == null){
            return;
        }
        layoutVideo.addView(mVideoPlayerView, params);
        layoutVideo.setOnClickListener(new View.OnClickListener() { //设置播放点击事件
            @Override
            public void onClick(View view) {
                try {
                    currentPlayView = viewByPosition.findViewById(R.id.iv_play);
                    // On any exception thrown by the toggle, the stack trace is printed and the
                    // icon state is left unchanged.
                    if (mVideoPlayerView.getPlayerState() == 3) { //如果为播放状态
                        mVideoPlayerView.pause(); //修改为暂停状态
                        currentPlayView.setVisibility(View.VISIBLE);
                    } else {
                        mVideoPlayerView.start(); //修改为播放状态
                        currentPlayView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        currentCoverView = viewByPosition.findViewById(R.id.iv_video_first_frame);

        // Hides the icon of the previously tapped item, which may belong to a different page.
        if (currentPlayView != null) {
            currentPlayView.setVisibility(View.GONE);
        }
        mBinding.loadingView.setVisibility(View.GONE);
        currentVideoUrl = adapter.getData().get(position).getVideo().getFileUrl();
        // The player stays transparent until onRenderingStart, so the first-frame cover remains
        // visible while the video loads.
        mVideoPlayerView.setAlpha(0f);
        mVideoPlayerView.play(currentVideoUrl, true, true);
    }

    /**
     * Handler used only to post and cancel delayRunnable.
     */
    private static class MyHandler extends Handler {


        private WeakReference<VideoCentreActivity> weakReference;

        public MyHandler(VideoCentreActivity activity) {
            weakReference = new WeakReference<>(activity);
        }
    }

    private MyHandler mMyHandler = new MyHandler(this);

    /**
     * Shared by onResume, onPause and delayRunnable, and it does nothing until the list has items,
     * laid-out children and a live player.
     */
    private void switchVideoPlayState(boolean isPlay, int position) {
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            return;
        }
        if (mVideoPlayerView == null) {
            return;
        }
        if (isPlay) {
            // A player that can simply start is resumed in place; otherwise the video for the
            // position is set up again from its URL.
            if (mVideoPlayerView.isCanStart()) {
                if (currentPlayView != null) {
                    currentPlayView.setVisibility(View.GONE);
                }
                mVideoPlayerView.start();
            } else {
                selectPlayVideo(position);
            }
        } else {
            mVideoPlayerView.pause();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadingBegin() {
        mBinding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingEnd() {
        mBinding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRenderingStart() {
        // Hides the current item's cover and makes the player opaque, the counterpart of the alpha
        // 0 set before play.
        currentCoverView.setVisibility(View.GONE);
        mVideoPlayerView.setAlpha(1f);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_viedeo_center;
    }
}
