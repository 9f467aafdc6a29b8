/*
 * Shows a swipeable stack of users who liked the current user and sends each like, hi or skip
 * choice to the server. Cards come in pages from FavorGradeModel and are held twice:
 * favorCardBeans feeds the adapter, and localFavorCardBeans drops its head on each swipe, so its
 * first entry is always the card on top. When a page reports time remaining, a CountDownTimer
 * shows the timer layout and reloads when it finishes. Otherwise the empty layout is shown once
 * the cards run out. The top card's muted, looping video is started, paused or released as
 * visibility, resume state, dialogs and the stack change.
 */
package com.yy.leopard.business.main;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.hym.hymvideoview.AliTextureVideoView;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseFragment;
import com.yy.leopard.bizutils.InterceptUpLoadHeadUtil;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dialog.One2OneInvitedDialog;
import com.yy.leopard.business.msg.chat.bean.InvitedPopupBean;
import com.yy.leopard.business.msg.favor.FavorCardLikeBean;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.FavorLikeCardAdapter;
import com.yy.leopard.business.msg.favor.ShowCoseEvent;
import com.yy.leopard.business.msg.favor.ShowCoseRedEvent;
import com.yy.leopard.business.msg.favor.response.FavorCardListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeSetScoreResponse;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.pay.RefreshUserDataEvent;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.dialog.LikeOneVSOneGuideDialog;
import com.yy.leopard.business.space.dialog.UploadHeadPortraitDialog;
import com.yy.leopard.business.user.response.InterceptResponse;
import com.yy.leopard.databinding.FragmentLikeYouBinding;
import com.yy.leopard.event.PlayVideoEvent;
import com.yy.leopard.event.SetUserIconStateEvent;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.util.util.DateTimeUtils;
import com.yy.util.util.StringUtils;
import com.flyup.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：喜欢你的界面
 */
public class LikeYouBoyFragment extends BaseFragment<FragmentLikeYouBinding> implements IPlayer.OnRenderingStartListener {
    /**
     * Minimum gap in milliseconds between two accepted taps; isClick compares against it.
     */
    private static final int MIN_CLICK_DELAY_TIME = 700;
    //网络请求的数据时间
    private long lastDataTime = 0L;
    /**
     * When non-empty, this id is sent with the next list request and makes saveTodayData keep the
     * current top card. It is set when the timer finishes and cleared again by saveTodayData.
     */
    private String currentShowUserId = "";
    /**
     * Set when the countdown ends while the host is not at position 0; requestWaitFavorListData
     * consumes it.
     */
    private boolean isWaitRequest = false;
    /**
     * True while a countdown runs; when the stack runs out it chooses the timer layout over the
     * empty layout.
     */
    private boolean isTimer = false;
    /**
     * Guide controller from showGuide; nulled in onRemoved.
     */
    private Controller mController;
    /**
     * Number of cards swiped while isHaveHead is 0, compared against the page's popupNum values to
     * trigger the avatar dialog.
     */
    private int noHeadbrowseNumber;
    /**
     * 1 means the user has an avatar and 0 means none; it comes from the page, the icon-status
     * request or SetUserIconStateEvent.
     */
    private int isHaveHead;
    private long lastClickTime = 0L;
    /**
     * While true, changeVideoUI sets up the video view but does not start playback; PlayVideoEvent
     * clears it.
     */
    private boolean isShow1v1Dialog = false;
    /**
     * Grows with each page and is cleared only in saveTodayData, so swiped cards stay in it; never
     * use it to find the top card.
     */
    private List<FavorCardLikeBean> favorCardBeans = new ArrayList();
    /**
     * The head is removed in surplus after each swipe, so get(0) is the card currently on top.
     */
    private List<FavorCardLikeBean> localFavorCardBeans = new ArrayList();
    private FavorLikeCardAdapter adapter;
    /**
     * Last non-null page; show1v1Dialog, showUploadHeadPortraitDialog and the guide read settings
     * from it.
     */
    private FavorCardListResponse mCardList;
    private FavorGradeModel model;
    private MainModel mainModel;
    /**
     * When true and the user is not VIP, the like button opens the VIP page instead of liking.
     */
    private boolean canLikeIntercept = false;

    @Override
    public void onResume() {
        super.onResume();
        // setVideoState starts the top video only if the fragment is also visible to the user.
        setVideoState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-evaluates playback so the video is paused once the fragment stops being resumed.
        setVideoState();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stores the no-avatar browse count so initViews can read it back next time.
        InterceptUpLoadHeadUtil.saveDayBrowseSize(noHeadbrowseNumber);
        // Releases the player held by the current card view.
        stopPlayVideo();
        super.onDestroy();
        timerCancel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // In a pager this fires on tab switches. Becoming visible shows the guide and refreshes
        // guest and avatar state, and playback is re-evaluated either way.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //给男生引导高亮
            showGuide();
            updateRegisteredState();
            requestIconStatus();
        }
        setVideoState();
    }

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores the count stored in onDestroy.
        noHeadbrowseNumber = InterceptUpLoadHeadUtil.getDayBrowseSize();
        //卡牌设置
        adapter = new FavorLikeCardAdapter(getActivity(), favorCardBeans);
        // Bound to the still-empty list here; a new adapter replaces it when a non-empty page
        // arrives.
        mBinding.swipeStack.setAdapter(adapter);
        //空状态布局设置
        mBinding.emptyBinding.emptyHint.setText(UserUtil.isMan() ? "看看更多想聊天的女生吧" : "看看更多想聊天的男生吧");
        mBinding.emptyBinding.loadMoreButton.setText("加载更多");
        //定时器布局设置
        mBinding.timerBinding.moreGirlsButton.setText(UserUtil.isMan() ? "看更多女生" : "看更多男生");
        // On tablets or devices with a navigation bar, the next button is pushed 370dp down.
        if (UIUtils.isPad(getActivity()) || UIUtils.hasNavigationBar((Context) getActivity())) {
            UIUtils.setMargin(mBinding.favorNextImage, 0, UIUtils.dpToPx(370), 0, 0);
        }
    }

    @Override
    protected void initDataObserver() {
        // Both ViewModels must exist before the requests below, since the list request and the
        // intercept observer use them.
        model = ViewModelProviderHelper.get(this, FavorGradeModel.class);
        mainModel = ViewModelProviderHelper.get(this, MainModel.class);
        requestFavorListData();
        requestInterceptData();
        // Triggers the intercept load whose result the observer from requestInterceptData turns
        // into canLikeIntercept.
        mainModel.intercept(1);
    }

    @Override
    public void initEvents() {
        mBinding.swipeStack.setSwipeProgressListener(new SwipeStack.SwipeProgressListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeProgress(int position, float progress) {
                View view = null;
                // The top card is the last child of the stack.
                View childAt = mBinding.swipeStack.getChildAt(mBinding.swipeStack.getChildCount() - 1);
                if (childAt != null) {
                    // A negative progress is a left drag and fades in the next overlay. A positive
                    // drag shows the hi overlay for cardType -1 cards and the like overlay for the
                    // rest.
                    if (progress < 0) {
                        view = childAt.findViewById(R.id.iv_favor_next);
                    } else {
                        if (!CollectionUtils.isEmpty(localFavorCardBeans) && localFavorCardBeans.get(0).getCardType() == -1) {
                            view = childAt.findViewById(R.id.iv_favor_hi);
                        } else {
                            view = childAt.findViewById(R.id.iv_favor_like);
                        }

                    }
                    if (view != null) {
                        // Alpha grows with |progress| and is full from 0.1 on (e.g. 0.05 * 10 =
                        // 0.5 → 127; 0.12 * 10 = 1.2 → 1 → 255).
                        view.getBackground().mutate().setAlpha((int) (Math.min(Math.abs(progress) * 10, 1) * 255));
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
                // A left swipe only drops the top card locally; the server call was already made
                // by nextAction for button presses.
                surplus();
            }

            @Override
            public void onViewSwipedToRight(int position) {
                // Must run before surplus, because the dialog uses localFavorCardBeans.get(0),
                // which is still the swiped card here.
                showUploadHeadPortraitDialog();
                surplus();
            }

            @Override
            public void onStackEmpty() {
                // If a countdown is running, the timer layout is shown; otherwise the empty layout
                // is.
                if (isTimer) {
                    showTimer(true);
                } else {
                    //显示空状态
                    empty(true);
                }
            }
        });
        mBinding.favorLikeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-VIP user with the intercept on is sent to the VIP page (source 14), and
                // the card is not swiped.
                if (!UserUtil.isVip() && canLikeIntercept) {
                    PayInterceptH5Activity.openVIP(getActivity(), 14);
                    return;
                }
                // The dialog flag is set before nextAction swipes, so changeVideoUI will not start
                // the next card's video behind the dialog.
                show1v1Dialog();
                nextAction(true, 1);
                buriedPoint();
            }
        });
        //喜欢你界面  右边喜欢事件
        mBinding.favorHiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hi sends setDealNewUser(1) and swipes right.
                nextAction(false, 1);
            }
        });
        //喜欢你界面  左边下一个事件
        mBinding.favorNextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Regular cards are skipped through setFavorChoose with type 0, and welcome cards
                // through setDealNewUser(0); both swipe left.
                if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
                    if (!localFavorCardBeans.get(0).isShowWelcome()) {
                        nextAction(true, 0);
                    } else {
                        nextAction(false, 0);
                    }
                }
            }
        });
        //空状态加载更多按钮
        mBinding.emptyBinding.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFavorListData();
            }
        });
        //次数用完跳转cose界面看更多按钮
        mBinding.timerBinding.moreGirlsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the main tabs to the cose tab.
                EventBus.getDefault().post(new ShowCoseEvent(TabMainFragment.TAB_COSE));
                UmsAgentApiManager.clickMainLinePage();
            }
        });
    }

    private void requestInterceptData() {
        // Runs for every intercept result, including the ones re-requested after each like. Only
        // isShow == 1 turns the intercept on, and a null result leaves it unchanged.
        mainModel.getInterceptResponseData().observe(this, new Observer<InterceptResponse>() {
            @Override
            public void onChanged(@Nullable InterceptResponse result) {
                if (result != null) {
                    canLikeIntercept = result.getIsShow() == 1;
                }
            }
        });
    }


    private void requestFavorListData() {
        // lastDataTime works as the paging cursor, and currentShowUserId asks the server to keep
        // the card the user was looking at.
        model.getFavorList(lastDataTime, currentShowUserId, "0").observe(this, new Observer<FavorCardListResponse>() {
            @Override
            public void onChanged(@Nullable FavorCardListResponse cardList) {
                // A null page is treated like an error: empty layout, no timer, and
                // ShowCoseRedEvent(1).
                if (cardList == null) {
                    //喜欢你界面异常，显示空状态
                    showTimer(false);
                    empty(true);
                    EventBus.getDefault().post(new ShowCoseRedEvent(1));
                } else {
                    mCardList = cardList;
                    if (!CollectionUtils.isEmpty(cardList.getUserList())) {
                        // Resets the stack first, keeping only the top card when currentShowUserId
                        // is set, and then appends the new users.
                        saveTodayData();
                        localFavorCardBeans.addAll(cardList.getUserList());
                        favorCardBeans.addAll(cardList.getUserList());
                        // A fresh adapter is bound so the stack lays out again from index 0 over
                        // the rebuilt list.
                        adapter = new FavorLikeCardAdapter(getActivity(), favorCardBeans);
                        mBinding.swipeStack.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Advances the cursor for the next request.
                        lastDataTime = cardList.getLastDataTime();
                        delayRefreshVideo();
                        // remainTimes is passed to CountDownTimer, which counts in milliseconds.
                        if (cardList.getRemainTimes() > 0) {
                            //倒计时
                            timerStart(cardList.getRemainTimes());
                        }
                        EventBus.getDefault().post(new ShowCoseRedEvent(0));
                        showTimer(false);
                        empty(false);
                        if (getUserVisibleHint()) {
                            showGuide();
                        }
                        updateRegisteredState();
                        // The page's avatar flag overrides any earlier value.
                        isHaveHead = cardList.getIsHasIcon();
                    } else {
                        // The page is empty but a card was kept from the timer reload: show just
                        // that card again.
                        if (!StringUtils.isEmpty(currentShowUserId) && !CollectionUtils.isEmpty(localFavorCardBeans)) {
                            saveTodayData();
                            adapter.notifyDataSetChanged();
                            delayRefreshVideo();
                        } else {
                            // Nothing to show. If time remains and no countdown is running, show
                            // the timer; otherwise show the empty layout and send
                            // ShowCoseRedEvent(1).
                            if (cardList.getRemainTimes() > 0) {
                                if (!isTimer) {
                                    timerStart(cardList.getRemainTimes());
                                    empty(false);
                                    showTimer(true);
                                }
                            } else {
                                showTimer(false);
                                empty(true);
                                EventBus.getDefault().post(new ShowCoseRedEvent(1));
                            }
                        }
                    }
                }
            }
        });
    }

    private void requestIconStatus() {
        // setUserVisibleHint can call this before initDataObserver has created the model.
        if (model != null) {
            model.getUserIconState().observe(this, new Observer<UserInfoBean>() {
                @Override
                public void onChanged(@Nullable UserInfoBean result) {
                    if (result == null) {
                        return;
                    }
                    // Icon statuses -1 and -2 count as having no avatar; any other status counts
                    // as having one. Null results are ignored.
                    if (result.getIconStatus() != -1 && result.getIconStatus() != -2) {
                        isHaveHead = 1;
                    } else {
                        isHaveHead = 0;
                    }
                }
            });
        }
    }

    /**
     * 延迟刷新视频播放状态
     */
    private void delayRefreshVideo() {
        // Waits 500 ms so the stack can lay out its card views before setVideoState looks up the
        // top view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVideoState();
            }
        }, 500);
    }

    /**
     * 存储当前队列信息
     */
    private void saveTodayData() {
        //停止播放视频
        stopPlayVideo();
        // For example, with currentShowUserId "123" and a local list [A, B], both lists become [A]
        // and the id is cleared. Without an id, both lists are emptied.
        if (!StringUtils.isEmpty(currentShowUserId) && !CollectionUtils.isEmpty(localFavorCardBeans)) {
            currentShowUserId = "";

            FavorCardLikeBean favorCardLikeBean = localFavorCardBeans.get(0);
            // Resetting the index and removing the views makes the stack rebuild from adapter
            // position 0.
            mBinding.swipeStack.setmCurrentViewIndex(0);
            mBinding.swipeStack.removeAllViewsInLayout();

            favorCardBeans.clear();
            localFavorCardBeans.clear();

            favorCardBeans.add(favorCardLikeBean);
            localFavorCardBeans.add(favorCardLikeBean);
        } else {
            mBinding.swipeStack.setmCurrentViewIndex(0);
            mBinding.swipeStack.removeAllViewsInLayout();
            favorCardBeans.clear();
            localFavorCardBeans.clear();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_like_you;
    }

    /**
     * 延迟数据加载
     */
    public void requestWaitFavorListData() {
        if (isWaitRequest) {
            requestFavorListData();
            isWaitRequest = false;
        }
    }

    /**
     * @param type :  1一对一聊天，0下一个
     */
    private void nextAction(boolean isLike, int type) {
        // Taps within 700 ms of the last accepted one are dropped.
        if (!isClick()) {
            return;
        }
        // With no cards left, a tap only brings back the timer or empty layout.
        if (CollectionUtils.isEmpty(localFavorCardBeans)) {
            //显示定时器状态
            if (isTimer) {
                showTimer(true);
            } else {
                empty(true);
            }
            return;
        }
        if (isLike) {
            // On a response, the chat list is saved, an invite dialog may show, and intercept is
            // reloaded so canLikeIntercept stays current.
            model.setFavorChoose(localFavorCardBeans.get(0).getUserId(), type, 0).observe(this, new Observer<FavorGradeSetScoreResponse>() {
                @Override
                public void onChanged(@Nullable FavorGradeSetScoreResponse response) {
                    if (response != null) {
                        MessageChatHandler.saveChatList(response.getChatList());
                        //邀请弹窗
                        showPopupDialog(response.getPopupExt());
                        mainModel.intercept(1);
                    }
                }
            });
        } else {
            // The response of setDealNewUser is not used.
            model.setDealNewUser(type).observe(this, new Observer<FavorGradeSetScoreResponse>() {
                @Override
                public void onChanged(@Nullable FavorGradeSetScoreResponse response) {
                }
            });
        }
        // Type 1 swipes right and anything else swipes left. The swipe fires the stack listener,
        // which calls surplus.
        if (type == 1) {
            mBinding.swipeStack.swipeTopViewToRight();
        } else {
            mBinding.swipeStack.swipeTopViewToLeft();
        }
    }

    /**
     * 邀请弹窗
     */
    private void showPopupDialog(InvitedPopupBean popupBean) {
        if (popupBean == null) {
            return;
        }
        // The dialog appears only while this tab is visible and resumed; the bean is handed over
        // through Constant.invitedPopup.
        if (this.getUserVisibleHint() && isResumed()) {
            Constant.invitedPopup = popupBean;
            One2OneInvitedDialog.newInstance(One2OneInvitedDialog.createBundle(One2OneInvitedDialog.SOURCE_MAIN_LIKEYOU)).show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * 显示空状态布局
     */
    private void empty(boolean flag) {
        mBinding.emptyBinding.emptyRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The video is stopped so nothing plays under the empty layout.
        if (flag) {
            stopPlayVideo();
        }
    }

    //显示/隐藏定时布局
    private void showTimer(boolean flag) {
        mBinding.timerBinding.timerRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag) {
            // Showing the timer logs a page-view event and stops the video.
            UmsAgentApiManager.showMainLinePage();
            stopPlayVideo();
        }
    }

    /**
     * 喜欢,过 剩余的item
     */
    private void surplus() {
        // Only the local list loses its head; favorCardBeans keeps the swiped card.
        if (adapter != null && !CollectionUtils.isEmpty(localFavorCardBeans)) {
            localFavorCardBeans.remove(0);
        }
        stopPlayVideo();
        int childCount = mBinding.swipeStack.getChildCount();
        // The top card is the last child, so childCount - 2 is the card beneath it. With fewer
        // than two children there is no next card whose video could start.
        if (childCount >= 2) {
            changeVideoUI(mBinding.swipeStack.getChildAt(childCount - 2));
        }
        // Only swipes by users without an avatar count toward the upload prompt.
        if (isHaveHead == 0) {
            noHeadbrowseNumber++;
        }
    }

    //小视频播放
    private AliTextureVideoView currentVideoView;
    private String currentVideoUrl;
    /**
     * Set once playback starts or is being prepared, so repeated calls do nothing until pause or
     * stopPlayVideo clears it.
     */
    private boolean isStartPlay;
    /**
     * Container of the video, faded in once frames render.
     */
    private View topVideoParent;

    /**
     * Only the top card counts, and only while visible and resumed. It must be cardType 0 with a
     * video media item (type 3); other cards return without touching the player.
     */
    private void changeVideoUI(View topView) {
        if (adapter == null || topView == null) {
            return;
        }
        if (isStartPlay) {
            return;
        }
        if (localFavorCardBeans.size() <= 0) {
            return;
        }
        if (getUserVisibleHint() && isResumed()) {
            FavorCardLikeBean favorCardLikeBean = localFavorCardBeans.get(0);
            if (favorCardLikeBean.getCardType() == 0) {
                MultiMediaBean multiMediaBean = favorCardLikeBean.getVideoUgcView();
                if (multiMediaBean == null || multiMediaBean.getType() != 3) {
                    return;
                }
                topVideoParent = topView.findViewById(R.id.favor_like_ll_video);
                currentVideoUrl = multiMediaBean.getFileUrl();
                currentVideoView = (AliTextureVideoView) topView.findViewById(R.id.favor_like_video);
                currentVideoView.setMute(true);
                currentVideoView.setLooping(true);
                // The container stays transparent until playback actually shows frames.
                topVideoParent.setAlpha(0F);
                currentVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                if (!isShow1v1Dialog) {
                    isStartPlay = true;
                    // A view that can start right away is shown and started. Otherwise it is
                    // prepared with the URL, and onRenderingStart fades it in.
                    if (currentVideoView.isCanStart()) {
                        topVideoParent.setAlpha(1F);
                        currentVideoView.start();
                    } else {
                        topVideoParent.setAlpha(0F);
                        currentVideoView.setOnRenderingStartListener(this);
                        currentVideoView.prepare(currentVideoUrl, true, true);
                    }
                }
            }
        }
    }

    private CountDownTimer timer;

    private void timerCancel() {
        // isTimer is reset only when a timer exists; cancelling does not hide the timer layout.
        if (timer != null) {
            timer.cancel();
            isTimer = false;
        }
    }

    private void timerStart(long remainTimes) {
        // Any earlier countdown is cancelled so two timers never run at once.
        timerCancel();
        timer = new CountDownTimer(remainTimes, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updates the label once per second with the remaining milliseconds formatted.
                mBinding.timerBinding.countdownText.setText(DateTimeUtils.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                isTimer = false;
                // Requires the host to be MainActivity. The reload runs now only when it reports
                // position 0; otherwise it is deferred through isWaitRequest and the empty layout
                // is shown.
                if (getActivity() != null && ((MainActivity) getActivity()).getCurrentPosition() == 0) {
                    //是否需要刷新UI
                    if (getUserVisibleHint()) {
                        if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
                            // When visible, the current top card's id is kept so the reload keeps
                            // showing that card.
                            currentShowUserId = String.valueOf(localFavorCardBeans.get(0).getUserId());
                        }
                    }
                    isWaitRequest = false;
                    requestFavorListData();
                } else {
                    isWaitRequest = true;
                    showTimer(false);
                    empty(true);
                }
            }
        };
        timer.start();
        // isTimer is set after start so that timerCancel above could not clear it.
        isTimer = true;
    }

    /**
     * 显示一对一弹窗
     */
    private void show1v1Dialog() {
        if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
            //喜欢你弹窗
            FavorCardLikeBean post = localFavorCardBeans.get(0);
            // windowType 0 means this card has no 1v1 dialog.
            if (post.getWindowType() == 0) {
                return;
            }
            // Button texts and the image come from the last page and are copied onto the card
            // before the dialog is built from it.
            post.setPopWindowNoButton(mCardList.getPopWindowNoButton());
            post.setPopWindowYesButton(mCardList.getPopWindowYesButton());
            post.setTemptationOfMindImg(mCardList.getTemptationOfMindImg());
            LikeOneVSOneGuideDialog.newInstance(post).show(getActivity().getSupportFragmentManager());
            isShow1v1Dialog = true;
        }
    }

    /**
     * 显示上传头像弹窗
     */
    private void showUploadHeadPortraitDialog() {
        // popupNum lists browse counts that trigger the prompt. With [3, 10] and a count of 3, the
        // dialog opens with the swiped card's icon. surplus raises the count only after this call.
        if (isHaveHead != 1) {
            for (int i : mCardList.getPopupNum()) {
                if (noHeadbrowseNumber == i && !CollectionUtils.isEmpty(localFavorCardBeans)) {
                    FavorCardLikeBean post = localFavorCardBeans.get(0);
                    UploadHeadPortraitDialog uploadHeadPortraitDialog = new UploadHeadPortraitDialog();
                    uploadHeadPortraitDialog.setIconUrl(post.getUserIcon());
                    uploadHeadPortraitDialog.show(getActivity().getSupportFragmentManager());
                    UmsAgentApiManager.showUploadAvatarsGuide(1);
                }
            }
        }
    }

    private void showGuide() {
        // The guide is only for male users who have cards loaded, and only while the like button
        // is visible.
        if (!UserUtil.isMan() || mBinding == null || CollectionUtils.isEmpty(localFavorCardBeans)) {
            return;
        }
        //男性第一次进入喜欢你页面显示引导
        if (ShareUtil.getUserBoolean("MAN_LIKE_GUIDE", true)) {
            View targetView = mBinding.favorLikeImage;
            if (targetView == null || targetView.getVisibility() != View.VISIBLE) {
                return;
            }


            // Tapping the highlighted like button closes the guide.
            HighlightOptions build = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.remove();
                }
            }).build();
            // Skipped when the fragment is detached while a guide is still showing.
            if (isDetached() && mController != null && mController.isShowing()) {
                return;
            }
            mController = NewbieGuide.with(this).setLabel("nextLabel")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            // Marks the guide as seen once it is displayed.
                            ShareUtil.saveUserBoolean("MAN_LIKE_GUIDE", false);
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            mController = null;
                        }
                    })
                    .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(true).addHighLightWithOptions(targetView, HighLight.Shape.CIRCLE, 0, 0, build)
                            .setBackgroundColor(Color.parseColor("#B3000000"))
                            .setLayoutRes(R.layout.layout_man_like_guide)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, Controller controller) {
                                    // The guide text comes from the page's firstAccessContent when
                                    // a page has loaded.
                                    if (mCardList != null) {
                                        ((TextView) view.findViewById(R.id.tv_appbar_value)).setText(mCardList.getFirstAccessContent());
                                    }
                                }
                            }))
                    .show();
            ShareUtil.saveUserBoolean("MAN_LIKE_GUIDE", false);
        }

    }

    /**
     * 点击喜欢时上报统计，视频卡片为2，否则为1
     */
    private void buriedPoint() {
        if (!CollectionUtils.isEmpty(localFavorCardBeans)) {
            UmsAgentApiManager.clickXhnMan(localFavorCardBeans.get(0).getVideoUgcView() != null ? 2 : 1);
        }
    }

    /**
     * 防抖
     */
    private boolean isClick() {
        // For example, with a last accepted tap at 1000 ms, a tap at 1500 ms (gap 500) is rejected
        // and leaves lastClickTime alone, while a tap at 1800 ms (gap 800) is accepted.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 记录游客状态和可看卡数量
     */
    private void updateRegisteredState() {
        // Only a page with gradeUserInfoView sets the global guest flag and copies spaceNumber
        // into Constant.maxListSize.
        if (mCardList == null || mCardList.getGradeUserInfoView() == null) {
            return;
        }
        Constant.isGuest = true;
        Constant.maxListSize = mCardList.getSpaceNumber();
    }

    private void setVideoState() {
        // Errors raised while switching playback are printed and swallowed, so the lifecycle
        // callbacks carry on.
        try {
            if (getUserVisibleHint() && isResumed()) {
                changeVideoUI(mBinding.swipeStack.getTopView());
            } else {
                if (currentVideoView != null) {
                    // Clearing isStartPlay lets the next visible call restart the paused view
                    // through the isCanStart path.
                    isStartPlay = false;
                    currentVideoView.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlayVideo() {
        // Releases and drops the player; isStartPlay is cleared even when there was no view.
        if (currentVideoView != null) {
            currentVideoView.release();
            currentVideoView = null;
            currentVideoUrl = "";
        }
        isStartPlay = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayVideoEvent playVideoEvent) {
        // Clears the dialog block and retries playback on the top card.
        isShow1v1Dialog = false;
        setVideoState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetUserIconStateEvent event) {
        // The avatar upload succeeded elsewhere, so no more upload prompts or browse counting.
        isHaveHead = 1;
    }

    @Override
    public void onRenderingStart() {
        // Fades in over 50 ms from the alpha 0 set in changeVideoUI.
        if (topVideoParent != null) {
            ObjectAnimator.ofFloat(topVideoParent, "alpha", 0F, 1F)
                    .setDuration(50)
                    .start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshUserDataEvent refreshUserDataEvent) {
        // Turns the like intercept on without checking the server flag.
        canLikeIntercept = true;
    }
}
