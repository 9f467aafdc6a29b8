/*
 * Shows a stack of user cards for the viewer to score, loads more cards as the stack runs low, and
 * shows a pulsing entry to the secret-like screen whenever unhandled likes exist. initDataObserver
 * asks for the first page and the like count. A score given through the adapter's GradeListener
 * goes to grade, which calls setScore and then swipes the top card by itself. Every swipe then
 * calls surplus, which drops the front unswiped card and may fetch the next page using
 * lastDataTime as the cursor. A RefreshFavorCountEvent, which FavorModelActivity posts when it is
 * destroyed, fetches the count again.
 */
package com.yy.leopard.business.msg.favor.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.friends.FriendsModel;
import com.yy.leopard.business.friends.response.GradeDetailResponse;
import com.yy.leopard.business.msg.favor.FavorCardAdapter;
import com.yy.leopard.business.msg.favor.FavorCardBean;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.RefreshFavorCountEvent;
import com.yy.leopard.business.msg.favor.response.FavorGradeListResponse;
import com.yy.leopard.business.msg.favor.response.FavorGradeSetScoreResponse;
import com.yy.leopard.business.msg.favor.swpie.SwipeStack;
import com.yy.leopard.databinding.ActivityFavorBinding;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打分界面
 */
public class FavorActivity extends BaseActivity<ActivityFavorBinding>
        implements View.OnClickListener {
    /**
     * Built over favorCardBeans, so appending to that list and calling notifyDataSetChanged is how
     * new cards reach the stack.
     */
    private FavorCardAdapter favorCardAdapter;
    private FavorGradeModel model;
    private FriendsModel friendsModel;

    /**
     * Every card given to the adapter. Each page is appended here, and the list is cleared only
     * when a fetch returns nothing and no unswiped cards remain.
     */
    private List<FavorCardBean> favorCardBeans = new ArrayList<>();
    /**
     * Cards not yet swiped, in stack order. Each swipe removes the front one, and its size decides
     * when the next page is fetched.
     */
    private List<FavorCardBean> localFavorCardBeans = new ArrayList<>();
    /**
     * Paging cursor sent with each getList: the createTime of the last card in the latest
     * non-empty page. It starts at 0.
     */
    private long lastDataTime;
    /**
     * True while a getList request is pending, so only one request uses the current cursor.
     */
    private boolean isLoadingList;
    /**
     * Kept so the endless pulse can be cancelled before a restart and on destroy.
     */
    private ValueAnimator mSecretAnim;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FavorActivity.class));
    }

    /**
     * Builds an explicit intent for this screen inside the given package without starting it. The
     * caller needs no Activity, only a package name.
     */
    public static Intent generalIntent(String packageName) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(packageName, FavorActivity.class.getName());
        intent.setComponent(componentName);
        return intent;
    }

    @Override
    public void initViews() {
        // Receives RefreshFavorCountEvent, and is unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        showDialog();
        favorCardAdapter =
                new FavorCardAdapter(this, favorCardBeans, new FavorCardAdapter.GradeListener() {
                    @Override
                    public void onGrade(FavorCardBean user, int score, int position) {
                        grade(user, score);
                    }
                });
        mBinding.swipeStack.setAdapter(favorCardAdapter);
        // The marquee rotates through these three tips.
        List<String> list = new ArrayList<>(); //播放数组列表
        list.add("评分越高越有机会成为好友哦~");
        list.add("3星及以下评分是不会告诉对方哦~");
        list.add("打分越多越能匹配更优秀的异性");
        mBinding.marqueeView.startWithList(list);
    }

    @Override
    public void initEvents() {
        mBinding.toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.ivSecretLike.setOnClickListener(this);
        mBinding.favorGetLayout.setOnClickListener(this);
        // Both swipe directions do the same bookkeeping. Only grade chooses which way a card
        // leaves.
        mBinding.swipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                surplus();
            }

            @Override
            public void onViewSwipedToRight(int position) {
                surplus();
            }

            @Override
            public void onStackEmpty() {
                // Shows the empty layout. A later non-empty page hides it again through
                // empty(false).
                empty(true);
            }
        });
    }

    /**
     * Drops the swiped card and prefetches once fewer than 5 remain, e.g. 20 loaded: the 16th
     * swipe leaves 4 and requests more. Every swipe while below 5 requests again unless a request
     * is still pending.
     */
    private void surplus() {
        // The emptiness check keeps remove(0) from throwing when swipes outnumber the tracked
        // cards.
        if (null != favorCardAdapter && !CollectionUtils.isEmpty(localFavorCardBeans)) {
            localFavorCardBeans.remove(0);
        }
        // For example, with 20 cards loaded, the 16th swipe leaves 4 and triggers a fetch.
        if (localFavorCardBeans.size() < 5) {
            //加载更多
            requestFavorListData();
        }
    }

    private void requestFavorListData() {
        // Stops overlapping fetches from sending the same cursor. The flag is cleared in the
        // callback.
        if (isLoadingList) {
            return;
        }
        isLoadingList = true;
        model.getList(lastDataTime).observe(this, new Observer<FavorGradeListResponse>() {
            @Override
            public void onChanged(@Nullable FavorGradeListResponse favorGradeListResponse) {
                isLoadingList = false;
                if (null == favorGradeListResponse || CollectionUtils.isEmpty(
                        favorGradeListResponse.getUserList())) {
                    //如果此时卡片滑动到最底部，将显示空页面
                    if (localFavorCardBeans.size() == 0) {
                        empty(true);
                        favorCardBeans.clear();
                    }
                } else {
                    // The same page goes into both lists, so what the adapter shows and the count
                    // of remaining cards stay in step.
                    favorCardBeans.addAll(favorGradeListResponse.getUserList());
                    localFavorCardBeans.addAll(favorGradeListResponse.getUserList());
                    favorCardAdapter.notifyDataSetChanged();
                    // The next request continues after this page's last card, for example after
                    // the 20th card's createTime.
                    lastDataTime = favorGradeListResponse.getUserList()
                            .get(favorGradeListResponse.getUserList().size() - 1).getCreateTime();
                    empty(false);
                }
                // Dismisses the loading dialog opened in initDataObserver, whichever branch ran.
                LoadingDialogUitl.dismissLoadingDialog();
            }
        });
    }

    private void empty(boolean show) {
        mBinding.layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showDialog() {
        // The guide dialog appears once: the flag is written false before it is shown, and it
        // defaults to true when it was never saved.
        if (ShareUtil.getBoolean2("FAVOR_FIRST_INTER", true)) {
            ShareUtil.saveBoolean("FAVOR_FIRST_INTER", false);
            new FavorFirstGuideDialog().show(getSupportFragmentManager());
        }
    }

    private void grade(FavorCardBean user, int score) {
        model.setScore(user.getUserId(), score, user.getDynamicId())
                .observe(FavorActivity.this,
                        new Observer<FavorGradeSetScoreResponse>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void onChanged(
                                    @Nullable FavorGradeSetScoreResponse favorGradeSetScoreResponse) {
                                // The stars are set whenever the callback fires, even if the
                                // response is null.
                                user.setStars(score);
                                if (null != favorGradeSetScoreResponse) {
                                    MessageChatHandler.saveChatList(favorGradeSetScoreResponse.getChatList());
                                }
                                // Waits 100 ms, then swipes the card on the main thread. That
                                // swipe triggers surplus through the stack listener.
                                Observable.timer(100, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // The activity may be torn down during the delay, so the
                                        // binding is checked before swiping.
                                        if (mBinding == null || mBinding.swipeStack == null) {
                                            return;
                                        }
                                        //打分完自动卡片滑动
                                        if (score > 3) {
                                            mBinding.swipeStack.swipeTopViewToRight();
                                        } else {
                                            mBinding.swipeStack.swipeTopViewToLeft();
                                        }
                                    }
                                });
                            }
                        });
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, FavorGradeModel.class);
        LoadingDialogUitl.showLoadingDialog("", getSupportFragmentManager(), true);
        requestFavorListData();
        friendsModel = ViewModelProviderHelper.getViewModel(this, FriendsModel.class);
        requestFavorCount();
    }

    public void requestFavorCount() {
        friendsModel.requestFavorCount().observe(this, new Observer<GradeDetailResponse>() {
            @Override
            public void onChanged(@Nullable GradeDetailResponse gradeDetailResponse) {
                // A positive unhandled count shows the has-favor layout and the entry and starts
                // the pulse. Zero or less hides them and resets the icon.
                if (gradeDetailResponse.getNoDealNum() > 0) {
                    mBinding.layoutNoFavor.setVisibility(View.GONE);
                    mBinding.layoutHasFavor.setVisibility(View.VISIBLE);
                    mBinding.favorGetLayout.setVisibility(View.VISIBLE);
                    startAnim();
                } else {
                    mBinding.layoutHasFavor.setVisibility(View.GONE);
                    mBinding.favorGetLayout.setVisibility(View.GONE);
                    mBinding.layoutNoFavor.setVisibility(View.VISIBLE);
                    stopAnim();
                }
            }
        });
    }

    /**
     * Pulses ivSecretLike between full and half size for as long as the animator runs.
     */
    private void startAnim() {
        // 先停掉上一次的无限循环动画，避免重复启动后无法取消
        if (mSecretAnim != null) {
            mSecretAnim.cancel();
        }
        // With REVERSE repeat and 800 ms per pass, one full shrink-and-grow cycle takes 1.6 s and
        // never ends by itself.
        mSecretAnim = ValueAnimator.ofFloat(1.0f, 0.5f);
        mSecretAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.ivSecretLike.setScaleX((Float) animation.getAnimatedValue());
                mBinding.ivSecretLike.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        mSecretAnim.setRepeatCount(ValueAnimator.INFINITE);
        mSecretAnim.setRepeatMode(ValueAnimator.REVERSE);
        mSecretAnim.setDuration(800);
        mSecretAnim.start();
    }

    private void stopAnim() {
        // Resets the scale, because cancelling leaves the icon at whatever size the last frame
        // set.
        mBinding.ivSecretLike.setScaleX(1);
        mBinding.ivSecretLike.setScaleY(1);
        if (mSecretAnim != null) {
            mSecretAnim.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorCountData(RefreshFavorCountEvent refreshFavorCountEvent) {
        requestFavorCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the endless animator, which would otherwise keep updating views after destroy.
        stopAnim();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_favor;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the entry layout and the icon open the liked-by list and log the same click
            // event.
            case R.id.favor_get_layout:
            case R.id.iv_secret_like:
                //我收到的喜欢页面
                FavorModelActivity.openActivity(FavorActivity.this);
                UmsAgentApiManager.clickViewScore();
                break;
        }
    }
}
