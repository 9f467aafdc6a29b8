/*
 * Shows a paginated, pull-to-refresh feed of posts from followed users and splices extra cards
 * into it. Pages come from an activity-scoped SquareAttendListModel: onRefresh, or the fragment
 * becoming visible, resets the time cursor to "0". The list observer then replaces the list on a
 * "0" page and appends otherwise, and stores the server's next cursor for load-more. A one-time
 * official introduction item is kept at the top of first pages and removed when the fragment is
 * hidden. As posts are reported on screen, persisted view counts, deduplicated through id sets
 * held on MainActivity, decide when chat and like promotion cards are inserted. Saved flags set by
 * close buttons or a successful like stop those cards from appearing again.
 */
package com.yy.leopard.business.square;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.square.adapter.SmoothToListener;
import com.yy.leopard.business.square.adapter.SquareAttendAdapter;
import com.yy.leopard.business.square.adapter.SquareListTabAdapter;
import com.yy.leopard.business.square.adapter.SquareRecommendAdapter;
import com.yy.leopard.business.square.bean.list.DynamicListLiaoBean;
import com.yy.leopard.business.square.bean.list.DynamicListLikeBean;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.square.event.SquareGoToTopEvent;
import com.yy.leopard.business.square.model.SquareAttendListModel;
import com.yy.leopard.business.square.model.SquareRecommendDetailsModel;
import com.yy.leopard.business.square.response.CommonResponse;
import com.yy.leopard.business.square.response.SquareAttendListResponse;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.databinding.FragmentSquareAttentionListBinding;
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
 * Serves as its own swipe-refresh listener and implements SmoothToListener so outside code can
 * scroll the list to a position.
 */
public class SquareAttentionListFragment extends BaseFragment<FragmentSquareAttentionListBinding> implements SwipeRefreshLayout.OnRefreshListener, SmoothToListener {
    private SquareAttendListModel mModel;
    private SquareRecommendDetailsModel detailsModel;
    /**
     * Backing list handed to the adapter and mutated directly here; each change is followed by
     * notifyDataSetChanged, and positions from adapter callbacks index straight into it.
     */
    private List<MultiItemEntity> mListBeans = new ArrayList<>();
    private SquareListTabAdapter.OnRefreshListener mOnRefreshListener;
    SquareAttendAdapter mSquareAttendAdapter;
    private View emptyView;
    /**
     * Position of the last post whose like button was tapped; it is read only when the like
     * response arrives, so a second tap before the first reply overwrites it.
     */
    private int praisePosition;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Paging cursor sent with every list request: "0" asks for the first page and makes the list
     * observer replace rather than append; after each response it holds the server's last data
     * time.
     */
    private String lastDataTIme = "0";
    private boolean hasNext = true;
    /**
     * Holds at most one official introduction item, since it is cleared before each add; it is
     * prepended after every first-page load until the fragment is hidden.
     */
    List<SquareAttendListResponse.DynamicListBean> officialIntroduceList = new ArrayList<>();
    private int range;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_square_attention_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        range = ScreenUtils.getScreenHeight(getActivity());
        // The handler is created here because the guide callbacks set up in handleGuide post
        // adapter refreshes through it.
        myHandler = new MyHandler(this);
        translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.vote_translate);
        alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.vote_alpha);
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger2(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mSquareAttendAdapter = new SquareAttendAdapter(mListBeans, getActivity());
        setAdapterChildClickListener();
        mSquareAttendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the cursor stored from the last response, so the next page
                // continues where the previous one ended.
                mModel.getSquareAttendList(lastDataTIme);
            }
        }, mBinding.recyclerView);
        // Built once and reused whenever the list has nothing to show; tapping it retries from the
        // first page through onRefresh.
        emptyView = getLayoutInflater().inflate(R.layout.layout_rv_empty_square, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView)emptyView.findViewById(R.id.bg_empty)).setBackgroundResource(R.mipmap.icon_empty_box);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mBinding.recyclerView.setAdapter(mSquareAttendAdapter);
    }

    @Override
    public void initEvents() {
        handleGuide();
        mSquareAttendAdapter.setLoadMoreEndText("已经到底了");
        mSquareAttendAdapter.setmLoadMoreEndHeight(80);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Scroll events are forwarded to whatever listener was given to setOnScrollListener, which
        // may be set later or never.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    @Override
    protected void initDataObserver() {
        // The list model is scoped to the activity, so its LiveData and requests are shared with
        // other users of SquareAttendListModel in that activity, while the observers below follow
        // this fragment's lifecycle.
        mModel = ViewModelProviderHelper.getViewModel(getActivity(),SquareAttendListModel.class);
        detailsModel = ViewModelProviderHelper.getViewModel(this, SquareRecommendDetailsModel.class);
        mModel.getListAttendMutableLiveData().observe(this, new Observer<SquareAttendListResponse>() {
            @Override
            public void onChanged(@Nullable SquareAttendListResponse squareAttendListResponse) {
                setRefreshStatus();
                // A null response only shows the empty view; the cursor and the items already
                // loaded stay as they were.
                if (squareAttendListResponse == null) {
                    mSquareAttendAdapter.setEmptyView(emptyView);
                    return;
                }
                // A "0" cursor means this response answers a refresh, so the old items are dropped
                // before the new page goes in.
                if (lastDataTIme.equals("0")) {
                    mBinding.refreshLayout.setRefreshing(false);
                    mListBeans.clear();
                    mListBeans.addAll(squareAttendListResponse.getDynamicList());
                    if (mListBeans.size() != 0) {
                        // Saves the creation time of the newest followed post, parsed from its
                        // string form; it is read before the intro is prepended, so index 0 is
                        // still a real post.
                        ShareUtil.saveUserLong("FIRST_FOCUS_TIME", Long.parseLong(((SquareAttendListResponse.DynamicListBean) mListBeans.get(0)).getDynamicInfoView().getCreateTime()));
                    }
                    if (officialIntroduceList.size() != 0) {
                        mListBeans.addAll(0, officialIntroduceList);
                    }
                } else {
                    mListBeans.addAll(squareAttendListResponse.getDynamicList());
                }
                mSquareAttendAdapter.notifyDataSetChanged();
                // The cursor is updated only after the items are added, so the next load-more
                // request starts after this page.
                lastDataTIme = squareAttendListResponse.getLastDataTime();
                // A hasNext of 0 ends paging and shows the end text; any other value lets the
                // adapter ask for more again.
                if (squareAttendListResponse.getHasNext() == 0) {
                    mSquareAttendAdapter.loadMoreEnd();
                } else {
                    mSquareAttendAdapter.loadMoreComplete();
                }

                // Checked on the whole list after merging, so on a first page the empty view
                // appears only when both the page and the intro list are empty.
                if (CollectionUtils.isEmpty(mListBeans)) {
                    mSquareAttendAdapter.setEmptyView(emptyView);
                }
                LogUtil.d("mNextLoadEnable|LoadMoreEnable:",mSquareAttendAdapter.isNextLoadEnable().toString()+"|"+mSquareAttendAdapter.isLoadMoreEnable());
            }
        });

        mModel.getCommonResponseLiveData().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(@Nullable CommonResponse commonResponse) {
                // Status 0 is taken as success of the like request started from the praise button
                // in the click handler.
                if (commonResponse.getStatus() == 0) {
                    // Guards against the list having shrunk since the tap, after a refresh or a
                    // closed card; it does not check that the same post still sits at that
                    // position.
                    if (mListBeans == null || mListBeans.size() <= praisePosition) {
                        return;
                    }
                    SquareAttendListResponse.DynamicListBean bean = (SquareAttendListResponse.DynamicListBean) mListBeans.get(praisePosition);
                    int likeNUm = bean.getDynamicInfoView().getLikeNum();
                    bean.getDynamicInfoView().setLikeNum(++likeNUm);
                    bean.setLikeStatus(1);
                    mSquareAttendAdapter.notifyDataSetChanged();
                    // Once this flag is set, handleNormalDyanmicGuide stops inserting like cards.
                    ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                } else {
                    ToolsUtil.showToast(commonResponse.getToastMsg());
                }
            }
        });
        mModel.getOfficialIntroduceData().observe(this, new Observer<SquareAttendListResponse.DynamicListBean>() {
            @Override
            public void onChanged(@Nullable SquareAttendListResponse.DynamicListBean dataBean) {
                //插入首次关注时官方的介绍
                if (ShareUtil.getUserBoolean("FIRST_FOCUS", true)) {
                    officialIntroduceList.clear();
                    officialIntroduceList.add(dataBean);
                    // If posts are already listed, the item is not shown now but is prepended on
                    // the next first-page load.
                    if (CollectionUtils.isEmpty(mListBeans)) {
                        mListBeans.addAll(0, officialIntroduceList);
                        mSquareAttendAdapter.notifyDataSetChanged();
                    }
                    ShareUtil.saveUserBoolean("FIRST_FOCUS", false);
                }
            }
        });
    }

    private void setRefreshStatus() {
        // Only stops a spinner that is running; a response that arrives without a pull does not
        // touch the layout.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor first makes the list observer treat the coming response as a fresh
        // first page.
        lastDataTIme = "0";
        mModel.getSquareAttendList(lastDataTIme);
        mModel.requestGetRewardData();
        // Lets an outside owner, set through setOnRefreshListener, react to each refresh.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void setAdapterChildClickListener() {
        mSquareAttendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                try {
                    // Stays 0 when the tapped row is a promotion card; otherwise it is the
                    // poster's id, used for the profile and photo viewer.
                    long userId = 0;
                    MultiItemEntity itemEntity = mListBeans.get(position);
                    if (itemEntity instanceof SquareAttendListResponse.DynamicListBean) {
                        SquareAttendListResponse.DynamicListBean bean = (SquareAttendListResponse.DynamicListBean) itemEntity;
                        userId = bean.getDynamicInfoView().getSimpleUserInfo().getUserId();
                    }
                    switch (view.getId()) {
                        case R.id.rl_square_list_praise://点赞
                            // These casts assume a post row; a promotion card reaching one would
                            // throw ClassCastException, which the catch below turns into a debug
                            // toast.
                            SquareAttendListResponse.DynamicListBean bean = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            // Only sends the request; the like count and status change when the
                            // CommonResponse observer sees success.
                            mModel.normalDynamicPraise(bean.getDynamicInfoView().getId(), 1);
                            praisePosition = position;
                            break;
                        case R.id.rl_media_one:
                        case R.id.iv_media_two_left:
                        case R.id.iv_media_three_first:
                            //大图显示
                            SquareAttendListResponse.DynamicListBean bean1 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            // The third argument is the index of the tapped photo in the post's
                            // file list: 0 for the first slot of the one-, two- and three-photo
                            // layouts.
                            SquareUtils.showBigPhoto(getActivity(), bean1.getDynamicInfoView().getDynamicFileList(), 0, String.valueOf(userId));
                            break;
                        case R.id.iv_media_two_right:
                        case R.id.iv_media_three_second:
                            //大图显示
                            SquareAttendListResponse.DynamicListBean bean2 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            // Index 1 is the second photo, whether in the two-photo or three-photo
                            // layout.
                            SquareUtils.showBigPhoto(getActivity(), bean2.getDynamicInfoView().getDynamicFileList(), 1, String.valueOf(userId));
                            break;
                        case R.id.iv_media_three_third:
                            //大图显示
                            SquareAttendListResponse.DynamicListBean bean3 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            // Index 2 is the third photo of the three-photo layout.
                            SquareUtils.showBigPhoto(getActivity(), bean3.getDynamicInfoView().getDynamicFileList(), 2, String.valueOf(userId));
                            break;
                        case R.id.iv_square_list_head://头像
                        case R.id.tv_square_list_nickname:
                            OtherSpaceActivity.openActivity(getActivity(), userId, 3);
                            break;
                        case R.id.rl_square_list_comment://评论跳转到动态详情
                            SquareAttendListResponse.DynamicListBean bean4 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            SquareDetailsActivity.openActivity(getActivity(), bean4.getDynamicInfoView().getId(), 3);
                            break;
                        case R.id.tv_square_list_activitytitle://活动动态跳转
                            SquareAttendListResponse.DynamicListBean bean5 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            SquareDetailsActivity.openActivity(getActivity(), bean5.getDynamicInfoView().getId(), 2);
                            break;
                        case R.id.ll_square_list://跳转到动态详情
                            SquareAttendListResponse.DynamicListBean bean6 = (SquareAttendListResponse.DynamicListBean) mListBeans.get(position);
                            SquareDetailsActivity.openActivity(getActivity(), bean6.getDynamicInfoView().getId(), 4);
                            break;
                        case R.id.ll_square_list_liao:
                            // Analytics type "3" marks the chat card, the same value sent when
                            // that card is shown in handleGuide.
                            Map<String, String> liaoClickMaps = new HashMap<>();
                            liaoClickMaps.put("type", "3");
                            UmsAgentApiManager.sendEvent("xqAdClick", liaoClickMaps);
                            break;
                        case R.id.tv_list_liao_close:
                            // Removing the card and saving this flag means the guide's flag check
                            // will refuse to insert chat cards again.
                            mListBeans.remove(position);
                            mSquareAttendAdapter.notifyDataSetChanged();
                            ShareUtil.saveUserBoolean("SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED", true);
                            Map<String, String> liaoCloseMaps = new HashMap<>();
                            liaoCloseMaps.put("type", "3");
                            UmsAgentApiManager.sendEvent("xqAdClose", liaoCloseMaps);
                            break;
                        case R.id.ll_square_list_like:
                            // Analytics type "2" marks the like card, matching the value sent when
                            // it is inserted.
                            Map<String, String> likeClickMaps = new HashMap<>();
                            likeClickMaps.put("type", "2");
                            UmsAgentApiManager.sendEvent("xqAdClick", likeClickMaps);
                            break;
                        case R.id.tv_list_like_close:
                            // Same as the chat card: the saved flag stops handleNormalDyanmicGuide
                            // from inserting more like cards.
                            mListBeans.remove(position);
                            mSquareAttendAdapter.notifyDataSetChanged();
                            ShareUtil.saveUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", true);
                            Map<String, String> likeCloseMaps = new HashMap<>();
                            likeCloseMaps.put("type", "2");
                            UmsAgentApiManager.sendEvent("xqAdClose", likeCloseMaps);

                            break;
                    }
                } catch (Exception e) {
                    // Any failure inside a click is logged and reported only through a debug
                    // toast, so one bad row does not crash the list.
                    e.printStackTrace();
                    ToolsUtil.showDebugToast("数据有异常，请找开发哥哥查看....");
                }
            }
        });
    }


    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnRefreshListener(SquareListTabAdapter.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }
    @Override
    public void smoothTo(int position) {
        // Lets the owner of SmoothToListener animate the list to a given adapter position.
        mBinding.recyclerView.smoothScrollToPosition(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTopEvent(SquareGoToTopEvent event) {
        // Scrolls the list back to its first row when a go-to-top event is posted on the bus.
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttentionList(RefreshAttentionStateEvent event) {
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible shows the spinner and reloads the first page; being hidden drops the
        // intro item.
        if (isVisibleToUser) {
            mBinding.refreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            clearOfficialIntroduceData();
        }
    }

    private void clearOfficialIntroduceData() {
        // Removes index 0 on the assumption that the intro sits there, which holds after a first
        // page because it is prepended last.
        if (officialIntroduceList.size() == 0 || mListBeans.size() == 0) {
            return;
        }
        officialIntroduceList.clear();
        mListBeans.remove(0);
        mSquareAttendAdapter.notifyDataSetChanged();
    }

    private void handleGuide() {
        // Reset each time the events are set up, so the first chat card afterwards gets text
        // status 1.
        showLiaoTextStatus = 0;
        showConflict = false;
        // Counters persisted across sessions are read once here, less the activity's id-set sizes
        // they already include; the per-item callbacks add those sizes back.
        normalDynamicCount = ShareUtil.getUserInt("SQUARE_LIST_LIKE_COUNT", 0) - ((MainActivity) getActivity()).normalDynamicItemIdSet.size();
        actDynamicCount = ShareUtil.getUserInt("SQUARE_ACT_DYNAMIC_COUNT", 0);
        dynamicCount = ShareUtil.getUserInt("SQUARE_DYNAMIC_COUNT", 0) - ((MainActivity) getActivity()).dynamicItemIdSet.size();
        Log.e("TAG", "浏览过的普通动态的数量--每次打开Fragment的时候+关注：" + normalDynamicCount);
        // The adapter calls this as each post is shown, passing its id, list position and type.
        mSquareAttendAdapter.setNormalDynamicShowListener(new SquareRecommendAdapter.NormalDynamicShowListener() {
            @Override
            public void judgeNormaDynamicCount(String scrollDynamicId, int position, int type, int recomDynamicType, long userId) {
                Log.e("TAG", "浏览过的动态但是没有排重：+attention");
                // Ids already in the activity-wide set are ignored, so each post counts once per
                // MainActivity, even across fragments sharing the set.
                if (((MainActivity) getActivity()).dynamicItemIdSet.contains(scrollDynamicId)) {
                    return;
                }
                // Cleared for each newly counted post; handleNormalDyanmicGuide sets it when it
                // inserts a like card, which keeps a chat card off the same spot.
                showConflict = false;
                ((MainActivity) getActivity()).dynamicItemIdSet.add(scrollDynamicId);
                // Count of all items seen = count saved before this activity's id set plus the
                // items deduplicated by the activity-wide id set. Example: saved 5 with 3 ids in
                // the set gives 8, the first chat-card threshold.
                int allDymaicCount = dynamicCount + ((MainActivity) getActivity()).dynamicItemIdSet.size();
                ShareUtil.saveUserInt("SQUARE_DYNAMIC_COUNT", allDymaicCount);
                Log.e("alldynamic", "浏览过的所有动态的数量：+attention" + allDymaicCount);
                //普通动态
                if (type == 0) {
                    handleNormalDyanmicGuide(scrollDynamicId, position);
                }

                // No thresholds lie above 300, and a closed or clicked chat card stops insertion
                // for good.
                if (allDymaicCount > 300 || ShareUtil.getUserBoolean("SQUARE_DYNAMIC_LIAO_HASCLICKED_OR_HASCLOSED", false) || showConflict) {
                    return;
                }
                // Thresholds match exactly: a total of 8 inserts one card, while 9 through 32
                // insert none until 33.
                if (allDymaicCount == 8 || allDymaicCount == 33 || allDymaicCount == 80 || allDymaicCount == 150 || allDymaicCount == 200 || allDymaicCount == 300) {
                    DynamicListLiaoBean dynamicBean = new DynamicListLiaoBean();
                    //处理聊天文案的状态
                    if (showLiaoTextStatus == 0) {
                        showLiaoTextStatus = 1;
                    } else if (showLiaoTextStatus == 1) {
                        showLiaoTextStatus = 0;
                    }
                    dynamicBean.setShowTextStatus(showLiaoTextStatus);
                    //加入数据集合
                    mListBeans.add(position, dynamicBean);
                    //曝光
                    Map<String, String> liaoMaps = new HashMap<>();
                    liaoMaps.put("type", "3");
                    UmsAgentApiManager.sendEvent("xqAdView", liaoMaps);
                    // The refresh is posted to the handler to run on a later loop turn instead of
                    // inside the adapter's callback.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSquareAttendAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    private void handleNormalDyanmicGuide(String scrollDynamicId, int position) {
        // Normal posts are deduplicated separately through normalDynamicItemIdSet and counted in
        // SQUARE_LIST_LIKE_COUNT.
        if (((MainActivity) getActivity()).normalDynamicItemIdSet.contains(scrollDynamicId)) {
            return;
        }
        ((MainActivity) getActivity()).normalDynamicItemIdSet.add(scrollDynamicId);
        // Example: a saved 18 with 2 ids in the set at handleGuide gives a base of 16; a third new
        // id makes 19 and a fourth makes 20, which inserts a like card.
        int normalDynamicCount1 = normalDynamicCount + ((MainActivity) getActivity()).normalDynamicItemIdSet.size();
        ShareUtil.saveUserInt("SQUARE_LIST_LIKE_COUNT", normalDynamicCount1);
        Log.e("TAG", "浏览过的普通动态的数量----在每次浏览动态之后+关注：" + ShareUtil.getUserInt("SQUARE_LIST_LIKE_COUNT", 0));
        // Counts above the last threshold of 60, or a saved click, close or like, stop like cards.
        if (normalDynamicCount1 > 60 || ShareUtil.getUserBoolean("SQUARE_LIST_LIKE_HASCLICKED_OR_HASCLOSED", false)) {
            return;
        }
        if (normalDynamicCount1 == 20 || normalDynamicCount1 == 40 || normalDynamicCount1 == 60) {
            DynamicListLikeBean dynamicBean = new DynamicListLikeBean();
            mListBeans.add(position, dynamicBean);
            // Tells the caller in handleGuide to skip the chat card for this same post.
            showConflict = true;
            Map<String, String> likeMaps = new HashMap<>();
            likeMaps.put("type", "2");
            UmsAgentApiManager.sendEvent("xqAdView", likeMaps);
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSquareAttendAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Baselines read in handleGuide: the saved totals less the id set sizes at that moment.
     */
    private int normalDynamicCount;
    private int dynamicCount;
    private int actDynamicCount;
    /**
     * Text status given to the next chat card; toggled before each insertion.
     */
    private int showLiaoTextStatus;
    private Animation translateAnimation;
    private Animation alphaAnimation;
    /**
     * Message codes for the two steps of the text hiding done in MyHandler.
     */
    private final int MSG_FINISH = 1;
    private final int MSG_FINISH_ALPHA = 2;
    private MyHandler myHandler;
    /**
     * True only while the current post just received a like card, so the chat card check skips it.
     */
    private boolean showConflict;

    /**
     * Runs a two-step hide of a TextView: fade it out, then remove it from layout.
     */
    private class MyHandler extends Handler {
        private final WeakReference<SquareAttentionListFragment> mActivty;

        public MyHandler(SquareAttentionListFragment activity) {
            mActivty = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the fragment has been collected, the message is dropped.
            final SquareAttentionListFragment mActivity = mActivty.get();
            if (mActivity != null) {
                // On MSG_FINISH, stops the translate animation, fades the carried TextView, then
                // queues MSG_FINISH_ALPHA 250 ms later to hide it.
                if (msg.what == MSG_FINISH) {
                    translateAnimation.cancel();
                    TextView view = (TextView) msg.obj;
                    view.startAnimation(alphaAnimation);
                    Message msg1 = new Message();
                    msg1.what = MSG_FINISH_ALPHA;
                    msg1.obj = view;
                    myHandler.sendMessageDelayed(msg1, 250);
                } else if (msg.what == MSG_FINISH_ALPHA) {
                    ((TextView) msg.obj).setVisibility(View.GONE);
                }
            }
        }
    }

}
