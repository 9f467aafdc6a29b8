/*
 * Drives a swipeable stack of profile cards. Server pages are fetched through FavorGradeModel and
 * appended to a working queue whose index 0 is the top card, then copied into the list the stack's
 * adapter draws. Button taps and swipes lead into nextAction and surplus. These send the choice,
 * pop the head, restyle the bottom buttons for the next card's type, and refill the queue when
 * three or fewer cards remain. A per-day count of viewed cards is loaded from shared preferences
 * in initViews, sent with each choice, and written back in onDestroy. The model must be set in
 * initDataObserver before any fetch or choice runs.
 */
package com.yy.leopard.business.main;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.flyup.common.utils.CollectionUtils;
import com.google.gson.Gson;
import com.renmevo.engine.bridge.socketio.temporary.StringHelper;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.fastqa.girl.BestQaActivity;
import com.yy.leopard.business.msg.chat.bean.FraudShowStateBean;
import com.yy.leopard.business.msg.favor.FavorCardLikeBean;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.FavorLikeCardAdapter;
import com.yy.leopard.business.msg.favor.response.FavorCardListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeSetScoreResponse;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.wonderful.WonderfulMomentActivity;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.FragmentLikeYouGirlBinding;
import com.yy.leopard.event.ShowLikeGuideEvent;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.util.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeYouGirlFragment extends BaseFragment<FragmentLikeYouGirlBinding> {
    /**
     * Starts at 0 for the first page; after each non-empty response it holds the server's last
     * data time, which is sent with the next request.
     */
    private long lastDataTime = 0; // 上次请求数据的时间
    private String isGetData = "0"; // 0请求后台拿数据 1允许用户本地插入数据
    /**
     * Counts nextAction calls only, not gesture swipes. Compared against insertNumber to decide
     * when the next request may carry a welcome card.
     */
    private int browseSize = 0; //浏览的动态的张数
    /**
     * Taken from the response's touch number on every non-empty page.
     */
    private int insertNumber = 0; //每次插入数据的间隔
    private FavorGradeModel model;
    private FavorLikeCardAdapter adapter;
    /**
     * Guards surplus against stacking requests. Set true when a response is handled and false as
     * soon as surplus starts a refill.
     */
    private boolean isLoadMore = false;
    /**
     * Epoch millis of the last accepted click, used by isClick.
     */
    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 700;
    /**
     * Cards swiped today, one per surplus call. Restored and saved through shared preferences
     * under the current date, and passed to setFavorChoose.
     */
    private int browseNumber = 0;
    /**
     * Non-null only while the newbie guide is showing. The highlight click uses it to close the
     * guide.
     */
    private Controller mController;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // The count is saved before teardown so the next instance on the same day resumes from it.
        saveBrowseNumber();
        super.onDestroy();
        // Matches the register in initViews so a destroyed fragment stops receiving guide events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_like_you_girl;
    }

    /**
     * Adapter-facing list. It is cleared and refilled as a copy of localFavorCardBeans whenever
     * the stack is rebuilt.
     */
    private List<FavorCardLikeBean> favorCardBeans = new ArrayList<>();//顶部到底的数据

    /**
     * Working queue that swipes pop from. Its head decides which buttons and icons are shown.
     */
    private List<FavorCardLikeBean> localFavorCardBeans = new ArrayList<>();//顶部到底的数据

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber registers twice, so repeated initViews calls are
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before any swipe, since surplus increments this value.
        browseNumber = getBrowseNumber();
        //初始化
        adapter = new FavorLikeCardAdapter(getActivity(), favorCardBeans);
        mBinding.swipeStack.setAdapter(adapter);
        mBinding.layoutEmpty.tvEmptyTip.setText(UserUtil.isMan() ? "看看更多想聊天的女生吧" : "看看更多想聊天的男生吧");
        mBinding.layoutEmpty.tvLoadMore.setText("加载更多");


        // On notched or tall screens the next button is pushed down 370 dp so it sits below the
        // card.
        if (UIUtils.hasNotch(getActivity()) || UIUtils.isLongScreen(getActivity())) {
            UIUtils.setMargins(mBinding.btnNext, 0, UIUtils.dip2px(370), 0, 0);
        }
    }


    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, FavorGradeModel.class);
        // The first page is requested as soon as the model exists, with lastDataTime 0 and
        // isGetData "0".
        requestFavorListData();
    }

    @Override

    public void initEvents() {
        mBinding.swipeStack.setSwipeProgressListener(new SwipeStack.SwipeProgressListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeProgress(int position, float progress) {
                // The last child of the stack is the top card, the one being dragged.
                View view = mBinding.swipeStack.getChildAt(mBinding.swipeStack.getChildCount() - 1);
                if (view != null) {
                    View leftView;
                    // Negative progress means a drag toward the left, so the skip icon fades in. A
                    // rightward drag shows the greeting icon on a welcome card (type -1) and the
                    // like icon otherwise.
                    if (progress < 0) {
                        leftView = view.findViewById(R.id.iv_favor_next);
                    } else {
                        if (!CollectionUtils.isEmpty(localFavorCardBeans) && localFavorCardBeans.get(0).getCardType() == -1) {
                            leftView = view.findViewById(R.id.iv_favor_hi);
                        } else {
                            leftView = view.findViewById(R.id.iv_favor_like);
                        }
                    }
                    if (leftView != null) {
                        // Alpha grows with |progress| and is full from 0.1 on. For example,
                        // |progress| 0.05 gives min(0.5, 1) = 0.5, so alpha is 127. Any
                        // |progress| of 0.1 or more gives 1 × 255.
                        // mutate() keeps the alpha change on this view's drawable instead of a
                        // shared one.
                        leftView.getBackground().mutate().setAlpha((int) (Math.min(Math.abs(progress) * 10.0f, 1.0f) * 255));
                    }
                }
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        mBinding.swipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                // Both swipe directions, whether by gesture or by code, end in surplus, which pops
                // the head of the queue.
                surplus();
            }

            @Override
            public void onViewSwipedToRight(int position) {
                surplus();
            }

            @Override
            public void onStackEmpty() {
                empty(true);
            }
        });
        mBinding.btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like: submits choice 1 for the top user and swipes right.
                nextAction(true, 1);
            }
        });
        mBinding.btnWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Welcome: answers the welcome card with 1 and swipes right.
                nextAction(false, 1);
            }
        });

        mBinding.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTaskActicon();
            }
        });

        //下一个按钮
        mBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A normal card (type 0) submits choice 0 and a welcome card (-1) answers with 0;
                // both swipe left. Task cards (1 to 4) are only swiped away, with no request.
                if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
                    if (localFavorCardBeans.get(0).getCardType() == 0) {
                        nextAction(true, 0);
                    } else if (localFavorCardBeans.get(0).getCardType() == -1) {
                        nextAction(false, 0);
                    } else {
                        mBinding.swipeStack.swipeTopViewToLeft();
                    }
                }
            }
        });

        mBinding.layoutEmpty.tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty state uses the same lastDataTime and isGetData as the last
                // request.
                requestFavorListData();
            }
        });

    }

    private void requestFavorListData() {
        model.getFavorList(lastDataTime, "", isGetData).observe(this, new Observer<FavorCardListResponse>() {
            @Override
            public void onChanged(@Nullable FavorCardListResponse favorCardListResponse) {
                // A null response returns before isLoadMore is set, so surplus makes no further
                // automatic fetch until a later response is handled.
                if (favorCardListResponse == null) {
                    empty(true);
                    favorCardBeans.clear();
                    return;
                } else {
                    if (CollectionUtils.isEmpty(favorCardListResponse.getUserList())) {
                        // An empty page shows the empty state only if no local cards remain;
                        // otherwise the current stack stays as is.
                        if (localFavorCardBeans.size() == 0) {
                            empty(true);
                            favorCardBeans.clear();
                        }
                    } else {
                        insertNumber = favorCardListResponse.getTouchNum();
                        // The flag checked here was sent with this request. The welcome card goes
                        // to index 0 of this page, which is appended after any cards still queued,
                        // so it is not shown at once unless the queue was empty.
                        if (isGetData.equals("1") && !StringHelper.isEmpty(favorCardListResponse.getWelcomeDescribe())) {
                            //插入欢迎词
                            isGetData = "0";
                            FavorCardLikeBean welComeWordBean = new FavorCardLikeBean();
                            welComeWordBean.setCardType(-1);
                            welComeWordBean.setWelcomeDescribe(favorCardListResponse.getWelcomeDescribe());
                            favorCardListResponse.getUserList().add(0, welComeWordBean);
                        }
                        // Runs after the welcome check, so a flag set here only affects the next
                        // request. Example: with touchNum 5 and browseSize 5, isGetData becomes
                        // "1" and browseSize 0, and the following page may then bring a welcome
                        // card.
                        if (browseSize >= insertNumber) {
                            isGetData = "1";
                            browseSize = 0;
                        }

                        // The stack is reset to its first index and emptied before the new adapter
                        // is set, so drawing restarts from the queue's head.
                        mBinding.swipeStack.setmCurrentViewIndex(0);
                        mBinding.swipeStack.removeAllViewsInLayout();
                        // New cards are appended, so cards not yet swiped keep their place at the
                        // front.
                        localFavorCardBeans.addAll(favorCardListResponse.getUserList());
                        favorCardBeans.clear();
                        favorCardBeans.addAll(localFavorCardBeans);
                        adapter = new FavorLikeCardAdapter(getActivity(), favorCardBeans);
                        mBinding.swipeStack.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // 请求结束，记录服务器返回的最后数据时间，下次请求使用
                        lastDataTime = favorCardListResponse.getLastDataTime();
                        empty(false);
                    }
                }
                isLoadMore = true;
            }
        });
    }

    private void empty(boolean isSHow) {
        mBinding.layoutEmpty.llEmpty.setVisibility(isSHow ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理顶部卡片
     *
     * @param isLiked true 提交对当前用户的选择，false 处理新用户欢迎卡片
     * @param isBtn   1 喜欢（右滑），否则下一个（左滑）
     */
    private void nextAction(boolean isLiked, int isBtn) {
        // Taps within the 700 ms throttle window are dropped before any request or swipe.
        if (!isClick()) {
            return;
        }
        if (CollectionUtils.isEmpty(localFavorCardBeans)) {
            empty(true);
            return;
        }
        if (isLiked) {
            // The user id is read from index 0 before the swipe below pops that card in surplus.
            model.setFavorChoose(localFavorCardBeans.get(0).getUserId(), isBtn, browseNumber).observe(this, new Observer<FavorGradeSetScoreResponse>() {
                @Override
                public void onChanged(@Nullable final FavorGradeSetScoreResponse gradeSetScoreResponse) {
                    if (gradeSetScoreResponse != null) {
                        // Any chat list in the reply is stored through MessageChatHandler before
                        // the extra card is handled.
                        MessageChatHandler.saveChatList(gradeSetScoreResponse.getChatList());
                        //在动画之后插入数据
                        if ((gradeSetScoreResponse.getGradeUserInfoView() != null) && (!CollectionUtils.isEmpty(localFavorCardBeans))) {
                            // The 700 ms delay matches the click throttle. Inserting at index 1
                            // places the returned profile directly behind the top card.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the queue can empty during the delay.
                                    if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
                                        localFavorCardBeans.add(1, gradeSetScoreResponse.getGradeUserInfoView());
                                        mBinding.swipeStack.setmCurrentViewIndex(0);
                                        mBinding.swipeStack.removeAllViewsInLayout();
                                        favorCardBeans.clear();
                                        favorCardBeans.addAll(localFavorCardBeans);
                                        adapter = new FavorLikeCardAdapter(getActivity(), favorCardBeans);
                                        mBinding.swipeStack.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }, 700);
                        }
                    }
                }
            });
        } else {
            // The welcome answer's reply is not used. Only the swipe below moves the stack on.
            model.setDealNewUser(isBtn).observe(this, new Observer<FavorGradeSetScoreResponse>() {
                @Override
                public void onChanged(@Nullable FavorGradeSetScoreResponse response) {

                }
            });
        }

        // The swipe starts right away, without waiting for either reply.
        if (isBtn == 1) {
            mBinding.swipeStack.swipeTopViewToRight();
        } else {
            mBinding.swipeStack.swipeTopViewToLeft();
        }
        browseSize++;
    }

    /**
     * 剩余数据判断
     */
    private void surplus() {
        // The head is dropped only when an adapter exists, so the swipe that triggered this call
        // is reflected in the queue.
        if (null != adapter && !CollectionUtils.isEmpty(localFavorCardBeans)) {
            localFavorCardBeans.remove(0);
        }
        if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
            // Task types 1 to 4 show the matching task button and report type minus one ("0" to
            // "3") to analytics. Type -1 switches to welcome mode. Any other type restores the
            // normal like and next labels.
            switch (localFavorCardBeans.get(0).getCardType()) {
                case 1:
                    setTaskBtnStyle(1);
                    UmsAgentApiManager.showProfileFillingEnter("0");
                    break;
                case 2:
                    setTaskBtnStyle(2);
                    UmsAgentApiManager.showProfileFillingEnter("1");
                    break;
                case 3:
                    setTaskBtnStyle(3);
                    UmsAgentApiManager.showProfileFillingEnter("2");
                    break;
                case 4:
                    setTaskBtnStyle(4);
                    UmsAgentApiManager.showProfileFillingEnter("3");
                    break;
                case -1:
                    mBinding.btnTask.setVisibility(View.GONE);
                    mBinding.btnLike.setVisibility(View.INVISIBLE);
                    mBinding.btnWelcome.setVisibility(View.VISIBLE);
                    mBinding.tvNext.setText("再说吧");
                    mBinding.tvLike.setText("欢迎");
                    break;
                default:
                    mBinding.btnTask.setVisibility(View.GONE);
                    mBinding.btnWelcome.setVisibility(View.GONE);
                    mBinding.btnLike.setVisibility(View.VISIBLE);
                    mBinding.tvNext.setText("下一个");
                    mBinding.tvLike.setText("喜欢");
                    break;
            }
        }

        // Refills at three cards or fewer, once per response. Example: 4 cards, one swipe leaves 3
        // and starts a request; the next swipe leaves 2, but isLoadMore is already false, so no
        // second request is sent.
        if (localFavorCardBeans.size() <= 3 && isLoadMore) {
            isLoadMore = false;
            requestFavorListData();
        }
        // Counts every swipe, including task and welcome cards.
        ++browseNumber;
    }

    /**
     * @param taskType 1:上传头像；2：发布动态；3：回复爱问 4:精彩瞬间
     */
    private void setTaskBtnStyle(int taskType) {
        mBinding.btnTask.setVisibility(View.VISIBLE);
        mBinding.btnTask.setText("");
        // A value outside 1 to 4 leaves the previous background in place.
        switch (taskType) {
            case 1:
                mBinding.btnTask.setBackgroundResource(R.mipmap.icon_like_shangchuan);
                break;
            case 2:
                mBinding.btnTask.setBackgroundResource(R.mipmap.icon_like_fabu);
                break;
            case 3:
                mBinding.btnTask.setBackgroundResource(R.mipmap.icon_like_huida);
                break;
            case 4:
                mBinding.btnTask.setBackgroundResource(R.mipmap.icon_like_zhuangban);
                break;
        }
        mBinding.tvNext.setText("");
        mBinding.tvLike.setText("");
        mBinding.btnWelcome.setVisibility(View.GONE);
        mBinding.btnLike.setVisibility(View.INVISIBLE);
    }

    /**
     * 打开完善任务界面
     */
    private void openTaskActicon() {

        // Opens the screen for the head card's task type and reports the same "0" to "3" codes as
        // surplus.
        if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
            switch (localFavorCardBeans.get(0).getCardType()) {
                case 1:
                    SettingUploadHeadActivity.openActivity(getActivity(), 5);
                    UmsAgentApiManager.clickProfileFillingEnter("0");
                    break;
                case 2:
                    PublishDynamicActivity.openActivity(getActivity(), null, "", "", 5, false, "", "", 0, 0L);
                    UmsAgentApiManager.clickProfileFillingEnter("1");
                    break;
                case 3:
                    BestQaActivity.openActivity(getActivity());
                    UmsAgentApiManager.clickProfileFillingEnter("2");
                    break;
                case 4:
                    WonderfulMomentActivity.openActivity(getActivity(), null, 18);
                    UmsAgentApiManager.clickProfileFillingEnter("3");
                    break;
                default:
                    break;
            }
        }
        // Swipes the top card right even for other types or an empty queue, which then pops it
        // through surplus.
        mBinding.swipeStack.swipeTopViewToRight();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLikeGuideEvent(ShowLikeGuideEvent event) {
        showGuide();
    }

    private void showGuide() {
        // The preference defaults to true and is set false in onShowed. Because alwaysShow is
        // true, this flag is what keeps the guide to a single showing.
        if (ShareUtil.getUserBoolean("QUICK_TASK_LIKE", true)) {
            View anchor = mBinding.btnLike;
            // The guide is anchored to the like button, so it is skipped while that button is
            // hidden, for example on task or welcome cards.
            if (anchor == null || anchor.getVisibility() != View.VISIBLE) {
                return;
            }

            //构建高亮区域的点击事件
            final HighlightOptions nextController = new HighlightOptions.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the highlighted button likes the top card exactly as the
                            // real button does, then closes the guide.
                            nextAction(true, 1);
                            mController.remove();
                        }
                    }).build();
            //构建图层参数
            GuidePage controller = GuidePage.newInstance()
                    .setEverywhereCancelable(true)
                    .addHighLight(anchor, HighLight.Shape.CIRCLE, 0
                            , UIUtils.dip2px(8), nextController)
                    .setBackgroundColor(Color.parseColor("#B3000000"))
                    .setLayoutRes(R.layout.layout_like_you_guide, new int[]{})
                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                        @Override
                        public void onLayoutInflated(View view, Controller controller) {
                            TextView textView = (TextView) view.findViewById(R.id.tv_text);
                            textView.setText(new SpanUtils()
                                    .append("喜欢")
                                    .append("20")
                                    .setForegroundColor(Color.parseColor("#FFF000"))
                                    .append("个男生\n")
                                    .append("即可完成任务")
                                    .create());
                            ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.filpper_guide);
                            viewFlipper.startFlipping();
                        }
                    });
            //生成器

            mController = NewbieGuide.with(this)
                    .setLabel("nextLabel")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            ShareUtil.saveUserBoolean("QUICK_TASK_LIKE", false);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            // Cleared so a stale controller is not reused after the guide is gone.
                            mController = null;
                        }
                    })
                    .addGuidePage(controller)
                    .show();
        }
    }

    private int getBrowseNumber() {
        // Stored as JSON with a date in yyyy-M-d form and a count. An empty value means nothing
        // has been saved yet.
        String favorNumber = ShareUtil.getUserString("BROWSE_LIKE_CARD_NUMBER", "");
        if (StringUtils.isEmpty(favorNumber)) {
            // With nothing stored, an entry for today is written with the current in-memory count,
            // which is 0 on first start.
            FraudShowStateBean bean = new FraudShowStateBean();
            bean.setCurrentTime(new SimpleDateFormat("yyyy-M-d").format(new Date()));
            bean.setNumber(browseNumber);
            JSONObject jsonObject = new JSONObject();
            ShareUtil.saveUserString("BROWSE_LIKE_CARD_NUMBER", jsonObject.toJSONString(bean));
            return browseNumber;
        }
        Gson gson = new Gson();
        // Written with fastjson and read back with Gson into the same bean type.
        FraudShowStateBean fraudEntity = gson.fromJson(favorNumber, FraudShowStateBean.class);
        if (fraudEntity != null) {
            String currentTime = new SimpleDateFormat("yyyy-M-d").format(new Date());
            int number = fraudEntity.getNumber();
            // The stored count is kept only for today. From a previous day the in-memory value is
            // returned, so the daily count starts over.
            if (fraudEntity.getCurrentTime().equals(currentTime)) {
                return browseNumber = number;
            } else {
                return browseNumber;
            }
        } else {
            return browseNumber;
        }
    }

    private void saveBrowseNumber() {
        // Stamps the count with today's date, so the next read on a later day ignores it.
        FraudShowStateBean bean = new FraudShowStateBean();
        bean.setCurrentTime(new SimpleDateFormat("yyyy-M-d").format(new Date()));
        bean.setNumber(browseNumber);
        JSONObject jsonObject = new JSONObject();
        ShareUtil.saveUserString("BROWSE_LIKE_CARD_NUMBER", jsonObject.toJSONString(bean));
    }

    /**
     * Allows a click only if more than 700 ms have passed since the last accepted one. A rejected
     * click does not move the window. Example: accepted at 1000 and rejected at 1600; a click at
     * 1701 passes.
     */
    private boolean isClick() {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        } else {
            return false;
        }
    }
}
