/*
 * Shows the posts of one activity or topic in two orders, newest and hottest, and lets the user
 * switch order, refresh, page, like, follow, open photos, profiles and post details, or publish
 * into the activity. Each order has its own list, view model and paging cursors. initViews hides
 * layoutHot and leaves layoutNew shown, so the posts appear through squareRecommendAdapter, which
 * showHot and showNew switch between squareRecommendList2 and squareRecommendList. Server replies
 * arrive through LiveData observers set up in initDataObserver, which update the lists and the
 * firstReqTime/lastDataTIme cursors (and their ...2 twins) that later refresh and load-more
 * requests send back. initEvents needs the view models from initDataObserver and the header views
 * from initViews, and ends by showing the hot order.
 */
package com.yy.leopard.business.dynamic;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyup.common.utils.UIHelper;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgent;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.model.ActionDetailsModel;
import com.yy.leopard.business.dynamic.model.ActionDetailsModel2;
import com.yy.leopard.business.dynamic.response.TopicDetailsResponse;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.square.SquareDetailsActivity;
import com.yy.leopard.business.square.SquareUtils;
import com.yy.leopard.business.square.adapter.SquareRecommendAdapter2;
import com.yy.leopard.business.square.adapter.SquareRecommendNewAdapter;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.databinding.ActivityActionDetailsBinding;
import com.yy.leopard.event.SendActionEvent;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.ScrollSpeedLinearLayoutManger2;
import com.yy.util.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the refresh listener for both swipe layouts and the click listener for the tab, back
 * and publish views, so onRefresh and onClick handle both lists.
 */
public class ActionDetailActivity extends BaseActivity<ActivityActionDetailsBinding> implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Load-more cursor for the newest list: the last post time from the latest first-page,
     * load-more or clearing refresh reply, which load-more sends back to continue after that post.
     */
    private long lastDataTIme;
    /**
     * Time returned with the first page and with each non-empty refresh reply; onRefresh passes it
     * back so the server can report what is new since then.
     */
    private long firstReqTime;
    private ActionDetailsModel model;
    private FollowedModel followedModel;
    /**
     * Scroll distance in pixels below which the pinned tab bar stays hidden. The newest list's
     * scroll listener sets it to the measured height of the banner image, and the hot header's
     * image load sets it to the image height plus 360.
     */
    private int topicRange;
    private int range;
    private List<MultiItemEntity> squareRecommendList = new ArrayList<>();
    private SquareRecommendNewAdapter squareRecommendAdapter;
    /**
     * Copied from each non-empty refresh reply of the newest list and read straight away to choose
     * between prepending and replacing.
     */
    private int isClear;//是否清除旧数据 0不清除，1清除
    private int activityId;
    private String topicId;
    private String activityName;
    private String bgUrl;
    private int rangeHot;
    /**
     * Same flag as isClear, for refresh replies of the hot list.
     */
    private int isClearHot;
    /**
     * Hot-list twins of lastDataTIme and firstReqTime, kept up to date by model2's observers.
     */
    private long lastDataTIme2;
    private long firstReqTime2;
    private List<MultiItemEntity> squareRecommendList2 = new ArrayList<>();
    /**
     * Read only by the two scroll listeners to decide which one drives the pinned tab bar; showHot
     * and showNew both set it to 0.
     */
    private int showPage = 0;//0>最热，最新
    private ActionDetailsModel2 model2;
    private SquareRecommendAdapter2 squareRecommendAdapter2;
    /**
     * Selects the view model used for load-more on the visible adapter, and, plus one, the list
     * that attention reads from.
     */
    private int newShowPage = 0;//0>最新，1>最热
    /**
     * Layout manager of recyclerViewNew, kept as a field so showHot and showNew can scroll past
     * the header.
     */
    LinearLayoutManager layoutManager;

    private TextView tvHotDeploy;
    private TextView tvNewDeploy;
    private ImageView ivHotDeploy;
    private ImageView ivNewDeploy;
    private TextView tvHotDeploy2;
    private TextView tvNewDeploy2;
    private ImageView ivHotDeploy2;
    private ImageView ivNewDeploy2;
    private LinearLayout container;
    private LinearLayout container2;

    /**
     * Whether the newest list's scrolling last made the pinned tab bar visible, and the alpha it
     * had then; showHot and showNew restore the bar from these two values after switching data.
     */
    private boolean isNewShowTop = false;
    private float newShowTopScale = 0.0f;
    /**
     * Hot-list counterparts, written only by the hot list's scroll listener.
     */
    private boolean isHotShowTop = false;
    private float hotShowTopScale = 0.0f;
    /**
     * Theme status copied from the latest successful topic details reply.
     */
    private int themeStatus = 0;
    private String topicName;
    public static final int SOURCE_SQUARE_TITLE = 1;
    public static final int SOURCE_SQUARE_CARD = 2;
    public static final int SOURCE_ALLTOPIC_CARD = 3;
    public static final int SOURCE_ACTION = 4;
    public static final int SOURCE_ACTIVITY = 5;

    /**
     * Starts this screen with all activity and topic extras; FLAG_ACTIVITY_NEW_TASK lets the
     * caller pass a context that is not an activity.
     */
    public static void openActivity(Context context, int activityId, String topicId, String activityName, String topicName, String bgUrl) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("activityName", activityName);
        intent.putExtra("topicName", topicName);
        intent.putExtra("BG_URL", bgUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload but without topicName, so topicName stays null until the newest
     * list's first page supplies it from its first post.
     */
    public static void openActivity(Context context, int activityId, String topicId, String activityName, String bgUrl) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("activityName", activityName);
        intent.putExtra("BG_URL", bgUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_action_details;
    }

    /**
     * Views found in the two list headers by initHeaderView and initHeaderView2; names ending in 2
     * belong to the hot adapter's header.
     */
    private ImageView ivBackDeploy;
    private LinearLayout llNewDeploy;
    private LinearLayout llHotDeploy;
    private LinearLayout llHotDeploy2;
    private LinearLayout llNewDeploy2;
    private TextView tvTopicNameDeploy;
    private TextView tvTopicContentDeploy;
    private RelativeLayout rlEmptyDeploy;
    private ImageView ivBackDeploy2;
    private TextView tvTopicNameDeploy2;
    private TextView tvTopicContentDeploy2;
    private RelativeLayout rlEmptyDeploy2;
    /**
     * Adapter position of the last post whose like button was tapped, in either list. The like
     * observers read it only when the server answers, so a second tap before that answer moves it.
     */
    private int praisePosition;
    /**
     * Message codes for myHandler; each code hides one back-to-top button.
     */
    private final int MSG_UPDATE_TOP_TIME_NEW = 1;
    private final int MSG_UPDATE_TOP_TIME_HOT = 2;
    private MyHandler myHandler;

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only between those calls.
        EventBus.getDefault().register(this);
        myHandler = new MyHandler(this);
        mBinding.backToTopHot.setVisibility(View.GONE);//隐藏热门回到顶部按钮
        // Falls back to the field's current value, 0 on a fresh instance; initEvents skips the
        // first-page requests when the id is 0.
        activityId = getIntent().getIntExtra("activityId", activityId);
        UmsAgentApiManager.seeActivity(activityId);
        topicId = getIntent().getStringExtra("topicId");
        activityName = getIntent().getStringExtra("activityName");
        topicName = getIntent().getStringExtra("topicName");
        bgUrl = getIntent().getStringExtra("BG_URL");
        // The title starts as the activity name and is replaced by the topic name when topic
        // details arrive.
        if (activityName != null) {
            mBinding.tvTitle.setText(activityName);
        }
        Log.e("TAG", "activityId:" + activityId);

        /*最新接口对接*/
        range = ScreenUtils.getScreenHeight(this);
        topicRange = 0;//这里获取不到
        isClear = 0;
        // The custom layout manager only changes scroll speed handling; the list still runs
        // vertically.
        layoutManager = new ScrollSpeedLinearLayoutManger2(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerViewNew.setLayoutManager(layoutManager);
        // squareRecommendAdapter starts on squareRecommendList; showHot and showNew later hand it
        // the other list, so this adapter shows both orders.
        squareRecommendAdapter = new SquareRecommendNewAdapter(squareRecommendList, this);
        setAdapterChildClickListener();
        // Load-more is attached to the visible adapter and picks the view model by newShowPage, so
        // paging follows whichever order the adapter is showing.
        squareRecommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages onward from lastDataTIme (lastDataTIme2 for the hot order), the time of
                // the last post in the previous response.
                if (newShowPage == 1) {
                    model2.getMoreSquareRecommentListData(lastDataTIme2, activityId);
                } else {
                    model.getMoreSquareRecommentListData(lastDataTIme, activityId);
                }
            }
        }, mBinding.recyclerViewNew);
        mBinding.recyclerViewNew.setAdapter(squareRecommendAdapter);
        // The header (banner, topic texts, tabs, empty view) takes adapter position 0, which is
        // why later scrolls to position 1 land on the first post.
        squareRecommendAdapter.addHeaderView(getHeaderView());
        squareRecommendAdapter.notifyDataSetChanged();
        // Must run after addHeaderView, because it looks up views inside the header layout.
        initHeaderView();
        /*最热接口对接*/
        rangeHot = ScreenUtils.getScreenHeight(this);
        isClearHot = 0;
        LinearLayoutManager layoutManagerHot = new ScrollSpeedLinearLayoutManger2(this);
        layoutManagerHot.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerViewHot.setLayoutManager(layoutManagerHot);
        // Second adapter on recyclerViewHot; its click and load-more listeners use
        // squareRecommendList2 and model2 directly.
        squareRecommendAdapter2 = new SquareRecommendAdapter2(squareRecommendList2, this);
        setAdapterChildClickListener2();
        squareRecommendAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                model2.getMoreSquareRecommentListData(lastDataTIme2, activityId);
            }
        }, mBinding.recyclerViewHot);
        mBinding.recyclerViewHot.setAdapter(squareRecommendAdapter2);
        squareRecommendAdapter2.addHeaderView(getHeaderView2());
        squareRecommendAdapter2.notifyDataSetChanged();
        initHeaderView2();

        // Only layoutNew is shown; hot results reach the screen through squareRecommendAdapter
        // once showHot has handed it the hot list.
        mBinding.layoutNew.setVisibility(View.VISIBLE);
        mBinding.layoutHot.setVisibility(View.GONE);
        squareRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvents() {
        // Uses ivBackDeploy2, tvNewDeploy2 and the other header views found in initViews, so this
        // method must run after initViews.
        mBinding.ivBackShrink.setOnClickListener(this);
        ivBackDeploy2.setOnClickListener(this);
        tvNewDeploy2.setOnClickListener(this);
        tvHotDeploy2.setOnClickListener(this);
        ivBackDeploy.setOnClickListener(this);

        tvNewDeploy.setOnClickListener(this);
        tvHotDeploy.setOnClickListener(this);
        mBinding.rlDynamicPublish.setOnClickListener(this);
        mBinding.tvHot.setOnClickListener(this);
        mBinding.tvNew.setOnClickListener(this);
        mBinding.topTabBar.setOnClickListener(this);//切换
        // Drives two things from the newest list's scroll position: the back-to-top button and the
        // fade-in of the pinned tab bar.
        mBinding.recyclerViewNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scollYDistance = SquareUtils.getScollYDistance(mBinding.recyclerViewNew);
                // topicRange becomes the banner image's height once the Glide callback has added
                // the image as the container's first child.
                if (container != null && container.getChildAt(0) != null) {
                    topicRange = container.getChildAt(0).getMeasuredHeight();
                }
                // The button shows while the list scrolls up and hides on any downward move;
                // resetTimeNew also hides it 3 seconds after the last upward move.
                if (dy >= 0) {
                    mBinding.backToTopNew.setVisibility(View.GONE);
                } else {
                    resetTimeNew();
                    mBinding.backToTopNew.setVisibility(View.VISIBLE);
                }
                // 检测是否滑到recyclerview最顶部
                if (!mBinding.recyclerViewNew.canScrollVertically(-1)) {
                    Log.e("TAG", "direction -1: false");
                    mBinding.backToTopNew.setVisibility(View.GONE);
                }
                if (showPage == 0) {
                    // Above the banner the pinned bar stays hidden; past it the bar fades in over
                    // 40 pixels. Example: topicRange 600 and offset 620 give alpha (620 - 600) /
                    // 40 = 0.5, and from offset 640 on the bar is fully opaque.
                    if (scollYDistance <= topicRange) {
                        mBinding.topTabBar.setVisibility(View.GONE);
                        isNewShowTop = false;
                    } else {
                        // isNewShowTop becomes true only on the scroll step that makes the bar
                        // visible.
                        if (mBinding.topTabBar.getVisibility() == View.GONE) {
                            mBinding.topTabBar.setVisibility(View.VISIBLE);
                            isNewShowTop = true;
                        }
                        if ((scollYDistance-topicRange)<40) {
                            newShowTopScale=(scollYDistance-topicRange)/40.0f;
                            mBinding.topTabBar.setAlpha(newShowTopScale);
                        } else {
                            newShowTopScale=1.0f;
                            mBinding.topTabBar.setAlpha(newShowTopScale);
                        }
                    }
            }
        }

        @
        Override
        public void onScrollStateChanged (RecyclerView recyclerView,int newState){
            super.onScrollStateChanged(recyclerView, newState);
            // 在RecyclerView滚动状态改变时的回调函数
        }
    })
    ;

    // Same back-to-top and pinned-bar logic for recyclerViewHot, using getScollYDistance2,
    // resetTimeHot and the hot flags; its bar branch runs only while showPage is 1.
    mBinding.recyclerViewHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scollYDistance2 = SquareUtils.getScollYDistance2(mBinding.recyclerViewHot);
            if (dy >= 0) {
                mBinding.backToTopHot.setVisibility(View.GONE);
            } else {
                resetTimeHot();
                mBinding.backToTopHot.setVisibility(View.VISIBLE);
            }
            // 检测是否滑到recyclerview最顶部
            if (!mBinding.recyclerViewHot.canScrollVertically(-1)) {
                Log.e("TAG", "direction -1: false");
                mBinding.backToTopHot.setVisibility(View.GONE);
            }
        if (showPage==1) {
            if (scollYDistance2 <= topicRange) {
                mBinding.topTabBar.setVisibility(View.GONE);
                isHotShowTop = false;
            } else {
                if (mBinding.topTabBar.getVisibility()==View.GONE){
                    mBinding.topTabBar.setVisibility(View.VISIBLE);
                    isHotShowTop = true;
                }
                if ((scollYDistance2-topicRange) <40) {
                    hotShowTopScale=(scollYDistance2-topicRange)/40.0f;
                    mBinding.topTabBar.setAlpha(hotShowTopScale);
                }else {
                    hotShowTopScale=1.0f;
                    mBinding.topTabBar.setAlpha(hotShowTopScale);
                }
            }
        }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 在RecyclerView滚动状态改变时的回调函数
        }
    });


        //回到顶部按钮监听，显示隐藏监听
        mBinding.backToTopNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the header, so this returns to the very top of the list.
                mBinding.recyclerViewNew.smoothScrollToPosition(0);
            }
        });
        mBinding.backToTopHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.recyclerViewHot.smoothScrollToPosition(0);
            }
        });
        // Footer text and height that the adapter shows once loadMoreEnd is called.
        squareRecommendAdapter.setLoadMoreEndText("没有更多啦");//没有更多啦
        squareRecommendAdapter.setmLoadMoreEndHeight(80);//根据布局高度而定
        // An activity id of 0 means the intent carried no id, and in that case no first page is
        // requested.
        if (activityId != 0) {
            // The reply comes back through getListFirstResponseLiveData2, which initDataObserver
            // observes.
            model.getSquareRecommentListData2(activityId);
        }
        //主动下拉刷新
        mBinding.swipeRefreshNew.setOnRefreshListener(this);
        // Both swipe layouts call the same onRefresh, which refreshes both lists.
        mBinding.swipeRefreshHot.setOnRefreshListener(this);

        squareRecommendAdapter2.setLoadMoreEndText("没有更多啦");//没有更多啦
        squareRecommendAdapter2.setmLoadMoreEndHeight(80);//根据布局高度而定
        if (activityId != 0) {
            model2.getSquareRecommentListData2(activityId);
        }
        // Opens on the hot order. showHot also requests a hot refresh with firstReqTime2, which is
        // still 0 unless a hot first page has already been answered.
        showHot();
    }

    /**
     * Finds the newest header's views, then loads bgUrl as a bitmap and adds it to container as a
     * full-width image.
     */
    private void initHeaderView() {
        ivBackDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_back_deploy);
        llNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.ll_new_deploy);
        tvNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_new_deploy);
        ivNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_new_deploy);
        llHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.ll_hot_deploy);
        tvHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_hot_deploy);
        ivHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_hot_deploy);
        rlEmptyDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.rl_empty);
        container = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.container);
        tvTopicNameDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_topic_name_deploy);
        tvTopicContentDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_topic_content_deploy);

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(bgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int screenWidth = UIHelper.getScreenWidth();
                ImageView imageView = new ImageView(ActionDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The height keeps the bitmap's aspect ratio at screen width. For example, a 750 x
                // 500 bitmap on a 1080-pixel screen gets 1080 * 500 / 750 = 720. Multiplying
                // before dividing keeps integer precision.
                container.addView(imageView, new LinearLayout.LayoutParams(screenWidth, screenWidth * resource.getHeight() / resource.getWidth()));
                imageView.setImageBitmap(resource);
                // The container's background takes the bitmap's bottom-right pixel, so any area
                // around the image matches its edge.
                container.setBackgroundColor(resource.getPixel(resource.getWidth() - 1, resource.getHeight() - 1));
            }
        });
    }

    /**
     * Does the same for the hot adapter's header, and also sets topicRange from the loaded bitmap.
     */
    private void initHeaderView2() {
        ivBackDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_back_deploy2);
        llNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.ll_new_deploy2);
        tvNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_new_deploy2);
        ivNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_new_deploy2);
        llHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.ll_hot_deploy2);
        tvHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_hot_deploy2);
        ivHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_hot_deploy2);
        rlEmptyDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.rl_empty);
        container2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.container2);
        tvTopicNameDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_topic_name_deploy2);
        tvTopicContentDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_topic_content_deploy2);

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(bgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int screenWidth = UIHelper.getScreenWidth();
                ImageView imageView = new ImageView(ActionDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                container2.addView(imageView, new LinearLayout.LayoutParams(screenWidth, screenWidth * resource.getHeight() / resource.getWidth()));
                imageView.setImageBitmap(resource);
                container2.setBackgroundColor(resource.getPixel(resource.getWidth() - 1, resource.getHeight() - 1));
                // topicRange is shared with the newest list's scroll listener, which overwrites it
                // with the measured banner height on its next scroll.
                topicRange = resource.getHeight() + 360;
            }
        });
    }

    @Override
    protected void initDataObserver() {
        followedModel = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        model = ViewModelProviderHelper.getViewModel(this, ActionDetailsModel.class);
        model2 = ViewModelProviderHelper.getViewModel(this, ActionDetailsModel2.class);
        // First page of the newest list.
        model.getListFirstResponseLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                rlEmptyDeploy.setVisibility(View.GONE);
                firstReqTime = squareRecommentListResponse.getFirstReqTime();// 第一次请求的首次点击的时间, 下次刷新的时候需要带着这个时间请求
                lastDataTIme = squareRecommentListResponse.getLastDataTime();// 上次返回的最后一条的动态时间
                // Filtered in place before the emptiness check, so a page made only of incomplete
                // posts counts as empty.
                removeIncompletePosts(squareRecommentListResponse.getDynamicList());
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    squareRecommendList.addAll(squareRecommentListResponse.getDynamicList());
                    squareRecommendAdapter.notifyDataSetChanged();
                    // topicName, which the publish button passes on, is taken from the first post
                    // of the first page.
                    topicName = squareRecommentListResponse.getDynamicList().get(0).getDynamicInfoView().getTopicName();
                } else if (newShowPage == 0) {
                    //显示没有数据的布局
                    rlEmptyDeploy.setVisibility(View.VISIBLE);
                }
            }
        });
        // First page of the hot list. It appends to squareRecommendList2 and notifies
        // squareRecommendAdapter, which shows that list after showHot.
        model2.getListFirstResponseLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                rlEmptyDeploy.setVisibility(View.GONE);//隐藏空布局
                firstReqTime2 = squareRecommentListResponse.getFirstReqTime();// 第一次请求的首次点击的时间, 下次刷新的时候需要带着这个时间请求
                lastDataTIme2 = squareRecommentListResponse.getLastDataTime();// 上次返回的最后一条的动态时间
                removeIncompletePosts(squareRecommentListResponse.getDynamicList());
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    squareRecommendList2.addAll(squareRecommentListResponse.getDynamicList());
                    squareRecommendAdapter.notifyDataSetChanged();
                } else {
                    //显示没有数据的布局
                    rlEmptyDeploy.setVisibility(View.VISIBLE);
                }
            }
        });
        // Next page of the newest list. The cursor moves only when the raw page is non-empty, and
        // if filtering leaves nothing, paging ends just as it does for an empty page.
        model.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    List<DynamicList> thisList = squareRecommentListResponse.getDynamicList();
                    //移除没有动态信息或用户信息的数据
                    removeIncompletePosts(thisList);
                    lastDataTIme = squareRecommentListResponse.getLastDataTime();// 上次返回的最后一条的动态时间
                    if (thisList.size() > 0) {
                        squareRecommendList.addAll(thisList);
                        squareRecommendAdapter.notifyDataSetChanged();
                        squareRecommendAdapter.loadMoreComplete();
                    } else {
                        // Shows the end footer configured in initEvents.
                        squareRecommendAdapter.loadMoreEnd();
                    }
                } else {
                    squareRecommendAdapter.loadMoreEnd();
                }
            }
        });
        // Next page of the hot list. Both adapters get loadMoreComplete or loadMoreEnd, because
        // the hot load-more request can come from either adapter's listener.
        model2.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    List<DynamicList> thisList = squareRecommentListResponse.getDynamicList();
                    //移除没有动态信息或用户信息的数据
                    removeIncompletePosts(thisList);
                    lastDataTIme2 = squareRecommentListResponse.getLastDataTime();// 上次返回的最后一条的动态时间
                    if (thisList.size() > 0) {
                        squareRecommendList2.addAll(thisList);
                        squareRecommendAdapter2.loadMoreComplete();
                        squareRecommendAdapter.notifyDataSetChanged();
                        squareRecommendAdapter.loadMoreComplete();
                    } else {
                        squareRecommendAdapter2.loadMoreEnd();
                        squareRecommendAdapter.loadMoreEnd();
                    }
                } else {
                    squareRecommendAdapter2.loadMoreEnd();
                    squareRecommendAdapter.loadMoreEnd();
                }
            }
        });


        // Refresh reply for the newest list. With isClear 0 the new posts go in front of the old
        // ones and the load-more cursor stays; with 1 the list is replaced and lastDataTIme
        // restarts from the new page. Example: 20 posts shown plus 3 new with isClear 0 gives 23,
        // with the 3 new ones first. An empty reply changes nothing but still stops the spinner.
        model.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    isClear = squareRecommentListResponse.getIsClear();// 是否重置了 0.没有重置，1.重置
                    List<DynamicList> thisList = squareRecommentListResponse.getDynamicList();
                    removeIncompletePosts(thisList);
                    if (isClear == 0) {
                        squareRecommendList.addAll(0, thisList);
                    } else if (isClear == 1) {
                        squareRecommendList.clear();//清除旧的数据，并且顶部插入新的数据
                        squareRecommendList.addAll(0, thisList);
                        lastDataTIme = squareRecommentListResponse.getLastDataTime();
                    }
                    // Updated on every non-empty refresh, so the next refresh asks only for posts
                    // after this one.
                    firstReqTime = squareRecommentListResponse.getFirstReqTime();
                    squareRecommendAdapter.notifyDataSetChanged();
                }
                stopRefreshUI();
            }
        });
        // Same handling for the hot list. It notifies both adapters, because
        // squareRecommendAdapter may be showing this list.
        model2.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                if (squareRecommentListResponse.getDynamicList() != null && squareRecommentListResponse.getDynamicList().size() > 0) {
                    isClearHot = squareRecommentListResponse.getIsClear();// 是否重置了 0.没有重置，1.重置
                    List<DynamicList> thisList = squareRecommentListResponse.getDynamicList();
                    removeIncompletePosts(thisList);
                    if (isClearHot == 0) {
                        squareRecommendList2.addAll(0, thisList);
                    } else if (isClearHot == 1) {
                        squareRecommendList2.clear();//清除旧的数据，并且顶部插入新的数据
                        squareRecommendList2.addAll(0, thisList);
                        lastDataTIme2 = squareRecommentListResponse.getLastDataTime();
                    }
                    firstReqTime2 = squareRecommentListResponse.getFirstReqTime();
                    squareRecommendAdapter2.notifyDataSetChanged();
                    squareRecommendAdapter.notifyDataSetChanged();
                }
                stopRefreshUI2();
            }
        });
        // Like reply from the newest view model. On status 0 the post at praisePosition is updated
        // locally instead of reloading: its like count goes up by one (5 becomes 6) and its like
        // status is set to 1. Any other status shows the server's toast message.
        model.getCommonResponseLiveData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse commonResponse) {
                if (commonResponse.getStatus() == 0) {
                    DynamicList dynamicList1 = (DynamicList) squareRecommendAdapter.getData().get(praisePosition);
                    int dynamicNum1 = dynamicList1.getDynamicInfoView().getLikeNum() + 1;
                    dynamicList1.getDynamicInfoView().setLikeNum(dynamicNum1);
                    dynamicList1.setLikeStatus(1);
                    squareRecommendAdapter.notifyDataSetChanged();
                    // Saves true under this preference key after every successful like.
                    ShareUtil.saveBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                } else {
                    ToolsUtil.showToast(commonResponse.getToastMsg());
                }
                LogUtil.log("=========点赞1========");
            }
        });
        // Like reply from the hot view model; it reads the post from squareRecommendList2 and
        // notifies the hot adapter.
        model2.getCommonResponseLiveData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse commonResponse) {
                if (commonResponse.getStatus() == 0) {
                    DynamicList dynamicList1 = (DynamicList) squareRecommendList2.get(praisePosition);
                    int dynamicNum1 = dynamicList1.getDynamicInfoView().getLikeNum() + 1;
                    dynamicList1.getDynamicInfoView().setLikeNum(dynamicNum1);
                    dynamicList1.setLikeStatus(1);
                    squareRecommendAdapter2.notifyDataSetChanged();
                    ShareUtil.saveBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                } else {
                    ToolsUtil.showToast(commonResponse.getToastMsg());
                }
                LogUtil.log("=========点赞2========");
            }
        });
        // Topic details fill the name and description in both headers and the toolbar title; a
        // null reply or a non-zero status leaves everything unchanged.
        model.getTopicDetailsMutableLiveData().observe(this, new Observer<TopicDetailsResponse>() {
            @Override
            public void onChanged(@Nullable TopicDetailsResponse topicDetailsResponse) {
                if (topicDetailsResponse == null || topicDetailsResponse.getStatus() != 0) {
                    return;
                }
                tvTopicNameDeploy.setText(topicDetailsResponse.getName());
                tvTopicContentDeploy.setText(topicDetailsResponse.getDescribe());
                tvTopicNameDeploy2.setText(topicDetailsResponse.getName());
                tvTopicContentDeploy2.setText(topicDetailsResponse.getDescribe());
                //主标题标题动态获取
                mBinding.tvTitle.setText(topicDetailsResponse.getName());
                themeStatus = topicDetailsResponse.getThemeStatus();
                squareRecommendAdapter.notifyDataSetChanged();
                squareRecommendAdapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        model.getRefreshSquareRecommentListData(firstReqTime, activityId);
        model2.getRefreshSquareRecommentListData(firstReqTime2, activityId);
        model.requestShowThemeData();
    }

    @Override
    public void onClick(View v) {
        // Three sets of tabs exist (top tab bar, newest header and hot header), and all of them
        // lead to the same showHot and showNew.
        switch (v.getId()) {
            case R.id.tv_hot_deploy://主动显示最热
            case R.id.tv_hot_deploy2:
            case R.id.tv_hot://被动显示最热
                showHot();
                break;
            case R.id.tv_new_deploy://主动展示最新
            case R.id.tv_new_deploy2:
            case R.id.tv_new://被动显示最新
                showNew();
                break;
            case R.id.rl_dynamic_publish://活动发布
                // Logs a click event carrying the activity id, then opens the publish screen with
                // this topic and activity.
                Map<String, String> maps = new HashMap<>();
                maps.put("activityid", activityId+"");
                UmsAgent.onEvent(LeopardApp.getInstance(), "ClickOnParticipatingActivities1", maps);
                PublishDynamicActivity.openActivity(this, null, "", "", 4,false, topicId, topicName, activityId, 0L);
                break;
            case R.id.iv_back_shrink://收缩折叠
            case R.id.iv_back_deploy:
            case R.id.iv_back_deploy2:
                // All three back buttons, in the toolbar and in each header, close the screen.
                finish();
                break;

        }
    }

    /**
     * Switches the visible adapter to the hot list and asks model2 for a refresh. It then restyles
     * all three tab sets, giving the hot tab #262B3D and its marker, and the new tab #8C909D.
     */
    private void showHot() {
        UmsAgentApiManager.clickNewOrHot(2);
        // Position 1 is the first post after the header. Offset -20 places it 20 pixels above the
        // top, so the header scrolls out of view.
        layoutManager.scrollToPositionWithOffset(1, -20);
        // From here on, hot replies that append to squareRecommendList2 and notify
        // squareRecommendAdapter appear on screen.
        squareRecommendAdapter.setNewData(squareRecommendList2);
        model2.getRefreshSquareRecommentListData(firstReqTime2, activityId);
        // The empty view reflects the hot list as it stands now; the refresh just requested
        // updates it when it is answered.
        if (squareRecommendList2.size() == 0) {
            rlEmptyDeploy.setVisibility(View.VISIBLE);
        } else {
            rlEmptyDeploy.setVisibility(View.GONE);
        }
        mBinding.tvNew.setTextColor(Color.parseColor("#8C909D"));
        mBinding.ivNew.setVisibility(View.GONE);
        mBinding.tvHot.setTextColor(Color.parseColor("#262B3D"));
        mBinding.ivHot.setVisibility(View.VISIBLE);
        tvNewDeploy.setTextColor(Color.parseColor("#8C909D"));
        ivNewDeploy.setVisibility(View.GONE);
        tvHotDeploy.setTextColor(Color.parseColor("#262B3D"));
        ivHotDeploy.setVisibility(View.VISIBLE);
        tvNewDeploy2.setTextColor(Color.parseColor("#8C909D"));
        ivNewDeploy2.setVisibility(View.GONE);
        tvHotDeploy2.setTextColor(Color.parseColor("#262B3D"));
        ivHotDeploy2.setVisibility(View.VISIBLE);
        Log.e("TAG", "当前显示的layout为：最热");
        // newShowPage 1 makes load-more and the follow button use the hot list. showPage stays 0,
        // so the newest list's scroll listener keeps driving the pinned bar.
        showPage = 0;
        newShowPage = 1;

        // The pinned bar is restored from the newest list's last scroll state.
        if (isNewShowTop) {
            mBinding.topTabBar.setVisibility(View.VISIBLE);
            mBinding.topTabBar.setAlpha(newShowTopScale);
        } else {
            mBinding.topTabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of showHot for the newest list, but without a refresh request: squareRecommendList is
     * shown as it is.
     */
    private void showNew() {
        UmsAgentApiManager.clickNewOrHot(1);
        layoutManager.scrollToPositionWithOffset(1, -20);
        squareRecommendAdapter.setNewData(squareRecommendList);
        if (squareRecommendList.size() == 0) {
            rlEmptyDeploy.setVisibility(View.VISIBLE);
        } else {
            rlEmptyDeploy.setVisibility(View.GONE);
        }
        mBinding.tvNew.setTextColor(Color.parseColor("#262B3D"));
        mBinding.ivNew.setVisibility(View.VISIBLE);
        mBinding.tvHot.setTextColor(Color.parseColor("#8C909D"));
        mBinding.ivHot.setVisibility(View.GONE);
        tvNewDeploy.setTextColor(Color.parseColor("#262B3D"));
        ivNewDeploy.setVisibility(View.VISIBLE);
        tvHotDeploy.setTextColor(Color.parseColor("#8C909D"));
        ivHotDeploy.setVisibility(View.GONE);
        tvNewDeploy2.setTextColor(Color.parseColor("#262B3D"));
        ivNewDeploy2.setVisibility(View.VISIBLE);
        tvHotDeploy2.setTextColor(Color.parseColor("#8C909D"));
        ivHotDeploy2.setVisibility(View.GONE);
        Log.e("TAG", "当前显示的layout为：最新");
        showPage = 0;
        newShowPage = 0;
        if (isNewShowTop) {
            mBinding.topTabBar.setVisibility(View.VISIBLE);
            mBinding.topTabBar.setAlpha(newShowTopScale);
        } else {
            mBinding.topTabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Delays the hiding of the newest list's back-to-top button. Every upward scroll removes the
     * pending message and posts a new one, so the button hides 3000 ms after the last upward
     * scroll.
     */
    public void resetTimeNew() {
        myHandler.removeMessages(MSG_UPDATE_TOP_TIME_NEW);
        Message msg = myHandler.obtainMessage(MSG_UPDATE_TOP_TIME_NEW);
        myHandler.sendMessageDelayed(msg, 3000);
    }
    /**
     * Same for the hot list's back-to-top button.
     */
    public void resetTimeHot() {
        myHandler.removeMessages(MSG_UPDATE_TOP_TIME_HOT);
        Message msg = myHandler.obtainMessage(MSG_UPDATE_TOP_TIME_HOT);
        myHandler.sendMessageDelayed(msg, 3000);
    }
    /**
     * Handler on the looper of the thread that creates it; each message hides one back-to-top
     * button.
     */
    private class MyHandler extends Handler {

        private final WeakReference<ActionDetailActivity> mActivty;

        public MyHandler(ActionDetailActivity activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActionDetailActivity mainActivity = mActivty.get();
            // Does nothing once the referenced activity has been collected.
            if (mainActivity == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_TOP_TIME_NEW) {
                mBinding.backToTopNew.setVisibility(View.GONE);
            } else if (msg.what==MSG_UPDATE_TOP_TIME_HOT){
                mBinding.backToTopHot.setVisibility(View.GONE);
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //接收消息类中的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scenarioMatchSucessEvent(final SendActionEvent event) {
        showNew();
        DynamicList dynamicList = event.getDynamicList();
        squareRecommendList.add(0, dynamicList);
        squareRecommendAdapter.notifyDataSetChanged();
        mBinding.recyclerViewNew.scrollToPosition(1);
        rlEmptyDeploy.setVisibility(View.GONE);
    }

    //关注
    private void attention(int position, int showPage) {
        UmsAgentApiManager.followFromFlirt();
        DynamicList dynamicList = null;
        switch (showPage) {
            case 0:
                break;
            case 1:
                dynamicList = (DynamicList) squareRecommendList.get(position);
                break;
            case 2:
                dynamicList = (DynamicList) squareRecommendList2.get(position);
                break;
        }
        // Follow statuses 0 and 3 trigger the request. The reply is observed but not used; the
        // follow state on screen changes only when a RefreshAttentionStateEvent arrives.
        if (dynamicList != null && dynamicList.getDynamicInfoView().getFollowStatus() == 0 || dynamicList.getDynamicInfoView().getFollowStatus() == 3) {
            //非被关注">0"的状态时，此时点击触发关注请求
            followedModel.follow("" + dynamicList.getDynamicInfoView().getSimpleUserInfo().getUserId(), 1).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {
                }
            });
        }
    }

    //接收消息类中的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttentionList(RefreshAttentionStateEvent event) {
        if (squareRecommendList != null && squareRecommendList.size() > 0) {
            for (int i = 0; i < squareRecommendList.size(); i++) {
                if (squareRecommendList.get(i).getItemType() == 1) {
                    DynamicList dynamicList = (DynamicList) squareRecommendList.get(i);
                    if (null != (DynamicList) squareRecommendList.get(i) && null != ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView() && null != ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo() && ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId()) {//是关注消息，并且就是对应列表里面的这一条
                        switch (event.getFollowStatus()) {
                            case 0:
                                ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().setFollowStatus(0);
                                break;
                            case 1:
                                ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().setFollowStatus(1);
                                break;
                        }
                        squareRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (squareRecommendList2 != null && squareRecommendList2.size() > 0) {
            for (int i = 0; i < squareRecommendList2.size(); i++) {
                if (squareRecommendList2.get(i).getItemType() == 1) {
                    DynamicList dynamicList = (DynamicList) squareRecommendList2.get(i);
                    if (null != (DynamicList) squareRecommendList2.get(i) && null != ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView() && null != ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().getSimpleUserInfo() && ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId()) {//是关注消息，并且就是对应列表里面的这一条
                        switch (event.getFollowStatus()) {
                            case 0:
                                ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().setFollowStatus(0);
                                break;
                            case 1:
                                ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().setFollowStatus(1);
                                break;
                        }
                        // squareRecommendAdapter is notified for the hot list as well, since that
                        // adapter shows whichever list is active.
                        squareRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private View getHeaderView() {
        // Inflated without a parent; addHeaderView attaches it to the adapter.
        View headView = getLayoutInflater().inflate(R.layout.item_action_details_head, null);
        return headView;
    }

    private View getHeaderView2() {
        View headView = getLayoutInflater().inflate(R.layout.item_action_details_head2, null);
        return headView;
    }

    /**
     * Drops posts without an info view or user info from every page, because the click handlers
     * read the user info without null checks. A null list is left as it is.
     */
    private void removeIncompletePosts(List<DynamicList> list) {
        // Walks backwards so that removing index i does not shift items still to be checked. For
        // posts A, B, C with B incomplete: i = 2 keeps C, i = 1 removes B, i = 0 keeps A.
        for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
            if (list.get(i).getDynamicInfoView() == null || list.get(i).getDynamicInfoView().getSimpleUserInfo() == null) {
                list.remove(i);
            }
        }
    }

    /**
     * View children
     */
    private void setAdapterChildClickListener() {
        squareRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // userId stays 0 when the tapped item is not a DynamicList.
                long userId = 0;
                MultiItemEntity item = (MultiItemEntity) squareRecommendAdapter.getData().get(position);
                if (item instanceof DynamicList) {
                    userId = ((DynamicList) item).getDynamicInfoView().getSimpleUserInfo().getUserId();
                }
                switch (view.getId()) {
                    case R.id.rl_square_list_comment://评论
                        DynamicList dynamicList = (DynamicList) squareRecommendAdapter.getData().get(position);
                        SquareDetailsActivity.openActivity(ActionDetailActivity.this, dynamicList.getDynamicInfoView().getId(), 3);
                        break;
                    case R.id.rl_square_list_praise://点赞
                        DynamicList dynamicList2 = (DynamicList) squareRecommendAdapter.getData().get(position);
                        model.normalDynamicPraise(dynamicList2.getDynamicInfoView().getId());
                        praisePosition = position;
                        break;
                    // The three photo cases differ only in the start index passed to showBigPhoto:
                    // 0, 1 or 2 for the first, second or third thumbnail.
                    case R.id.rl_media_one://单图一张
                    case R.id.iv_media_two_left://双图左图
                    case R.id.iv_media_three_first://三图左图
                        DynamicList dynamicList3 = (DynamicList) squareRecommendAdapter.getData().get(position);
                        SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList3.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(userId));
                        break;
                    case R.id.iv_media_two_right://双图右图
                    case R.id.iv_media_three_second://三图中图
                        DynamicList dynamicList4 = (DynamicList) squareRecommendAdapter.getData().get(position);
                        SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList4.getDynamicInfoView().getDynamicFileList(), 1, String.valueOf(userId));
                        break;
                    case R.id.iv_media_three_third://三图右图
                        DynamicList dynamicList5 = (DynamicList) squareRecommendAdapter.getData().get(position);
                        SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList5.getDynamicInfoView().getDynamicFileList(), 2, String.valueOf(userId));
                        break;
                    case R.id.iv_square_list_head://跳转个人主页
                    case R.id.tv_square_list_nickname:
                        // The user's own posts open their own space; other authors open the
                        // other-user space with source code 21.
                        if (userId == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(ActionDetailActivity.this, userId);
                        } else {
                            OtherSpaceActivity.openActivity(ActionDetailActivity.this, userId, 21);
                        }
                        break;
                    case R.id.ll_square_list:
                        DynamicList dynamicList6 = (DynamicList) squareRecommendAdapter.getData().get(position);
                        SquareDetailsActivity.openActivity(ActionDetailActivity.this, dynamicList6.getDynamicInfoView().getId(), 2);
                        break;
                    case R.id.tv_attention://关注消息
                        // When isFastClick returns false, the tap does nothing.
                        if (!UIUtils.isFastClick()) {
                            return;
                        }
                        // newShowPage 0 maps to list 1 (newest) and 1 maps to list 2 (hot),
                        // matching the cases in attention.
                        attention(position, newShowPage + 1);//1>最新列表，2>最热列表
                        break;
                }
            }
        });
    }

    /**
     * View children
     */
    private void setAdapterChildClickListener2() {
        squareRecommendAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // userId is read before the switch on every tap, so each item in this list must be
                // a DynamicList with user info.
                long userId = ((DynamicList) squareRecommendList2.get(position)).getDynamicInfoView().getSimpleUserInfo().getUserId();
                switch (view.getId()) {
                    case R.id.rl_square_list_comment://评论
                        DynamicList dynamicList = (DynamicList) squareRecommendList2.get(position);
                        SquareDetailsActivity.openActivity(ActionDetailActivity.this, dynamicList.getDynamicInfoView().getId(), 3);
                        break;
                    case R.id.rl_square_list_praise://点赞
                        DynamicList dynamicList2 = (DynamicList) squareRecommendList2.get(position);
                        model2.normalDynamicPraise(dynamicList2.getDynamicInfoView().getId());
                        praisePosition = position;
                        break;
                    case R.id.rl_media_one://单图一张
                    case R.id.iv_media_two_left://双图左图
                    case R.id.iv_media_three_first://三图左图
                        if (squareRecommendList2 != null && squareRecommendList2.size() > 0) {
                            DynamicList dynamicList3 = (DynamicList) squareRecommendList2.get(position);
                            SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList3.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(userId));
                        }
                        break;
                    case R.id.iv_media_two_right://双图右图
                    case R.id.iv_media_three_second://三图中图
                        DynamicList dynamicList4 = (DynamicList) squareRecommendList2.get(position);
                        SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList4.getDynamicInfoView().getDynamicFileList(), 1, String.valueOf(userId));
                        break;
                    case R.id.iv_media_three_third://三图右图
                        DynamicList dynamicList5 = (DynamicList) squareRecommendList2.get(position);
                        SquareUtils.showBigPhoto(ActionDetailActivity.this, dynamicList5.getDynamicInfoView().getDynamicFileList(), 2, String.valueOf(userId));
                        break;
                    case R.id.iv_square_list_head://跳转个人主页
                    case R.id.tv_square_list_nickname:
                        if (userId == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(ActionDetailActivity.this, userId);
                        } else {
                            OtherSpaceActivity.openActivity(ActionDetailActivity.this, userId, 22);
                        }
                        break;
                    case R.id.ll_square_list:
                        DynamicList dynamicList6 = (DynamicList) squareRecommendList2.get(position);
                        SquareDetailsActivity.openActivity(ActionDetailActivity.this, dynamicList6.getDynamicInfoView().getId(), 2);
                        break;
                }
            }
        });
    }

    /**
     * Stops the newest swipe spinner 100 ms after a refresh reply, and only if it is still
     * spinning.
     */
    private void stopRefreshUI() {
        UIHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.swipeRefreshNew != null) {
                    if (mBinding.swipeRefreshNew.isRefreshing()) {
                        mBinding.swipeRefreshNew.setRefreshing(false);
                    }
                }
            }
        }, 100);
    }

    /**
     * Same for the hot swipe layout.
     */
    private void stopRefreshUI2() {
        UIHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.swipeRefreshHot != null) {
                    if (mBinding.swipeRefreshHot.isRefreshing()) {
                        mBinding.swipeRefreshHot.setRefreshing(false);
                    }
                }
            }
        }, 100);
    }
}
