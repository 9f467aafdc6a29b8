/*
 * Shows a recommended feed of posts in a pull-to-refresh RecyclerView, with a banner and topic
 * header above it. initDataObserver creates the view models and observers, and initEvents then
 * sends the first requests, so initDataObserver has to run first. Each response refills
 * normalList, the plain feed. setTopData then rebuilds squareRecommendList, the list the adapter
 * renders, as pinned items, then normalList, then ads placed by their pop index. Paging sends
 * lastDataTIme and lastDataTimeCol, and refresh sends firstReqTime and ruleOutList. EventBus
 * events patch like counts, comment counts, follow status and newly posted items in place.
 */
package com.yy.leopard.business.square;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.flyup.common.utils.ThreadUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.TopicListAllTextActivity;
import com.yy.leopard.business.dynamic.model.DynamicModel;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.LoveTeachJS;
import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.business.square.adapter.SmoothToListener;
import com.yy.leopard.business.square.adapter.SquareListTabAdapter;
import com.yy.leopard.business.square.adapter.SquareRecommendAdapter;
import com.yy.leopard.business.square.bean.AdBean;
import com.yy.leopard.business.square.bean.ChangeRecommendListEvent;
import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.business.square.bean.list.DynamicListLiaoBean;
import com.yy.leopard.business.square.bean.list.DynamicListLikeBean;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.square.event.SquareGoToTopEvent;
import com.yy.leopard.business.square.holder.SquareRecommendHeadHolder;
import com.yy.leopard.business.square.model.SquareRecommendListModel;
import com.yy.leopard.business.square.response.GetAdsResponse;
import com.yy.leopard.business.square.response.ReTopicResponse;
import com.yy.leopard.business.square.response.SquareRecommentListResponse;
import com.yy.leopard.business.webview.CommonWebViewActivity;
import com.yy.leopard.databinding.FragmentSquareRecommendListBinding;
import com.yy.leopard.event.AddSquareDynamicDataEvent;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.ScrollSpeedLinearLayoutManger2;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.util.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广场推荐列表
 */
public class SquareRecommendListFragment extends BaseFragment<FragmentSquareRecommendListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SmoothToListener {
    /**
     * What codes MyHandler reacts to: MSG_FINISH cancels the translate animation and starts the
     * fade, then MSG_FINISH_ALPHA hides the TextView 250 ms later.
     */
    private final int MSG_FINISH = 1;
    private final int MSG_FINISH_ALPHA = 2;
    /**
     * isClear flag from the last refresh response: 0 puts the new items in front of the feed, 1
     * replaces the whole feed.
     */
    private int isClear;
    /**
     * Told after each pull-to-refresh request, when one has been set.
     */
    private SquareListTabAdapter.OnRefreshListener mOnRefreshListener;
    /**
     * Receives every scroll event of the RecyclerView, forwarded by the listener added in
     * initEvents.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    //普通动态引导出现的位置
    public final static int FIRST_LIKE_GUIDE_POSITION = 20;
    public final static int SECOND_LIKE_GUIDE_POSITION = 40;
    public final static int THIRD_LIKE_GUIDE_POSITION = 60;
    private int topicRange;
    private int range;
    /**
     * Adapter position of the last post the user liked from this list.
     */
    private int praisePosition;
    private SquareRecommendListModel model;
    private Animation translateAnimation;
    private Animation alphaAnimation;
    private SquareRecommendAdapter squareRecommendAdapter;
    /**
     * Posts inserted through AddSquareDynamicDataEvent. A refresh removes them from both lists
     * before merging server data, so a post does not show twice.
     */
    private List<DynamicList> saveRecommendList;
    private SquareRecommendHeadHolder mHeadHolder;
    private MyHandler myHandler;
    /**
     * Taken from the latest first-page response; it is sent back with each pull-to-refresh
     * request.
     */
    private long firstReqTime;
    /**
     * Paging cursor, together with lastDataTIme. Each first-page, refresh or load-more response
     * replaces it, and the next load-more request sends it back.
     */
    private String lastDataTimeCol = "";
    /**
     * Sent with first-page and refresh requests; replaced by each first-page or refresh response
     * that carries data.
     */
    private String ruleOutList = "";
    private LinearLayoutManager layoutManager;
    /**
     * What the adapter shows, in order: pinned items, feed items, the hot-topic card, guide cards
     * and ads.
     */
    private List<MultiItemEntity> squareRecommendList;
    /**
     * Pinned items: official ones first (topType 1), then stick ones (topType 2).
     */
    private List<MultiItemEntity> topList;
    /**
     * Visibility of the enclosing fragment; setHeaderLoop needs it together with this fragment's
     * own hint and isResume.
     */
    private boolean parentVisibleToUser;
    /**
     * Ads whose position is "2"; addAdvert inserts them at each ad's pop index.
     */
    private List<AdBean> mAdBeanList;
    private DynamicModel mModel;
    /**
     * Topics passed to the all-topics screen. They come from the server or from the same-day cache
     * in ShareUtil.
     */
    private List<TopicBean> storeTags;
    private long lastDataTIme;
    /**
     * Set to 1 when the first request is sent, and back to 0 when a non-cached first-page response
     * arrives.
     */
    private int dataRequestStation;
    private boolean isResume = false;

    /**
     * 判断推荐列表的广告显示
     */
    private List<MultiItemEntity> normalList;
    /**
     * Chat-guide thresholds, counted in distinct posts of any type seen, stored per user like the
     * like-guide count.
     */
    public final static int FIRST_DYNAMIC_GUIDE_POSITION = 8;//第一个引导在这
    public final static int SECOND_DYNAMIC_GUIDE_POSITION = 33;//第二个引导在这
    public final static int THIRD_DYNAMIC_GUIDE_POSITION = 80;//第三个引导在这
    public final static int FOURTH_DYNAMIC_GUIDE_POSITION = 150;//第四个引导在这
    public final static int FIFTH_DYNAMIC_GUIDE_POSITION = 200;//第五个引导在这
    public final static int SIXTH_DYNAMIC_GUIDE_POSITION = 300;//第六个引导在这
    /**
     * Base for the running total: stored count minus the ids already in MainActivity's set when
     * handleGuide ran. For example, stored 10 with 3 ids in the set gives 7; after one new id the
     * set holds 4 and the total is 11.
     */
    private int dynamicCount;
    /**
     * Same base as dynamicCount, but for ordinary posts only, with the like-guide counter and
     * normalDynamicItemIdSet.
     */
    private int normalDynamicCount;
    /**
     * handleNormalDyanmicGuide sets it to true when it inserts a like guide, so the chat guide is
     * skipped in the same callback.
     */
    private boolean showConflict;//普通动态引导和聊天引导不同时显示
    private FollowedModel followedModel;
    private View emptyView;
    /**
     * Flips between 0 and 1 on each inserted chat guide, so the guide text alternates.
     */
    private int showLiaoTextStatus;
    /**
     * Kept from the first hot-topic response that has status 0 and a non-empty list; later
     * responses are ignored.
     */
    private SquareHotTopicBean hotTopicBean;

    /**
     * Builds the empty lists, the handler, both animations, the layout manager and the adapter
     * with its click, load-more and header setup. No request is sent here.
     */
    @Override
    public void initViews() {
        storeTags = new ArrayList<>();
        dataRequestStation = 0;
        mAdBeanList = new ArrayList<>();
        saveRecommendList = new ArrayList<>();
        squareRecommendList = new ArrayList<>();
        topList = new ArrayList<>();
        normalList = new ArrayList<>();
        range = ScreenUtils.getScreenHeight(getActivity());
        topicRange = 200;
        myHandler = new MyHandler(this);
        translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.vote_translate);
        alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.vote_alpha);
        isClear = 0;
        layoutManager = new ScrollSpeedLinearLayoutManger2(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        squareRecommendAdapter = new SquareRecommendAdapter(squareRecommendList, topList, getActivity());
        setAdapterChildClickListener();
        squareRecommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the cursor saved from the last first-page, refresh or load-more
                // response.
                model.getMoreSquareRecommentListData(lastDataTIme, lastDataTimeCol);
            }
        }, mBinding.recyclerView);

        mBinding.recyclerView.setAdapter(squareRecommendAdapter);
        squareRecommendAdapter.addHeaderView(getHeaderView());
        squareRecommendAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the first-page, banner and hot-topic requests, and shows the refresh spinner until the
     * first-page observer turns it off. It also registers with EventBus; onDestroy unregisters.
     */
    @Override
    public void initEvents() {
        handleGuide();
        squareRecommendAdapter.setLoadMoreEndText("没有更多啦");
        squareRecommendAdapter.setmLoadMoreEndHeight(80);
        EventBus.getDefault().register(this);
        // ruleOutList is still empty here unless a response has already set it.
        model.getSquareRecommentListData2(ruleOutList);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        model.requestBanner();//拉取bannner数据
        model.getTopicHot(HOT_TOPIC_NUM);//请求5条热点话题
        dataRequestStation = 1;
        mBinding.swipeRefreshLayout.setRefreshing(true);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Forwards the scroll only when an outer listener is set.
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Number of hot topics asked for; the card reaches the feed through handleAllTopic.
     */
    public final static int HOT_TOPIC_NUM = 5;

    /**
     * Resets the guide toggles, computes both counter bases, and installs the listener that counts
     * each post the adapter reports and inserts guide cards at their thresholds.
     */
    private void handleGuide() {
        showLiaoTextStatus = 0;
        showConflict = false;
        //普通动态
        normalDynamicCount = ShareUtil.getUserInt("SQUARE_LIST_LIKE_COUNT", 0) - ((MainActivity) getActivity()).normalDynamicItemIdSet.size();
        //总的动态
        dynamicCount = ShareUtil.getUserInt("SQUARE_DYNAMIC_COUNT", 0) - ((MainActivity) getActivity()).dynamicItemIdSet.size();
        squareRecommendAdapter.setNormalDynamicShowListener(new SquareRecommendAdapter.NormalDynamicShowListener() {
            @Override
            public void judgeNormaDynamicCount(String dynamicId, int position, int type, int currentPosition, long oldUserId) {
                //以dynamicId去重，已统计过的动态不再计数
                if (((MainActivity) getActivity()).dynamicItemIdSet.contains(dynamicId)) {
                    return;
                }
                // Cleared for each new post, so only a like guide inserted during this same
                // callback can block the chat guide.
                showConflict = false;
                // 如果发现了 新的加进set即可
                // 比较SP类里存的老的动态totalNum 和现在set的数量
                ((MainActivity) getActivity()).dynamicItemIdSet.add(dynamicId);
                // Running total is the base plus the set size. With a base of 7, the 26th distinct
                // id gives 33, one of the thresholds.
                int dynamicCountEveryJudge = dynamicCount + ((MainActivity) getActivity()).dynamicItemIdSet.size();
                ShareUtil.saveUserInt("SQUARE_DYNAMIC_COUNT", dynamicCountEveryJudge);
                Log.e("alldynamic", "浏览过的所有动态的数量：" + dynamicCountEveryJudge);
                // Only type 0 posts feed the like-guide counter; every new post feeds the total
                // counter above.
                if (type == 0) {
                    // type等于0，是普通动态
                    handleNormalDyanmicGuide(dynamicId, position);
                }

                // 浏览到第8、33、80、150、200、300条动态时显示引导
                // 当点击引导或者关闭引导之后不再显示
                if (dynamicCountEveryJudge <= SIXTH_DYNAMIC_GUIDE_POSITION &&
                        !ShareUtil.getUserBoolean("SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED", false)
                        && !showConflict
                        ) {
                    // The total must equal a threshold exactly: 33 inserts a chat guide, 34 does
                    // not. Once the guide has been clicked or closed, the stored flag stops all
                    // later ones.
                    if (dynamicCountEveryJudge == FIRST_DYNAMIC_GUIDE_POSITION
                            || dynamicCountEveryJudge == SECOND_DYNAMIC_GUIDE_POSITION
                            || dynamicCountEveryJudge == THIRD_DYNAMIC_GUIDE_POSITION
                            || dynamicCountEveryJudge == FOURTH_DYNAMIC_GUIDE_POSITION
                            || dynamicCountEveryJudge == FIFTH_DYNAMIC_GUIDE_POSITION
                            || dynamicCountEveryJudge == SIXTH_DYNAMIC_GUIDE_POSITION) {
                        DynamicListLiaoBean dynamicDataBean1 = new DynamicListLiaoBean();
                        if (showLiaoTextStatus == 0) {
                            showLiaoTextStatus = 1;
                        } else if (showLiaoTextStatus == 1) {
                            showLiaoTextStatus = 0;
                        }
                        dynamicDataBean1.setShowTextStatus(showLiaoTextStatus);
                        // The guide goes at the reported position, into squareRecommendList only.
                        // A later setTopData, which rebuilds from normalList, does not keep it.
                        squareRecommendList.add(position, dynamicDataBean1);
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "3");
                        UmsAgentApiManager.sendEvent("xqAdView", map);
                        // notifyDataSetChanged is posted to the handler, so it runs on a later
                        // main-loop pass, after this callback has returned.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                squareRecommendAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 处理普通动态的引导
     *
     * @param dynamicId
     * @param position
     */

    private void handleNormalDyanmicGuide(String dynamicId, int position) {
        // Counts each ordinary post once, using MainActivity's separate set for ordinary posts.
        if (((MainActivity) getActivity()).normalDynamicItemIdSet.contains(dynamicId)) {
            return;
        }
        // 如果发现了 新的加进set即可
        // 比较SP类里存的老的动态totalNum 和现在set的数量
        ((MainActivity) getActivity()).normalDynamicItemIdSet.add(dynamicId);
        // For example, a base of 15 with 5 ids in the set gives 20, the first like-guide
        // threshold.
        int normalDynamicCountEveryJudge = normalDynamicCount + ((MainActivity) getActivity()).normalDynamicItemIdSet.size();
        ShareUtil.saveUserInt("SQUARE_LIST_LIKE_COUNT", normalDynamicCountEveryJudge);
        // Reads the saved value back only to log whether it matches the computed one.
        int normalDynamicCountAll = ShareUtil.getUserInt("SQUARE_LIST_LIKE_COUNT", 0);
        Log.e("normalDynamic", "浏览过的普通动态的数量----在每次浏览动态之后+推荐：" + normalDynamicCountAll + "++++normalDynamicCountEveryJudge和normalDynamicCountAll是否相等" + (normalDynamicCountEveryJudge == normalDynamicCountAll));
        // 浏览到第20、40、60条普通动态时显示引导
        // 当点击引导或者关闭引导之后不再显示
        if (normalDynamicCountEveryJudge <= THIRD_LIKE_GUIDE_POSITION &&
                !ShareUtil.getUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", false)) {
            // Only 20, 40 or 60 exactly insert a like guide, and only while the clicked-or-closed
            // flag is unset.
            if (normalDynamicCountEveryJudge == FIRST_LIKE_GUIDE_POSITION
                    || normalDynamicCountEveryJudge == SECOND_LIKE_GUIDE_POSITION
                    || normalDynamicCountEveryJudge == THIRD_LIKE_GUIDE_POSITION) {
                DynamicListLikeBean dynamicDataBean = new DynamicListLikeBean();
                squareRecommendList.add(position, dynamicDataBean);

                // Blocks the chat-guide check that follows in judgeNormaDynamicCount for this
                // post.
                showConflict = true;
                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                UmsAgentApiManager.sendEvent("xqAdView", map);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        squareRecommendAdapter.notifyDataSetChanged();
                    }
                });


            }
        }

    }

    //所有点击事件
    private void setAdapterChildClickListener() {
        //条目
        squareRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes squareRecommendList directly. userId stays 0 when the item is
                // not a post, for example an ad or a guide card.
                MultiItemEntity userBean = squareRecommendList.get(position);
                long userId = 0;
                if (userBean instanceof DynamicList) {
                    userId = ((DynamicList) userBean).getDynamicInfoView().getSimpleUserInfo().getUserId();
                }
                switch (view.getId()) {
                    case R.id.rl_square_list_comment: {
                        //评论
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        SquareDetailsActivity.openActivity(getActivity(), list.getDynamicInfoView().getId(), 3);
                        break;
                    }
                    case R.id.rl_square_list_praise: {
                        //赞
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        // Likes only a post not yet liked. The count and status change locally as
                        // soon as the request is sent, and the stored flag stops further like
                        // guides.
                        if (list.getLikeStatus() != 1) {
                            praisePosition = position;
                            model.normalDynamicPraise(list.getDynamicInfoView().getId(), 1);
                            list.getDynamicInfoView().setLikeNum(list.getDynamicInfoView().getLikeNum() + 1);
                            list.setLikeStatus(1);
                            squareRecommendAdapter.notifyDataSetChanged();
                            ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                        }
                        break;
                    }
                    case R.id.iv_square_list_head:
                        //头
                    case R.id.tv_square_list_nickname: {
                        //名字
                        if (userId == UserUtil.getUid()) {
                            MySpaceActivity.openActivity(getActivity(), userId);
                        } else {
                            OtherSpaceActivity.openActivity(getActivity(), userId, 3);
                        }
                        // Writes "2-1" to the shared static Constant.scoreRange before leaving
                        // this screen.
                        Constant.scoreRange = "2-1";
                        break;
                    }
                    // The first photo of a one-, two- or three-image layout opens the viewer at
                    // index 0; the cases below open it at 1 and 2.
                    case R.id.rl_media_one:// 发一张图片时的图
                    case R.id.iv_media_two_left:
                    case R.id.iv_media_three_first: {
                        //点击图1
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(getActivity(), list.getDynamicInfoView().getDynamicFileList(), 0, userId + "");
                        break;
                    }
                    case R.id.iv_media_two_right:
                    case R.id.iv_media_three_second: {
                        //点击图2
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(getActivity(), list.getDynamicInfoView().getDynamicFileList(), 1, userId + "");
                        break;
                    }
                    case R.id.iv_media_three_third: {
                        //点击图3
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        SquareUtils.showBigPhoto(getActivity(), list.getDynamicInfoView().getDynamicFileList(), 2, userId + "");
                        break;

                    }
                    // Applies only when the item really is an AdBean.
                    case R.id.cl_ad: {
                        MultiItemEntity adItem = squareRecommendList.get(position);
                        if (adItem instanceof AdBean) {
                            AdBean item = (AdBean) adItem;
                            UmsAgentApiManager.clickLoveTeachAd(item.getTitle());
                            // VIP users, or ads whose getNotVipIntercept() returns 1, open the ad
                            // page with source=1 added; everyone else goes to the VIP payment
                            // screen.
                            if (UserUtil.isVip() || item.getNotVipIntercept() == 1) {
                                CommonWebViewActivity.openActivity(getActivity(), "", item.getHrefUrl() + "?source=" + 1, new LoveTeachJS());
                            } else {
                                PayInterceptH5Activity.openVIP(mActivity, 6);
                            }
                        }
                        break;
                    }
                    // Tapping the chat guide body only sends the click event.
                    case R.id.ll_square_list_liao: {
                        Map<String, String> map3 = new HashMap<>();
                        map3.put("type", "3");
                        UmsAgentApiManager.sendEvent("xqAdClick", map3);
                        break;
                    }
                    case R.id.tv_list_liao_close: {
                        // The guide is removed from normalList by object, because its index there
                        // differs from squareRecommendList, which also holds pinned items and ads.
                        MultiItemEntity guide = squareRecommendList.remove(position);
                        normalList.remove(guide);
                        squareRecommendAdapter.notifyDataSetChanged();
                        // The stored flag ends all later chat guides for this user.
                        ShareUtil.saveUserBoolean("SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED", true);
                        Map<String, String> map3 = new HashMap<>();
                        map3.put("type", "3");
                        UmsAgentApiManager.sendEvent("xqAdClose", map3);
                        break;
                    }
                    case R.id.ll_square_list_like: {
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("type", "2");
                        UmsAgentApiManager.sendEvent("xqAdClick", map2);
                        break;
                    }
                    case R.id.tv_list_like_close: {
                        // Removed from normalList by object for the same reason as the chat guide
                        // above.
                        MultiItemEntity guide = squareRecommendList.remove(position);
                        normalList.remove(guide);
                        squareRecommendAdapter.notifyDataSetChanged();
                        // The stored flag ends all later like guides for this user.
                        ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("type", "2");
                        UmsAgentApiManager.sendEvent("xqAdClose", map2);
                        break;
                    }
                    // Tapping the title or the card body opens the detail screen with source 2 and
                    // writes "2-2" to Constant.scoreRange.
                    case R.id.tv_square_list_activitytitle:
                    case R.id.ll_square_list: {
                        //点击动态条目，进入详情
                        DynamicList list = (DynamicList) squareRecommendList.get(position);
                        SquareDetailsActivity.openActivity(getActivity(), list.getDynamicInfoView().getId(), 2);
                        Constant.scoreRange = "2-2";
                        break;

                    }
                    case R.id.tv_attention: {
                        // The follow action goes ahead only when UIUtils.isFastClick() returns
                        // true.
                        if (!UIUtils.isFastClick()) {
                            return;
                        }
                        attention(position);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

    }

    //关注
    private void attention(int position) {
        // Sends a follow request only when the post's follow status is 0 or 3. The observer is
        // empty; in this file only refreshAttentionList changes a post's follow status.
        UmsAgentApiManager.followFromFlirt();
        DynamicList bean = (DynamicList) squareRecommendList.get(position);
        if (bean.getDynamicInfoView().getFollowStatus() == 0
                || bean.getDynamicInfoView().getFollowStatus() == 3) {
            followedModel.follow(bean.getDynamicInfoView().getSimpleUserInfo().getUserId() + "", 1).observe(SquareRecommendListFragment.this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {

                }
            });
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_square_recommend_list;
    }


    /**
     * Refreshes from the first-page anchor and exclusion list, reloads the banner and tells the
     * outer listener. The refresh observer stops the spinner.
     */
    @Override
    public void onRefresh() {
        model.getRefreshSquareRecommentListData(firstReqTime, ruleOutList);
        model.requestBanner();//拉取bannner数据
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }


    /**
     * 增加头布局
     *
     * @return
     */
    private View getHeaderView() {
        // Creates the header once and returns the same root view afterwards. Its "more topics"
        // action opens the topic list with the current storeTags.
        if (mHeadHolder == null) {
            mHeadHolder = new SquareRecommendHeadHolder(getActivity());
            if (mHeadHolder != null) {
                mHeadHolder.setOnClickMoreTopicListener(new SquareRecommendHeadHolder.OnClickMoreTopicListener() {
                    @Override
                    public void onClickMoreTopicListener() {
                        TopicListAllTextActivity.openActivity(mActivity, null, storeTags, 1);
                    }
                });
            }
        }

        return mHeadHolder.getRootView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setHeaderLoop();
        // model is still null if the visibility hint arrives before initDataObserver, so the topic
        // reload is skipped then.
        if (isVisibleToUser && model != null) {
            model.reTopic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume feeds setHeaderLoop, so the header loop stops on pause and starts again on
        // resume.
        isResume = true;
        setHeaderLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        setHeaderLoop();
    }

    private void setHeaderLoop() {
        // The header loop runs only while this fragment is visible, its parent is visible and it
        // is resumed; if any one of these is missing, it stops.
        if (getUserVisibleHint() && parentVisibleToUser && isResume) {
            if (mHeadHolder != null) {
                mHeadHolder.startLoop();
            }
        } else {
            if (mHeadHolder != null) {
                mHeadHolder.stopLoop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber added in initEvents.
        EventBus.getDefault().unregister(this);
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }

        // Drops queued handler work, such as pending notify runnables and animation messages, so
        // none of it runs after destroy.
        myHandler.removeCallbacksAndMessages(null);
        squareRecommendList.clear();
        saveRecommendList.clear();
        topList.clear();
        normalList.clear();
        // Calls onCleared on the list model directly at destroy.
        model.onCleared();
    }

    /**
     * Gets the three view models, attaches every observer and sends the ad, topic and
     * today's-topic requests. initEvents uses model, so this has to run before it.
     */
    @Override
    protected void initDataObserver() {
        followedModel = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        mModel = ViewModelProviderHelper.getViewModel(this, DynamicModel.class);
        model = ViewModelProviderHelper.getViewModel(this, SquareRecommendListModel.class);
        model.getListResponseMutableLiveData2().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {
                // Every first-page response turns off the spinner started in initEvents.
                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                // An aacStatus of -1 only rebuilds the shown list from the current normalList with
                // no pinned items; the feed itself is kept.
                if (squareRecommentListResponse != null && squareRecommentListResponse.getAacStatus() == -1) {
                    setTopData(squareRecommentListResponse);
                    return;
                }
                // Cached and network responses both fill the list. Only the network one resets
                // dataRequestStation and dismisses the loading dialog, so a cached page can show
                // first and the network page then replaces it.
                if (!squareRecommentListResponse.isLocalCache()) {
                    dataRequestStation = 0;
                    LoadingDialogUitl.dismissDialog();
                    handleFirstSquareListData(squareRecommentListResponse);
                } else {
                    handleFirstSquareListData(squareRecommentListResponse);
                }

            }
        });
        model.getListMoreResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {

                if (null != squareRecommentListResponse.getDynamicList() && squareRecommentListResponse.getDynamicList().size() > 0) {
                    // Works on a copy so that entries can be dropped while looping over the
                    // original. A post with no info view or no user info is dropped; 10 items with
                    // 2 such posts append 8.
                    List<DynamicList> tempList = new ArrayList<>(squareRecommentListResponse.getDynamicList());
                    for (int i = 0; i < squareRecommentListResponse.getDynamicList().size(); i++) {
                        if ((squareRecommentListResponse.getDynamicList().get(i).getDynamicInfoView() == null
                                || squareRecommentListResponse.getDynamicList().get(i).getDynamicInfoView().getSimpleUserInfo() == null)
                                && tempList.contains(squareRecommentListResponse.getDynamicList().get(i))) {
                            tempList.remove(squareRecommentListResponse.getDynamicList().get(i));
                        }
                    }
                    // The cursor moves forward even when every item was filtered out.
                    lastDataTIme = squareRecommentListResponse.getLastDataTime();
                    lastDataTimeCol = squareRecommentListResponse.getLastDataTimeCol();
                    if (tempList.size() > 0) {
                        squareRecommendList.addAll(tempList);
                        normalList.addAll(tempList);
                        squareRecommendAdapter.loadMoreComplete();
                    } else {
                        // An empty page after filtering ends paging, just like an empty response.
                        squareRecommendAdapter.loadMoreEnd();
                    }
                    handleAllTopic();
                } else {
                    squareRecommendAdapter.loadMoreEnd();
                }
            }
        });
        model.getListRefreshResponseLiveData().observe(this, new Observer<SquareRecommentListResponse>() {
            @Override
            public void onChanged(@Nullable SquareRecommentListResponse squareRecommentListResponse) {


                if (mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
                if (squareRecommentListResponse != null && squareRecommentListResponse.getAacStatus() == -1) {
                    setTopData(squareRecommentListResponse);
                    return;
                }
                if (null != squareRecommentListResponse.getDynamicList() && squareRecommentListResponse.getDynamicList().size() > 0) {
                    isClear = squareRecommentListResponse.getIsClear();
                    List<DynamicList> temp = squareRecommentListResponse.getDynamicList();
                    // Locally inserted posts are removed first, so the server's copies replace
                    // them and do not appear twice.
                    squareRecommendList.removeAll(saveRecommendList);
                    normalList.removeAll(saveRecommendList);
                    // isClear 0 puts the page in front of the current feed. 1 replaces the feed
                    // and resets the paging time. Any other value leaves the feed as it is.
                    if (isClear == 0) {
                        squareRecommendList.addAll(0, temp);
                        normalList.addAll(0, temp);
                    } else if (isClear == 1) {
                        squareRecommendList.clear();
                        normalList.clear();
                        squareRecommendList.addAll(0, temp);
                        normalList.addAll(0, temp);
                        lastDataTIme = squareRecommentListResponse.getLastDataTime();

                    }
                    firstReqTime = squareRecommentListResponse.getFirstReqTime();
                    ruleOutList = squareRecommentListResponse.getRuleOutList();
                    lastDataTimeCol = squareRecommentListResponse.getLastDataTimeCol();
                    squareRecommendAdapter.notifyDataSetChanged();
                    handleAllTopic();
                    // setTopData rebuilds squareRecommendList, so pinned items and ads are put
                    // back around the merged feed.
                    setTopData(squareRecommentListResponse);
                }
                // Closes the spinner again 100 ms later, including when the refresh brought no
                // items.
                stopRefreshUI();


            }
        });
        model.getTopicBeanMutableLiveData().observe(this, new Observer<SquareHotTopicBean>() {
            @Override
            public void onChanged(@Nullable SquareHotTopicBean bean) {
                // Takes only the first successful, non-empty hot-topic result; handleAllTopic then
                // places its card.
                if (bean.getStatus() == 0
                        && bean.getTopicList().size() > 0
                        && hotTopicBean == null) {
                    hotTopicBean = bean;
                    handleAllTopic();

                }
            }
        });
        model.getBannerListResponseMutableLiveData().observe(this, new Observer<BannerListResponse>() {
            @Override
            public void onChanged(@Nullable BannerListResponse bannerListResponse) {
                // Banner data goes straight to the header holder created in initViews.
                mHeadHolder.setData(bannerListResponse);
            }
        });
        model.getGetAdsLiveData().observe(this, new Observer<GetAdsResponse>() {

            @Override
            public void onChanged(@Nullable GetAdsResponse getAdsResponse) {
                // setAdvert keeps only position "2" ads and inserts them into the shown list.
                setAdvert(getAdsResponse);
            }

        });

        //get广告
        if (!ToolsUtil.isUnInterceptFid()) {
            // Ads are requested only when ToolsUtil.isUnInterceptFid() returns false.
            model.getAds();
        }
        // The request is sent before the observer is attached. LiveData still delivers the latest
        // value to an observer once it becomes active.
        model.reTopic();
        model.getReTopicResponseData().observe(this, new Observer<ReTopicResponse>() {
            @Override
            public void onChanged(@Nullable ReTopicResponse reTopicResponse) {
                if (null != reTopicResponse && mHeadHolder != null) {
                    mHeadHolder.refreshTopicData(reTopicResponse);
                }
            }
        });
        // Stores today's topics as "id,name;" pairs plus the local date. For example, topics 12
        // "Travel" and 5 "Food" are saved as "12,Travel;5,Food;".
        mModel.getTopicBeanMutableLiveData().observe(this, new Observer<SquareHotTopicBean>() {
            @Override
            public void onChanged(@Nullable SquareHotTopicBean bean) {
                // 话题
                storeTags.clear();
                storeTags.addAll(bean.getTopicList());
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bean.getTopicList().size(); i++) {
                    String content = bean.getTopicList().get(i).getTopicId() + "," + bean.getTopicList().get(i).getName() + ";";
                    builder.append(content);
                }
                ShareUtil.saveUserString("TODAY_TOPIC_STORE", builder.toString());
                ShareUtil.saveUserString("DATE_STORE", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
            }
        });
        //判断本地是否存过话题
        if (TextUtils.isEmpty(ShareUtil.getUserString("TODAY_TOPIC_STORE", ""))) {//没有存过，去请求
            // No cached topics yet, so three are fetched.
            mModel.getTopicHot(3);
        } else {//存过的话，判断是不是当天存的，如果是，获取缓存，如果不是，就去后台拉取
            // The cached topics are reused only on the same local calendar day, compared as
            // yyyy-MM-dd strings.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            String SPdate = ShareUtil.getUserString("DATE_STORE", "");
            if (currentDate.equals(SPdate)) {
                //去拿本地存的话题
                handleSpStoreTopicInfo(ShareUtil.getUserString("TODAY_TOPIC_STORE", ""));
            } else {
                // 还是发请求
                mModel.getTopicHot(3);
            }
        }
    }

    /**
     * 处理本地里缓存的话题信息
     *
     * @param s
     */
    private void handleSpStoreTopicInfo(String s) {
        // Parses the "id,name;" cache into storeTags, adding to whatever it already holds.
        // "12,Travel;5,Food;" gives two topics.
        if (!TextUtils.isEmpty(s)) {
            List<String> tempList = Arrays.asList(s.split(";"));
            for (int i = 0; i < tempList.size(); i++) {
                // A limit of 2 keeps any commas after the first one inside the name.
                String[] conditionTags = tempList.get(i).split(",", 2);// 一个topic的信息
                TopicBean bean = new TopicBean();
                // Entries without both fields or with a first field that is not an int are
                // skipped. String.split drops the trailing empty entry after the last ';'.
                if (conditionTags.length < 2) {
                    continue;
                }
                try {
                    bean.setTopicId(Integer.parseInt(conditionTags[0]));
                } catch (NumberFormatException e) {
                    continue;
                }
                bean.setName(conditionTags[1]);
                storeTags.add(bean);
            }
        }
    }

    private void setAdvert(GetAdsResponse getAdsResponse) {
        // A null response or an empty ad list adds nothing.
        if (null == getAdsResponse || CollectionUtils.isEmpty(getAdsResponse.getAdList())) {
            return;
        }
        for (AdBean item : getAdsResponse.getAdList()) {
            // Only ads whose position is "2" belong in this list. They are added to mAdBeanList,
            // so each later response adds more.
            if ("2".equals(item.getPosition())) {
                mAdBeanList.add(item);
            }
        }
        addAdvert();


    }

    /**
     * 设置置顶数据
     *
     * @param squareRecommentListResponse
     */
    private void setTopData(SquareRecommentListResponse squareRecommentListResponse) {
        // Marks official items with topType 1 and stick items with topType 2, then rebuilds the
        // shown list as official items, stick items, normalList, and finally the ads. With a null
        // response, only normalList and the ads remain.
        topList.clear();
        if (null != squareRecommentListResponse) {
            List<DynamicList> stickList = squareRecommentListResponse.getStickList();
            List<DynamicList> officalList = squareRecommentListResponse.getOfficalList();
            for (DynamicList item : officalList) {
                item.getDynamicInfoView().setTopType(1);
            }
            for (DynamicList item : stickList) {
                item.getDynamicInfoView().setTopType(2);
            }
            topList.addAll(stickList);
            // Official items go in at index 0, ahead of the stick items added just before. With 2
            // official and 1 stick item, the feed starts at index 3.
            topList.addAll(0, officalList);
        }
        squareRecommendList.clear();
        squareRecommendList.addAll(normalList);

        squareRecommendList.addAll(0, topList);
        addAdvert();
        // Hands the rebuilt list to the adapter as its new data.
        squareRecommendAdapter.setNewData(squareRecommendList);

    }

    /**
     * 添加广告
     */
    private void addAdvert() {
        // Nothing is inserted into an empty list. Ads go in one at a time in list order, so each
        // pop index counts the ads inserted before it.
        if (!CollectionUtils.isEmpty(squareRecommendList) && !CollectionUtils.isEmpty(mAdBeanList)) {
            for (AdBean item : mAdBeanList) {
                // Example: in a list of 5, pop 2 goes in at index 2, making 6 items; a later ad
                // with pop 9 is 6 or more and is appended at the end.
                if (item.getPop() < squareRecommendList.size()) {
                    squareRecommendList.add(item.getPop(), item);
                } else {
                    squareRecommendList.add(item);
                }
            }

        }
    }

    /**
     * 初始化第一次拉到的动态list数据
     */

    private void handleFirstSquareListData(SquareRecommentListResponse squareRecommentListResponse) {
        // The cursors are updated even when the page has no items.
        firstReqTime = squareRecommentListResponse.getFirstReqTime();
        ruleOutList = squareRecommentListResponse.getRuleOutList();
        lastDataTIme = squareRecommentListResponse.getLastDataTime();
        lastDataTimeCol = squareRecommentListResponse.getLastDataTimeCol();
        // A non-empty page replaces both lists, places the hot-topic card, then rebuilds with
        // pinned items and ads.
        if (null != squareRecommentListResponse.getDynamicList() && squareRecommentListResponse.getDynamicList().size() > 0) {
            squareRecommendList.clear();
            normalList.clear();
            squareRecommendList.addAll(squareRecommentListResponse.getDynamicList());
            normalList.addAll(squareRecommentListResponse.getDynamicList());
            handleAllTopic();
            squareRecommendAdapter.notifyDataSetChanged();
            setTopData(squareRecommentListResponse);
        } else {
            // An empty page with firstReqTime 0 clears the feed. Otherwise the current items stay
            // and only paging ends.
            if (firstReqTime == 0) { //没有数据，清空列表
                squareRecommendList.clear();
                normalList.clear();
                squareRecommendAdapter.loadMoreEnd(true);
            } else {
                squareRecommendAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Moves the hot-topic card to index 3 of both lists, so each call leaves a single card. The
     * card is placed only when normalList has more than 3 items after the old card is removed;
     * with exactly 3, it stays removed.
     */
    private void handleAllTopic() {
        //添加热门话题
        if (hotTopicBean != null) {
            if (squareRecommendList.size() > 0) {
                //先删了
                if (squareRecommendList.contains(hotTopicBean)) {
                    squareRecommendList.remove(hotTopicBean);
                    normalList.remove(hotTopicBean);
                }
                if (normalList.size() > 3) {
                    //再增
                    squareRecommendList.add(3, hotTopicBean);
                    normalList.add(3, hotTopicBean);
                    squareRecommendAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * 刷新加载后，关闭条目的小菊花
     */
    private void stopRefreshUI() {
        // Runs 100 ms later and turns the spinner off only if it is still showing.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mBinding.swipeRefreshLayout && mBinding.swipeRefreshLayout.isRefreshing()) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 100);
    }

    /**
     * 改变动态数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRecommendListNum(ChangeRecommendListEvent event) {

        // Type 2 adds one like to each shown post with the event's id. Type 1 sets the comment
        // count from the event. An empty id or any other type changes nothing.
        if (event.getType() == 2) {
            //赞
            if (!TextUtils.isEmpty(event.getThisDynamicId())) {
                for (int i = 0; i < squareRecommendList.size(); i++) {
                    MultiItemEntity bean = squareRecommendList.get(i);
                    if (bean instanceof DynamicList) {
                        DynamicList list = (DynamicList) bean;
                        if (list.getDynamicInfoView().getId().equals(event.getThisDynamicId())) {
                            list.getDynamicInfoView().setLikeNum(list.getDynamicInfoView().getLikeNum() + 1);
                            list.setLikeStatus(1);
                            squareRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (event.getType() == 1) {
            //评论
            if (!TextUtils.isEmpty(event.getThisDynamicId())) {
                for (int i = 0; i < squareRecommendList.size(); i++) {
                    MultiItemEntity bean = squareRecommendList.get(i);
                    if (bean instanceof DynamicList) {
                        DynamicList list = (DynamicList) bean;
                        if (list.getDynamicInfoView().getId().equals(event.getThisDynamicId())) {
                            list.getDynamicInfoView().setCommentsNum(event.getCommentCount());
                            squareRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDataEvent(AddSquareDynamicDataEvent event) {
        // The new post is remembered in saveRecommendList, so the next refresh can remove it
        // before merging.
        if (null != event.getDynamicList()) {
            saveRecommendList.add(0, event.getDynamicList());
            for (int i = 0; i < squareRecommendList.size(); i++) {
                // Items that are not posts fail the cast, and the catch moves on to the next
                // index.
                try {
                    DynamicList bean = (DynamicList) squareRecommendList.get(i);
                    if (bean.getDynamicInfoView() != null) {
                        // The new post goes in front of the first non-pinned post, so pinned items
                        // stay on top.
                        if (bean.getDynamicInfoView().getTopType() == 0) {
                            //放到第一条非置顶条目之前
                            squareRecommendList.add(i, event.getDynamicList());
                            // Scrolls to the new item with an offset of -500 px.
                            layoutManager.scrollToPositionWithOffset(i, -500);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            squareRecommendAdapter.notifyDataSetChanged();
            // Inserting shifted the feed, so the hot-topic card is placed at index 3 again.
            handleAllTopic();
        }
    }

    /**
     * @param isVisibleToUser 接收外皮fragment可见状态
     */
    public void setParentUserVisibleHint(boolean isVisibleToUser) {
        // The parent fragment reports its visibility here; setHeaderLoop then starts or stops the
        // header loop.
        this.parentVisibleToUser = isVisibleToUser;
        setHeaderLoop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void smoothTo(int position) {
        // Scroll requests from the adapter. Any exception while scrolling is only printed.
        try {
            if (mBinding.recyclerView != null) {
                mBinding.recyclerView.smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 回到顶部
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTopEvent(SquareGoToTopEvent event) {
        // Smooth-scrolls to the header at position 0.
        mBinding.recyclerView.smoothScrollToPosition(0);

    }

    /**
     * 关注刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttentionList(RefreshAttentionStateEvent event) {
        // Updates every item of type 1 whose author matches the followed user id. Status 0 and 1
        // are copied over; other statuses leave the item unchanged.
        if (squareRecommendList != null && squareRecommendList.size() > 0) {
            for (int i = 0; i < squareRecommendList.size(); i++) {
                if (squareRecommendList.get(i).getItemType() == 1) {
                    DynamicList userBean = (DynamicList) squareRecommendList.get(i);
                    if ((DynamicList) squareRecommendList.get(i) != null
                            && ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView() != null
                            && ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo() != null
                            && ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().getSimpleUserInfo().getUserId() == event.getFollowUserId()) {
                        switch (event.getFollowStatus()) {
                            case 0:
                                ((DynamicList) squareRecommendList.get(i)).getDynamicInfoView().setFollowStatus(0);
                                break;
                            case 1:
                                // 被关注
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
    }

    /**
     * 平移动画结束后渐隐并隐藏对应的TextView
     */
    private static class MyHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep the fragment alive; a message that
         * arrives after collection does nothing.
         */
        private final WeakReference<SquareRecommendListFragment> mActivty;

        public MyHandler(SquareRecommendListFragment activity) {
            mActivty = new WeakReference<SquareRecommendListFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SquareRecommendListFragment activity = mActivty.get();
            if (null != activity) {
                // MSG_FINISH cancels the slide, fades the TextView from msg.obj, and queues
                // MSG_FINISH_ALPHA for 250 ms later, which sets the view to GONE.
                if (msg.what == activity.MSG_FINISH) {//平移
                    activity.translateAnimation.cancel();
                    TextView curTextView = (TextView) msg.obj;
                    curTextView.startAnimation(activity.alphaAnimation);
                    Message message = new Message();
                    message.what = activity.MSG_FINISH_ALPHA;
                    message.obj = curTextView;
                    activity.myHandler.sendMessageDelayed(message, 250);
                } else if (msg.what == activity.MSG_FINISH_ALPHA) {
                    TextView curTextView = (TextView) msg.obj;
                    curTextView.setVisibility(View.GONE);
                }
            }
        }
    }

}
