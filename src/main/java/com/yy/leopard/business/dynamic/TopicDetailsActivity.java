/*
 * Shows one topic's posts as two switchable lists: a new list in recyclerViewNew fed by
 * TopicDetailsModel and a hot list in recyclerViewHot fed by TopicDetailsModel2. Each list has its
 * own adapter, backing list, header, paging cursors, refresh view and back-to-top button.
 * initViews builds both adapters and headers and opens the hot tab, and initDataObserver obtains
 * the view models and observes their LiveData. initEvents wires clicks and scroll listeners and
 * sends the first requests, so it needs model and model2 already set by initDataObserver. The
 * shared field showPage decides which list's scroll listener may drive the shared topTabBar.
 */
package com.yy.leopard.business.dynamic;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

import com.flyup.common.utils.ThreadUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.model.TopicDetailsModel;
import com.yy.leopard.business.dynamic.model.TopicDetailsModel2;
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
import com.yy.leopard.databinding.ActivityTopicDetailsBinding;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.ScrollSpeedLinearLayoutManger2;
import com.yy.util.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情画面
 */
public class TopicDetailsActivity extends BaseActivity<ActivityTopicDetailsBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Values for the "source" extra. Only the first three are reported to UmsAgentApiManager in
     * initViews; the other values, or a missing extra, fall to the switch's default and report
     * nothing.
     */
    public static final int SOURCE_SQUARE_TITLE = 1;
    public static final int SOURCE_SQUARE_CARD = 2;
    public static final int SOURCE_ALLTOPIC_CARD = 3;
    public static final int SOURCE_ACTION = 4;
    public static final int SOURCE_ACTIVITY = 5;
    public static final int SOURCE_MY_DYNAMIC = 6;
    /**
     * model feeds the new list on mBinding.recyclerViewNew, and model2 feeds the hot list on
     * mBinding.recyclerViewHot.
     */
    private TopicDetailsModel model;
    private TopicDetailsModel2 model2;
    /**
     * Adapter for the new list, built over squareRecommendList; squareRecommendAdapter2 does the
     * same for squareRecommendList2.
     */
    private SquareRecommendNewAdapter squareRecommendAdapter;
    private SquareRecommendAdapter2 squareRecommendAdapter2;
    /**
     * Rows of the new list. The code changes the screen by mutating this list and then calling
     * notifyDataSetChanged on squareRecommendAdapter; click handlers read rows by the adapter
     * position they receive.
     */
    private List<MultiItemEntity> squareRecommendList = new ArrayList<>();
    private List<MultiItemEntity> squareRecommendList2 = new ArrayList<>();
    /**
     * Sends follow requests from both lists through attention and attention2.
     */
    private FollowedModel followedModel;
    private int range;

    /**
     * Paging cursors for the new list: lastDataTIme goes to load-more requests and firstReqTime to
     * pull-to-refresh requests. The first response sets both, load-more advances lastDataTIme, and
     * refresh always updates firstReqTime but updates lastDataTIme only when the list is replaced.
     */
    private long lastDataTIme, firstReqTime;
    /**
     * The same two cursors for the hot list, sent by model2.
     */
    private long lastDataTIme2,firstReqTime2;
    /**
     * Hold the last isClear value from a refresh response: 0 prepends the new rows, 1 replaces the
     * whole list and resets the load-more cursor.
     */
    private int isClear, isClearHot; //是否清空
    /**
     * Read from the "source" extra in initViews; only used there for the analytics report.
     */
    private int source;
    /**
     * From the "topicId" extra, 0 if absent. A value of 0 skips both first list requests in
     * initEvents, but getTopicById is still sent with it.
     */
    private int topicId;
    /**
     * Passed on to PublishDynamicActivity together with topicId when the publish button is tapped.
     */
    private String topicName;
    private int topicRange, topicRangeHot;
    private int rangeHot;
    /**
     * Index in squareRecommendList of the last praise tap in the new list; the like observer
     * raises the count of the row at this index when the server answers with status 0. If a second
     * tap happens before the first answer, both answers update the later row.
     */
    private int praisePosition;
    /**
     * Same as praisePosition, for squareRecommendList2 and model2's like answer.
     */
    private int praisePosition2;
    /**
     * Written only by setInitToNew and setInitToHot, and read by both scroll listeners to decide
     * which one may touch topTabBar.
     */
    private int showPage = 1;//显示「newLayout」还是「hotLayout」   0-显示「newLayout」  1-显示「hotLayout」

    /**
     * Set by the new list's scroll listener and read by setInitToNew, so the bar's state survives
     * tab switches.
     */
    private boolean isNewShowTop = false; //是否显示「showTopNew」，new
    private float newShowTopScale = 0; //showTopNew的显示透明度比例
    private boolean isHotShowTop = false; //是否显示「showTopNew」，hot
    private float hotShowTopScale = 0; //showTopNew的显示透明度比例
    /**
     * Taken from the topic details response; onClick maps 0 to publish mode 3 and 1 to mode 2.
     * Until that response arrives it stays 0.
     */
    private int themeStatus =0;

    /**
     * Message codes for MyHandler: each hides one of backToTopNew or backToTopHot once the delay
     * set in resetTimeNew or resetTimeHot runs out.
     */
    private final int MSG_UPDATE_TOP_TIME_NEW = 1;
    private final int MSG_UPDATE_TOP_TIME_HOT = 2;
    /**
     * Created in initViews with the no-argument Handler constructor, so it runs messages on the
     * Looper of the thread that ran initViews; resetTimeNew and resetTimeHot post their delayed
     * hide messages to it.
     */
    private MyHandler myHandler;

    /**
     * Holds the activity only through a WeakReference, so a delayed message waiting up to 3000 ms
     * does not keep the activity reachable on its own.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TopicDetailsActivity> mActivty;

        public MyHandler(TopicDetailsActivity activity) {
            mActivty = new WeakReference<TopicDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is cleared once the activity has been garbage collected; the message
            // is then dropped.
            TopicDetailsActivity activity = (TopicDetailsActivity) mActivty.get();
            if (activity == null) {
                return;
            }
            // The message codes are instance fields, so they are read through the activity rather
            // than statically.
            if (msg.what == activity.MSG_UPDATE_TOP_TIME_NEW) {
                activity.mBinding.backToTopNew.setVisibility(View.GONE);
            } else if (msg.what == activity.MSG_UPDATE_TOP_TIME_HOT) {
                activity.mBinding.backToTopHot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_topic_details;
    }

    /**
     * Starts the screen with the three extras that initViews reads back under the same keys.
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start it. No "dynamic" extra
     * is set here, so initViews finds none for intents built by this method.
     */
    public static void openActivity(Context context,
                                    int topicId,
                                    String topicName,
                                    int source) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // Registers for RefreshAttentionStateEvent, handled by refreshAttentionList; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        myHandler = new MyHandler(this);

        ContextUtils.getInstance().loadImage(this, R.mipmap.bg_topic_details2, mBinding.ivTopicBg);

        // The fallback is the field's current value, which is 0 at this point, so a missing extra
        // matches no case.
        source = getIntent().getIntExtra("source", source);
        switch (source) {
            case SOURCE_SQUARE_TITLE:
                UmsAgentApiManager.topicFeedSource(SOURCE_SQUARE_TITLE);
                break;
            case SOURCE_SQUARE_CARD:
                UmsAgentApiManager.topicFeedSource(SOURCE_SQUARE_CARD);
                break;
            case SOURCE_ALLTOPIC_CARD:
                UmsAgentApiManager.topicFeedSource(SOURCE_ALLTOPIC_CARD);
                break;
            default:
                break;
        }
        mBinding.backToTopNew.setVisibility(View.GONE);
        topicId = getIntent().getIntExtra("topicId", topicId);
        topicName = getIntent().getStringExtra("topicName");
        // An optional DynamicList passed in the intent is put into the new list before the adapter
        // exists; the first page is later appended with addAll, so this row stays first until a
        // refresh with isClear 1 clears the list.
        DynamicList dynamic = getIntent().getParcelableExtra("dynamic");
        if (dynamic != null) {
            squareRecommendList.add(dynamic);
        }
        Log.e("TAG", "topicId:" + topicId);

        range = ScreenUtils.getScreenHeight(this);
        // topTabBar stays hidden until a list has scrolled more than 200 px; both lists compare
        // against this value.
        topicRange = 200;
        // Starts the new list in the prepend mode until a refresh response says otherwise.
        isClear = 0;
        // ScrollSpeedLinearLayoutManger2 is used for both lists, and smoothScrollToPosition from
        // the back-to-top buttons goes through it.
        ScrollSpeedLinearLayoutManger2 linearLayoutManager = new ScrollSpeedLinearLayoutManger2(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerViewNew.setLayoutManager(linearLayoutManager);
        squareRecommendAdapter = new SquareRecommendNewAdapter(squareRecommendList, this);
        // Installs the row click handler before the adapter is attached to the RecyclerView.
        setAdapterChildClickListener();
        // The callback is only run later, when the list nears its end, by which time
        // initDataObserver has set model; it asks for the page after lastDataTIme.
        squareRecommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多数据
                model.getMoreSquareRecommentListData(lastDataTIme, topicId);
            }
        }, mBinding.recyclerViewNew);
        mBinding.recyclerViewNew.setAdapter(squareRecommendAdapter);
        // The header holds the topic name, description, tab switches and empty view;
        // initHeaderView looks its views up in the header layout, so it must run after this call.
        squareRecommendAdapter.addHeaderView(getHeaderView());
        squareRecommendAdapter.notifyDataSetChanged();
        // Fills the new header's view fields. setInitToHot below writes to tvNewDeploy and
        // ivNewDeploy, so this must run first.
        initHeaderView();

        // The hot list repeats the same setup: its own layout manager, adapter over
        // squareRecommendList2, click handler, load-more callback on model2 and header.
        rangeHot = ScreenUtils.getScreenHeight(this);
        topicRangeHot = 200;
        isClearHot = 0;
        ScrollSpeedLinearLayoutManger2 linearLayoutManager2 = new ScrollSpeedLinearLayoutManger2(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerViewHot.setLayoutManager(linearLayoutManager2);
        squareRecommendAdapter2 = new SquareRecommendAdapter2(squareRecommendList2, this);
        setAdapterChildClickListener2();
        // Asks model2 for the hot page after lastDataTIme2.
        squareRecommendAdapter2.setOnLoadMoreListener(() -> {
            //加载更多数据
            model2.getMoreSquareRecommentListData(lastDataTIme2, topicId);
        }, mBinding.recyclerViewHot);
        mBinding.recyclerViewHot.setAdapter(squareRecommendAdapter2);
        squareRecommendAdapter2.addHeaderView(getHeaderView2());
        squareRecommendAdapter2.notifyDataSetChanged();
        // Must run before setInitToHot, which writes to tvNewDeploy2, ivNewDeploy2, tvHotDeploy2
        // and ivHotDeploy2.
        initHeaderView2();
        //默认显示「hotLayout」
        setInitToHot();
        squareRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to the hot tab: shows layoutHot, hides layoutNew, and moves the selected look to the
     * hot tab in the bar and in both headers.
     */
    private void setInitToHot() {
        //1、切换tabLine
        mBinding.layoutNew.setVisibility(View.GONE);
        mBinding.layoutHot.setVisibility(View.VISIBLE);
        // "#4DFFFFFF" is white with alpha 0x4D, about 30 percent opacity, marking the unselected
        // tab; "#FFFFFF" is opaque white for the selected one. The same colours are set on the bar
        // tabs and on both headers, so the three tab rows agree.
        mBinding.tvNew.setTextColor(Color.parseColor("#4DFFFFFF"));
        mBinding.ivNew.setVisibility(View.GONE);
        mBinding.tvHot.setTextColor(Color.parseColor("#FFFFFF"));
        mBinding.ivHot.setVisibility(View.VISIBLE);
        tvNewDeploy.setTextColor(Color.parseColor("#4DFFFFFF"));
        ivNewDeploy.setVisibility(View.GONE);
        tvHotDeploy.setTextColor(Color.parseColor("#FFFFFF"));
        ivHotDeploy.setVisibility(View.VISIBLE);
        tvNewDeploy2.setTextColor(Color.parseColor("#4DFFFFFF"));
        ivNewDeploy2.setVisibility(View.GONE);
        tvHotDeploy2.setTextColor(Color.parseColor("#FFFFFF"));
        ivHotDeploy2.setVisibility(View.VISIBLE);
        Log.e("TAG", "当前显示的layout为：最热");
        // Set before the restore below so that from now on only the hot list's scroll listener
        // changes topTabBar.
        showPage = 1;
        // Restores topTabBar from the state the hot list's scroll listener last saved, since the
        // new tab may have left topTabBar with another visibility or alpha.
        if (isHotShowTop) {
            mBinding.topTabBar.setVisibility(View.VISIBLE);
            mBinding.topTabBar.setAlpha(hotShowTopScale);
        } else {
            mBinding.topTabBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        // Every view registered here shares onClick, which dispatches on the view id; the three
        // back icons and the three pairs of tab labels each map to one case.
        mBinding.rlDynamicPublish.setOnClickListener(this);
        ivBackDeploy2.setOnClickListener(this);
        tvNewDeploy2.setOnClickListener(this);
        tvHotDeploy2.setOnClickListener(this);
        ivBackDeploy.setOnClickListener(this);
        tvNewDeploy.setOnClickListener(this);
        tvHotDeploy.setOnClickListener(this);
        mBinding.ivBackShrink.setOnClickListener(this);
        mBinding.tvHot.setOnClickListener(this);
        mBinding.tvNew.setOnClickListener(this);
        mBinding.topTabBar.setOnClickListener(this);

        //最新列表监听器
        mBinding.recyclerViewNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The distance comes from SquareUtils and is compared below with topicRange to
                // show, hide and fade topTabBar.
                int scollYDistance = SquareUtils.getScollYDistance(mBinding.recyclerViewNew);
                // Scrolling down hides backToTopNew at once; scrolling up shows it and restarts its
                // 3 s hide timer.
                if (dy >= 0) {
                    mBinding.backToTopNew.setVisibility(View.GONE);
                } else {
                    resetTimeNew();
                    mBinding.backToTopNew.setVisibility(View.VISIBLE);
                }
                // A list that can no longer scroll up is at the top, so backToTopNew is hidden even
                // if the same event had just shown it.
                if (!mBinding.recyclerViewNew.canScrollVertically(-1)) {
                    Log.e("TAG", "direction -1: false");
                    mBinding.backToTopNew.setVisibility(View.GONE);
                }
                // topTabBar is shared by both tabs, so only the list whose tab is showing may
                // change it. Scrolling the hidden list leaves topTabBar and its saved state alone.
                if (showPage == 0) {
                    if (scollYDistance <= topicRange) {
                        mBinding.topTabBar.setVisibility(View.GONE);
                        isNewShowTop = false;
                    } else {
                        // isNewShowTop turns true only on the change from GONE to VISIBLE; while
                        // the bar stays visible it is left true.
                        if (mBinding.topTabBar.getVisibility() == View.GONE) {
                            mBinding.topTabBar.setVisibility(View.VISIBLE);
                            isNewShowTop = true;
                        }
                        // Past the threshold, topTabBar fades in over 40 px of scroll. With
                        // topicRange 200, a distance of 220 gives alpha (220 - 200) / 40 = 0.5, and
                        // from 240 on the alpha stays 1.0. The value is kept in newShowTopScale so
                        // switching back to this tab can restore it.
                        if (scollYDistance - topicRange < 40) {
                            newShowTopScale = (float) (scollYDistance - topicRange) / 40;
                            mBinding.topTabBar.setAlpha(newShowTopScale);
                        } else {
                            newShowTopScale = 1.0f;
                            mBinding.topTabBar.setAlpha(newShowTopScale);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //最热列表监听器
        mBinding.recyclerViewHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The hot list reads its distance through SquareUtils.getScollYDistance2 and then
                // uses the same rules as the new list: scrolling down hides backToTopHot,
                // scrolling up shows it and restarts its 3000 ms timer, and reaching the top hides
                // it.
                int scollYDistance2 = SquareUtils.getScollYDistance2(mBinding.recyclerViewHot);
                if (dy >= 0) {
                    mBinding.backToTopHot.setVisibility(View.GONE);
                } else {
                    resetTimeHot();
                    mBinding.backToTopHot.setVisibility(View.VISIBLE);
                }
                if (!mBinding.recyclerViewHot.canScrollVertically(-1)) {
                    Log.e("TAG", "direction -1: false");
                    mBinding.backToTopHot.setVisibility(View.GONE);
                }
                // Only while the hot tab is showing; otherwise topTabBar and isHotShowTop keep
                // their last values.
                if (showPage == 1) {
                    // Compared against topicRange, the same 200 px threshold the new list uses, so
                    // both tabs show topTabBar at the same scroll depth.
                    if (scollYDistance2 <= topicRange) {
                        mBinding.topTabBar.setVisibility(View.GONE);
                        isHotShowTop = false;
                    } else {
                        if (mBinding.topTabBar.getVisibility() == View.GONE) {
                            mBinding.topTabBar.setVisibility(View.VISIBLE);
                            isHotShowTop = true;
                        }
                        // Same fade as the new list: with topicRange 200, a distance of 230 gives
                        // (230 - 200) / 40 = 0.75, and 240 or more gives 1.0. The value is kept in
                        // hotShowTopScale for setInitToHot.
                        if (scollYDistance2 - topicRange < 40) {
                            hotShowTopScale = (float) (scollYDistance2 - topicRange) / 40;
                            mBinding.topTabBar.setAlpha(hotShowTopScale);
                        } else {
                            hotShowTopScale = 1.0f;
                            mBinding.topTabBar.setAlpha(hotShowTopScale);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Smooth-scrolls the new list to its first row; once it can no longer scroll up, the
        // scroll listener hides the button.
        mBinding.backToTopNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.recyclerViewNew.smoothScrollToPosition(0);
            }
        });
        mBinding.backToTopHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.recyclerViewHot.smoothScrollToPosition(0);
            }
        });

        // Text and height for the load-more footer shown after loadMoreEnd.
        squareRecommendAdapter.setLoadMoreEndText("没有更多啦");
        squareRecommendAdapter.setmLoadMoreEndHeight(80);
        // With topicId 0 no first page is requested, so the new list keeps only the optional
        // intent row and its empty view stays as inflated.
        if (topicId != 0) {
            model.getSquareRecommentListData2(topicId);
        }

        // Both refresh views call the same onRefresh, which refreshes both lists whichever one was
        // pulled.
        mBinding.swipeRefreshNew.setOnRefreshListener(this);
        mBinding.swipeRefreshHot.setOnRefreshListener(this);

        squareRecommendAdapter2.setLoadMoreEndText("没有更多啦");
        squareRecommendAdapter2.setmLoadMoreEndHeight(80);
        if (topicId != 0) {
            model2.getSquareRecommentListData2(topicId);
        }
        // Sent whatever topicId is, including 0; its answer fills both headers and the title.
        model.getTopicById(topicId);

    }

    /**
     * Views inside the new list's header, filled by initHeaderView; the tab and back views are
     * wired in initEvents, and the name and description are set by the topic details observer.
     */
    private ImageView ivBackDeploy, ivHotDeploy, ivNewDeploy;
    private TextView tvTopicNameDeploy, tvTopicContentDeploy, tvHotDeploy, tvNewDeploy;
    private LinearLayout llNewDeploy, llHotDeploy;
    private RelativeLayout rlEmptyDeploy;

    /**
     * Each lookup searches the header layout of squareRecommendAdapter, so R.id.rl_empty, which
     * both headers use, resolves to this header's own empty view.
     */
    private void initHeaderView() {
        ivBackDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_back_deploy);
        tvTopicNameDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_topic_name_deploy);
        tvTopicContentDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_topic_content_deploy);
        llNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.ll_new_deploy);
        tvNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_new_deploy);
        ivNewDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_new_deploy);
        llHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.ll_hot_deploy);
        tvHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.tv_hot_deploy);
        ivHotDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.iv_hot_deploy);
        rlEmptyDeploy = squareRecommendAdapter.getHeaderLayout().findViewById(R.id.rl_empty);
    }
    /**
     * The matching views of the hot list's header, filled by initHeaderView2.
     */
    private ImageView ivBackDeploy2, ivHotDeploy2, ivNewDeploy2;
    private TextView tvTopicNameDeploy2, tvTopicContentDeploy2, tvHotDeploy2, tvNewDeploy2;
    private LinearLayout llNewDeploy2, llHotDeploy2;
    private RelativeLayout rlEmptyDeploy2;

    /**
     * Looks up the hot header's views in squareRecommendAdapter2's header layout, using the ids
     * that end in 2.
     */
    private void initHeaderView2() {
        ivBackDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_back_deploy2);
        tvTopicNameDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_topic_name_deploy2);
        tvTopicContentDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_topic_content_deploy2);
        llNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.ll_new_deploy2);
        tvNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_new_deploy2);
        ivNewDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_new_deploy2);
        llHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.ll_hot_deploy2);
        tvHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.tv_hot_deploy2);
        ivHotDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.iv_hot_deploy2);
        rlEmptyDeploy2 = squareRecommendAdapter2.getHeaderLayout().findViewById(R.id.rl_empty);
    }

    /**
     * Obtains all three view models and observes their LiveData with this activity as lifecycle
     * owner, so each onChanged runs on the main thread while the activity is started. initEvents
     * uses model and model2 and needs them set here first. Every observer except the topic details
     * one dereferences response without a null check.
     */
    @Override
    protected void initDataObserver() {
        followedModel = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        model = ViewModelProviderHelper.getViewModel(this, TopicDetailsModel.class);
        model2 = ViewModelProviderHelper.getViewModel(this, TopicDetailsModel2.class);
        //首页：请求广场-推荐数据回调
        model.getListFirstResponseLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // The first page sets both paging cursors for the new list.
                firstReqTime = response.getFirstReqTime();
                lastDataTIme = response.getLastDataTime();
                // A non-empty page hides the header's empty view and is appended after any intent
                // row; an empty or missing list shows the empty view and leaves the rows as they
                // are.
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    rlEmptyDeploy.setVisibility(View.GONE);
                    squareRecommendList.addAll(response.getDynamicList());
                    squareRecommendAdapter.notifyDataSetChanged();
                } else {
                    rlEmptyDeploy.setVisibility(View.VISIBLE);
                }
            }
        });
        //首页：请求广场-推荐数据回调
        model2.getListFirstResponseLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // Hides the empty view first and shows it again only for an empty page, which
                // gives the same result as the new list's observer.
                rlEmptyDeploy2.setVisibility(View.GONE);
                firstReqTime2 = response.getFirstReqTime();
                lastDataTIme2 = response.getLastDataTime();
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    squareRecommendList2.addAll(response.getDynamicList());
                    squareRecommendAdapter2.notifyDataSetChanged();
                } else {
                    rlEmptyDeploy2.setVisibility(View.VISIBLE);
                }
            }
        });
        //加载更多：请求广场-推荐数据回调
        model.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // Load-more answer for the new list: rows lacking dynamicInfoView or its
                // simpleUserInfo are dropped, and what remains is appended. For example, 5 rows
                // with the third lacking user info leave 4 appended; if all 5 lack it, nothing is
                // added and loadMoreEnd is called.
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    List<DynamicList> dynamicList = response.getDynamicList();
                    // Walks from the end, so removing a row does not shift the indexes still to
                    // visit when dynamicList is the list the getter returns.
                    for (int i = response.getDynamicList().size() - 1; i >= 0; i--) {
                        if ((response.getDynamicList().get(i).getDynamicInfoView() == null) ||
                                (response.getDynamicList().get(i).getDynamicInfoView().getSimpleUserInfo() == null)) {
                            if (dynamicList.contains(response.getDynamicList().get(i))) {
                                dynamicList.remove(response.getDynamicList().get(i));
                            }
                        }
                    }
                    // The cursor moves forward even when every row was filtered out.
                    lastDataTIme = response.getLastDataTime();
                    if (dynamicList.size() > 0) {
                        squareRecommendList.addAll(dynamicList);
                        squareRecommendAdapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter ask for the next page again;
                        // loadMoreEnd in the other branches shows the "没有更多啦" footer and stops
                        // further requests.
                        squareRecommendAdapter.loadMoreComplete();
                    } else {
                        squareRecommendAdapter.loadMoreEnd();
                    }
                } else {
                    squareRecommendAdapter.loadMoreEnd();
                }
            }
        });
        //加载更多：请求广场-推荐数据回调
        model2.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // Same filtering and paging as the new list's load-more observer, applied to
                // squareRecommendList2 with the cursor lastDataTIme2.
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    List<DynamicList> dynamicList = response.getDynamicList();
                    for (int i = response.getDynamicList().size() - 1; i >= 0; i--) {
                        if ((response.getDynamicList().get(i).getDynamicInfoView() == null) ||
                                (response.getDynamicList().get(i).getDynamicInfoView().getSimpleUserInfo() == null)) {
                            if (dynamicList.contains(response.getDynamicList().get(i))) {
                                dynamicList.remove(response.getDynamicList().get(i));
                            }
                        }
                    }
                    lastDataTIme2 = response.getLastDataTime();
                    if (dynamicList.size() > 0) {
                        squareRecommendList2.addAll(dynamicList);
                        squareRecommendAdapter2.notifyDataSetChanged();
                        squareRecommendAdapter2.loadMoreComplete();
                    } else {
                        squareRecommendAdapter2.loadMoreEnd();
                    }
                } else {
                    squareRecommendAdapter2.loadMoreEnd();
                }
            }
        });
        //下拉刷新：请求广场-推荐数据回调
        model.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // Refresh answer for the new list. isClear 0 puts the new rows in front and keeps
                // lastDataTIme; isClear 1 replaces the list, intent row included, and takes
                // lastDataTIme from the response. Any other value leaves the rows but still
                // updates firstReqTime. An empty answer changes no rows or cursors.
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    isClear = response.getIsClear();
                    List<DynamicList> dynamicList = response.getDynamicList();
                    if (isClear == 0) {
                        squareRecommendList.addAll(0, dynamicList);
                    } else if (isClear == 1) {
                        squareRecommendList.clear();
                        squareRecommendList.addAll(0, dynamicList);
                        lastDataTIme = response.getLastDataTime();
                    }
                    firstReqTime = response.getFirstReqTime();
                    squareRecommendAdapter.notifyDataSetChanged();
                }
                // Runs for every refresh answer, empty or not, so the spinner is cleared either
                // way.
                stopRefreshUI();
            }
        });
        //下拉刷新：请求广场-推荐数据回调
        model2.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse response) {
                // Same prepend-or-replace rules for the hot list, driven by isClearHot and the
                // cursors firstReqTime2 and lastDataTIme2.
                if (response.getDynamicList() != null && response.getDynamicList().size() > 0) {
                    isClearHot = response.getIsClear();
                    List<DynamicList> dynamicList = response.getDynamicList();
                    if (isClearHot == 0) {
                        squareRecommendList2.addAll(0, dynamicList);
                    } else if (isClearHot == 1) {
                        squareRecommendList2.clear();
                        squareRecommendList2.addAll(0, dynamicList);
                        lastDataTIme2 = response.getLastDataTime();
                    }
                    firstReqTime2 = response.getFirstReqTime();
                    squareRecommendAdapter2.notifyDataSetChanged();
                }
                stopRefreshUI2();
            }
        });
        //点赞回调
        model.getCommonResponseLiveData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse response) {
                // Status 0: the like count is raised by one locally and the row is marked liked,
                // with no reload. The row is praisePosition, the last praise tap in the new list.
                if (response.getStatus() == 0) {
                    DynamicList list = (DynamicList) squareRecommendList.get(praisePosition);
                    int likeNum = list.getDynamicInfoView().getLikeNum() + 1;
                    list.getDynamicInfoView().setLikeNum(likeNum);
                    list.setLikeStatus(1);
                    squareRecommendAdapter.notifyDataSetChanged();
                    // Saves the boolean true under this key through ShareUtil after a like
                    // succeeds; the hot list's like observer saves the same key.
                    ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                } else {
                    // Any status other than 0 leaves the row unchanged and shows the server's
                    // toast text.
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }
        });
        //点赞回调
        model2.getCommonResponseLiveData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse response) {
                // Like answer for the hot list: status 0 raises the like count of the row at
                // praisePosition2 by one and marks it liked.
                if (response.getStatus() == 0) {
                    DynamicList list = (DynamicList) squareRecommendList2.get(praisePosition2);
                    int likeNum = list.getDynamicInfoView().getLikeNum() + 1;
                    list.getDynamicInfoView().setLikeNum(likeNum);
                    list.setLikeStatus(1);
                    squareRecommendAdapter2.notifyDataSetChanged();
                    ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                } else {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }
        });
        // Shows the topic name, wrapped as #name#, in both headers and in tvTitle, then redraws
        // both lists.
        model.getTopicDetailsMutableLiveData().observe(this, new Observer<TopicDetailsResponse>() {
            @Override
            public void onChanged(@Nullable TopicDetailsResponse response) {
                // A null answer or a non-zero status leaves the headers, title and themeStatus as
                // they were.
                if (null != response) {
                    if (response.getStatus() == 0) {
                        tvTopicNameDeploy.setText("#" + response.getName() + "#");
                        tvTopicContentDeploy.setText(response.getDescribe());
                        tvTopicNameDeploy2.setText("#" + response.getName() + "#");
                        tvTopicContentDeploy2.setText(response.getDescribe());
                        mBinding.tvTitle.setText("#" + response.getName() + "#");
                        // Read by onClick when the publish button is tapped.
                        themeStatus = response.getThemeStatus();
                        squareRecommendAdapter.notifyDataSetChanged();
                        squareRecommendAdapter2.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        model.getRefreshSquareRecommentListData(firstReqTime, topicId);
        model2.getRefreshSquareRecommentListData(firstReqTime2, topicId);
        model.requestShowThemeData();
    }

    @Override
    public void onClick(View v) {
        // The tabs log 1 for new and 2 for hot before switching. Publish opens
        // PublishDynamicActivity with mode 3 when themeStatus is 0 and mode 2 when it is 1, and
        // opens nothing for other values. Any of the three back icons closes the screen.
        switch (v.getId()) {
            case R.id.tv_new:
            case R.id.tv_new_deploy:
            case R.id.tv_new_deploy2:
                UmsAgentApiManager.clickNewOrHot(1);
                setInitToNew();
                break;
            case R.id.tv_hot:
            case R.id.tv_hot_deploy:
            case R.id.tv_hot_deploy2:
                UmsAgentApiManager.clickNewOrHot(2);
                setInitToHot();
                break;
            case R.id.rl_dynamic_publish:
                UmsAgentApiManager.clickPublishDynamic(3);
                if(themeStatus ==0){
                    // topicId is passed as a String, built by concatenating it to an empty string.
                    PublishDynamicActivity.openActivity(this, null, "", "", 3, false, ""+topicId, topicName, 0, 0L);
                }else if(themeStatus ==1){
                    PublishDynamicActivity.openActivity(this, null, "", "", 2, false, ""+topicId, topicName, 0, 0L);
                }
                break;
            case R.id.iv_back_shrink:
            case R.id.iv_back_deploy:
            case R.id.iv_back_deploy2:
                finish();
                break;
        }
    }

    /**
     * Switches to the new tab: shows layoutNew, hides layoutHot, and moves the selected look to the
     * new tab in the bar and in both headers.
     */
    private void setInitToNew() {
        //1、切换tabLine
        mBinding.layoutNew.setVisibility(View.VISIBLE);
        mBinding.layoutHot.setVisibility(View.GONE);
        mBinding.tvNew.setTextColor(Color.parseColor("#FFFFFF"));
        mBinding.ivNew.setVisibility(View.VISIBLE);
        mBinding.tvHot.setTextColor(Color.parseColor("#4DFFFFFF"));
        mBinding.ivHot.setVisibility(View.GONE);
        tvNewDeploy.setTextColor(Color.parseColor("#FFFFFF"));
        ivNewDeploy.setVisibility(View.VISIBLE);
        tvHotDeploy.setTextColor(Color.parseColor("#4DFFFFFF"));
        ivHotDeploy.setVisibility(View.GONE);
        tvNewDeploy2.setTextColor(Color.parseColor("#FFFFFF"));
        ivNewDeploy2.setVisibility(View.VISIBLE);
        tvHotDeploy2.setTextColor(Color.parseColor("#4DFFFFFF"));
        ivHotDeploy2.setVisibility(View.GONE);
        Log.e("TAG", "当前显示的layout为：最新");
        // Set before the restore below so that from now on only the new list's scroll listener
        // changes topTabBar.
        showPage = 0;
        // Restores topTabBar from the new list's saved state; without this, topTabBar would keep
        // the hot list's visibility and alpha after the switch.
        if (isNewShowTop) {
            mBinding.topTabBar.setVisibility(View.VISIBLE);
            mBinding.topTabBar.setAlpha(newShowTopScale);
        } else {
            mBinding.topTabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Removing the pending message first means backToTopNew hides 3000 ms after the last upward
     * scroll, not the first; each upward scroll restarts the countdown.
     */
    public void resetTimeNew() {
        //重置计时
        myHandler.removeMessages(MSG_UPDATE_TOP_TIME_NEW);
        Message msg = myHandler.obtainMessage(MSG_UPDATE_TOP_TIME_NEW);
        myHandler.sendMessageDelayed(msg, 3000);
    }
    /**
     * Same restartable 3000 ms countdown for backToTopHot on the hot list.
     */
    public void resetTimeHot() {
        //重置计时
        myHandler.removeMessages(MSG_UPDATE_TOP_TIME_HOT);
        Message msg = myHandler.obtainMessage(MSG_UPDATE_TOP_TIME_HOT);
        myHandler.sendMessageDelayed(msg, 3000);
    }

    private void attention(int position) {
        // Sends a follow only when the row's followStatus is 0 or 3; other statuses do nothing
        // apart from the analytics call. The observer ignores the answer, and in this class the
        // row's followStatus is changed only by refreshAttentionList.
        UmsAgentApiManager.followFromFlirt();
        DynamicList list = (DynamicList) squareRecommendList.get(position);
        if (list.getDynamicInfoView().getFollowStatus() == 0 || list.getDynamicInfoView().getFollowStatus() == 3) {
            followedModel.follow(list.getDynamicInfoView().getSimpleUserInfo().getUserId() + "", 1).observe(TopicDetailsActivity.this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {
                }
            });
        }
    }

    private void attention2(int position) {
        // Same follow rule as attention, for rows of squareRecommendList2.
        UmsAgentApiManager.followFromFlirt();
        DynamicList list = (DynamicList) squareRecommendList2.get(position);
        if (list.getDynamicInfoView().getFollowStatus() == 0 || list.getDynamicInfoView().getFollowStatus() == 3) {
            followedModel.follow(list.getDynamicInfoView().getSimpleUserInfo().getUserId() + "", 1).observe(TopicDetailsActivity.this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttentionList(RefreshAttentionStateEvent event) {
        if (squareRecommendList != null && squareRecommendList.size() > 0) {
            for (int i = 0; i < squareRecommendList.size(); i++) {
                // Only rows of item type 1 are cast to DynamicList.
                if (squareRecommendList.get(i).getItemType() == 1) {
                    DynamicList item = (DynamicList) squareRecommendList.get(i);
                    if (squareRecommendList.get(i) != null && (((DynamicList) squareRecommendList.get(i)).getDynamicInfoView() != null)
                            && (((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo() != null)
                            && (((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId())) {
                        switch (event.getFollowStatus()) {
                            case 0:
                                ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().setFollowStatus(0);
                                break;
                            case 1:
                                ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().setFollowStatus(1);
                                break;
                            default:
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
                    DynamicList item = (DynamicList) squareRecommendList2.get(i);
                    if (squareRecommendList2.get(i) != null && (((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView() != null)
                            && (((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().getSimpleUserInfo() != null)
                            && (((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId())) {
                        switch (event.getFollowStatus()) {
                            case 0:
                                ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().setFollowStatus(0);
                                break;
                            case 1:
                                ((DynamicList) squareRecommendList2.get(i)).getDynamicInfoView().setFollowStatus(1);
                                break;
                            default:
                                break;
                        }
                        squareRecommendAdapter2.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    private View getHeaderView() {
        // Inflates a new header view with no parent on each call; initViews calls it once for the
        // new list.
        return getLayoutInflater().inflate(R.layout.item_topic_details_head, null);
    }

    private View getHeaderView2() {
        // Inflates the hot list's header layout, item_topic_details_head2, with no parent.
        return getLayoutInflater().inflate(R.layout.item_topic_details_head2, null);
    }

    /**
     * Handles taps on parts of a new-list row; position indexes squareRecommendList. The comment
     * area opens the post details with 3, the whole row with 2; the avatar or nickname opens the
     * user's own space or another user's space with 21. Image taps open the photo viewer at index
     * 0, 1 or 2, so the two-image left and three-image first slots share index 0.
     */
    private void setAdapterChildClickListener() {
        squareRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MultiItemEntity item = squareRecommendList.get(position);
                // Stays 0 when the row is not a DynamicList; that value is then used for the space
                // and photo calls.
                long userId = 0L;
                if (item instanceof DynamicList) {
                    userId = ((DynamicList) item).getDynamicInfoView().getSimpleUserInfo().getUserId();
                }
                DynamicList list;
                switch (view.getId()) {
                    case R.id.rl_square_list_comment:
                        list = (DynamicList) squareRecommendList.get(position);
                        SquareDetailsActivity.openActivity(TopicDetailsActivity.this, list.getDynamicInfoView().getId(), 3);
                        break;
                    case R.id.iv_square_list_head:
                    case R.id.tv_square_list_nickname:
                        if (userId == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(TopicDetailsActivity.this, userId);
                        } else {
                            OtherSpaceActivity.openActivity(TopicDetailsActivity.this, userId, 21);
                        }
                        break;
                    case R.id.rl_square_list_praise:
                        list = (DynamicList) squareRecommendList.get(position);
                        model.normalDynamicPraise(list.getDynamicInfoView().getId());
                        // Recorded when the request is sent; the like observer reads it when the
                        // answer arrives.
                        praisePosition = position;
                        break;
                    case R.id.rl_media_one:
                    case R.id.iv_media_two_left:
                    case R.id.iv_media_three_first:
                        list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(userId));
                        break;
                    case R.id.iv_media_two_right:
                    case R.id.iv_media_three_second:
                        list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 1, String.valueOf(userId));
                        break;
                    case R.id.iv_media_three_third:
                        list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 2, String.valueOf(userId));
                        break;
                    case R.id.ll_square_list:
                        list = (DynamicList) squareRecommendList.get(position);
                        SquareDetailsActivity.openActivity(TopicDetailsActivity.this, list.getDynamicInfoView().getId(), 2);
                        break;
                    case R.id.tv_attention:
                        // The follow goes ahead only when UIUtils.isFastClick returns true;
                        // otherwise the tap is dropped.
                        if (!UIUtils.isFastClick()) {
                            return;
                        }
                        attention(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same dispatch as setAdapterChildClickListener, for squareRecommendList2 and model2, but it
     * opens another user's space with 22 instead of 21 and reads userId from the row before the
     * switch.
     */
    private void setAdapterChildClickListener2() {
        squareRecommendAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicList list;
                long userId = ((DynamicList) squareRecommendList2.get(position)).getDynamicInfoView().getSimpleUserInfo().getUserId();
                switch (view.getId()) {
                    case R.id.rl_square_list_comment:
                        list = (DynamicList) squareRecommendList2.get(position);
                        SquareDetailsActivity.openActivity(TopicDetailsActivity.this, list.getDynamicInfoView().getId(), 3);
                        break;
                    case R.id.iv_square_list_head:
                    case R.id.tv_square_list_nickname:
                        if (userId == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(TopicDetailsActivity.this, userId);
                        } else {
                            OtherSpaceActivity.openActivity(TopicDetailsActivity.this, userId, 22);
                        }
                        break;
                    case R.id.rl_square_list_praise:
                        list = (DynamicList) squareRecommendList2.get(position);
                        model2.normalDynamicPraise(list.getDynamicInfoView().getId());
                        // Recorded for the hot list's like observer, as praisePosition is for the
                        // new list.
                        praisePosition2 = position;
                        break;
                    case R.id.rl_media_one:
                    case R.id.iv_media_two_left:
                    case R.id.iv_media_three_first:
                        // This case checks that squareRecommendList2 is not empty before reading
                        // the row.
                        if (squareRecommendList2 != null && squareRecommendList2.size() > 0) {
                            list = (DynamicList) squareRecommendList2.get(position);
                            SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(userId));
                        }
                        break;
                    case R.id.iv_media_two_right:
                    case R.id.iv_media_three_second:
                        list = (DynamicList) squareRecommendList2.get(position);
                        SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 1, String.valueOf(userId));
                        break;
                    case R.id.iv_media_three_third:
                        list = (DynamicList) squareRecommendList2.get(position);
                        SquareUtils.showBigPhoto(TopicDetailsActivity.this, list.getDynamicInfoView().getDynamicFileList(), 2, String.valueOf(userId));
                        break;
                    case R.id.ll_square_list:
                        list = (DynamicList) squareRecommendList2.get(position);
                        SquareDetailsActivity.openActivity(TopicDetailsActivity.this, list.getDynamicInfoView().getId(), 2);
                        break;
                    case R.id.tv_attention:
                        if (!UIUtils.isFastClick()) {
                            return;
                        }
                        attention2(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 停止刷新UI
     */
    private void stopRefreshUI() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.swipeRefreshNew != null && mBinding.swipeRefreshNew.isRefreshing()) {
                    mBinding.swipeRefreshNew.setRefreshing(false);
                }
            }
        }, 100);
    }
    /**
     * Same as stopRefreshUI, for the hot layout's refresh view swipeRefreshHot.
     */
    private void stopRefreshUI2() {
        // Waits 100 ms, then stops swipeRefreshHot's spinner only if it is still refreshing.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.swipeRefreshHot != null && mBinding.swipeRefreshHot.isRefreshing()) {
                    mBinding.swipeRefreshHot.setRefreshing(false);
                }
            }
        }, 100);
    }

}
