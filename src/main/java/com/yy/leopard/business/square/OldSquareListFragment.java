/*
 * Hosts the square screen: a two-tab pager (recommend at 0, follow at 1) with a tab strip, plus a
 * publish button, an interaction-notice bell, a go-to-top button and, for male users only, a
 * video-centre entry. onCreateView builds the views first, then attaches the focus-red observer,
 * then wires events; wiring events issues the first focus-red request, so its answer reaches an
 * observer that already exists. setUserVisibleHint carries visibility: it refreshes data, may show
 * the video-centre guide and reports the page to analytics. onResume and onPause work with it
 * through hasTrace so the page is not reported twice. Notice events arrive over EventBus between
 * onCreate and onDestroy and update an unread count, which refreshInteractionCount draws.
 */
package com.yy.leopard.business.square;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.HighLight;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsActivity;
import com.yy.leopard.analytics.UmsAgent;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.main.event.UnReadMsgEvent;
import com.yy.leopard.business.msg.notice.InteractionNoticeActivity;
import com.yy.leopard.business.msg.notice.bean.RefreshNoticeEvent;
import com.yy.leopard.business.space.activity.VideoCentreActivity;
import com.yy.leopard.business.space.bean.FocusRedBean;
import com.yy.leopard.business.square.adapter.SmoothToListener;
import com.yy.leopard.business.square.adapter.SquareListTabAdapter;
import com.yy.leopard.business.square.bean.SquareUnity;
import com.yy.leopard.business.square.model.TimeGiftModel;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.entities.NoticeBean;
import com.yy.leopard.widget.viewpager.PagerSlidingTabSupStrip;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldSquareListFragment extends Fragment implements View.OnClickListener {
    private PagerSlidingTabSupStrip slidingTabs;
    private SquareListTabAdapter mAdapter;
    private ViewPager vpPager;
    private TimeGiftModel model;
    /**
     * The last value passed to setUserVisibleHint. onResume and onPause report analytics only
     * while it is true.
     */
    private boolean isVisibleToUser;
    /**
     * Red-point flags per tab, with index 0 for recommend and 1 for follow. The whole array is
     * handed to the tab strip each time one entry changes.
     */
    private boolean[] favorCounts = new boolean[]{false, false};
    private List<SquareUnity> mHasBubbleData;
    private Disposable tipsTimer;
    private int showTipsIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // mAdapter is null until onCreateView runs, so a visibility change before then is not
        // forwarded. Once the adapter exists, the first tab's fragment is told whether this parent
        // is visible.
        if (mAdapter != null && mAdapter.getItem(0) instanceof SquareRecommendListFragment) {
            ((SquareRecommendListFragment) mAdapter.getItem(0)).setParentUserVisibleHint(isVisibleToUser);
        }
        // 对用户可见。
        if (isVisibleToUser) {
            // Each time the fragment becomes visible it re-requests focus-red data, redraws the
            // notice dot and may show the video-centre guide.
            checkFocusRed();
            refreshInteractionCount();
            showVideoCenterGuide();
        }

        if (isVisibleToUser) {
            // Marks the report as done so that the onResume which follows does not report the page
            // a second time; onResume then clears the flag.
            hasTrace = true;
            if (isTrace()) {
                try {
                    UmsAgent.reportFragmentPage(LeopardApp.getInstance(), this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_square_list, container, false);
        initViews(view);
        initDataObserver();
        initEvents(view);
        return view;
    }

    protected boolean isTrace() {
        return true;
    }

    private ImageView ivSquareGotop;

    private ImageView iv_video_center;

    private ImageView ivNotice;
    private ImageView ivNoticeDot;
    private TextView tvNoticeGuide;

    private LinearLayout layoutDynamicGuide;

    public void initViews(View view) {
        mAdapter = new SquareListTabAdapter(getChildFragmentManager(), new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up (dy < 0) shows the go-to-top button and scrolling down hides it. At
                // the very top, where the list can no longer scroll up, the button is hidden
                // whatever the direction.
                if (dy < 0) {
                    ivSquareGotop.setVisibility(View.VISIBLE);
                } else {
                    ivSquareGotop.setVisibility(View.GONE);
                }

                if (!recyclerView.canScrollVertically(-1)) {
                    ivSquareGotop.setVisibility(View.GONE);
                }

            }
        }, new SquareListTabAdapter.OnRefreshListener() {
            // Refresh callbacks from the tabs are accepted and ignored here.
            @Override
            public void onRefresh() {
            }
        });
        vpPager = view.findViewById(R.id.vp_pager);
        vpPager.setAdapter(mAdapter);
        vpPager.setOffscreenPageLimit(0);
        slidingTabs = view.findViewById(R.id.sliding_tabs);
        slidingTabs.setViewPager(vpPager);
        ImageView imageView = view.findViewById(R.id.iv_icon_dynamic_guide);
        // Shakes the publish-guide icon between 90% and 110% scale with swings of ±10°, one pass
        // every 1200 ms, repeating until onDestroyView cancels it.
        startShakeByPropertyAnim(imageView, 0.9f, 1.1f, 10, 1200);
        layoutDynamicGuide = view.findViewById(R.id.layout_dynamic_guide);
        ivSquareGotop = view.findViewById(R.id.iv_square_gotop);
        ivNotice = view.findViewById(R.id.iv_notice);
        ivNoticeDot = view.findViewById(R.id.iv_notice_dot);
        tvNoticeGuide = view.findViewById(R.id.tv_notice_guide);
        // Seeds the unread count of type 1 notices from the database. The call below draws it only
        // if the fragment is already visible and resumed.
        interactionCount = NoticeBeanDaoUtil.getUnReadCountByType(Integer.valueOf("1"));
        refreshInteractionCount();
        // Only male users get the video-centre entry and its click handler. For other users
        // iv_video_center stays null.
        if (UserUtil.isMan()) {
            ConstraintLayout layout_video_center = view.findViewById(R.id.layout_video_center);
            layout_video_center.setVisibility(View.VISIBLE);
            iv_video_center = view.findViewById(R.id.iv_video_center);
            iv_video_center.setOnClickListener(this);
        } else {
            ConstraintLayout layout_video_center = view.findViewById(R.id.layout_video_center);
            layout_video_center.setVisibility(View.GONE);
        }
    }

    /**
     * Kept so that onDestroyView can cancel the infinite shake.
     */
    private ObjectAnimator guideIconAnimator;

    // 添加动画
    private void startShakeByPropertyAnim(final View view, float smallScale, float largeScale, float shakeDegrees, long duration) {
        // When view is null the method returns without animating, and guideIconAnimator stays
        // unset.
        if (view == null) {
            return;
        }

        //缩放
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, 1f),
                Keyframe.ofFloat(.25f, smallScale), Keyframe.ofFloat(.5f, largeScale), Keyframe.ofFloat(.75f, largeScale),
                Keyframe.ofFloat(1f, 1));
        // Scale keyframes, by fraction of the duration: 1 at 0, smallScale at 0.25, largeScale
        // from 0.5 to 0.75, and back to 1 at 1. With 1200 ms that is a dip at 300 ms and a hold
        // from 600 to 900 ms.
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, 1f),
                Keyframe.ofFloat(.25f, smallScale), Keyframe.ofFloat(.5f, largeScale), Keyframe.ofFloat(.75f, largeScale),
                Keyframe.ofFloat(1f, 1));

        //旋转
        Keyframe k1 = Keyframe.ofFloat(0, 0f);
        // Rotation alternates between -shakeDegrees and +shakeDegrees every tenth of the duration,
        // starting and ending at 0. For example, with 10 degrees and 1200 ms the icon swings every
        // 120 ms.
        Keyframe k2 = Keyframe.ofFloat(.1f, -shakeDegrees);
        Keyframe k3 = Keyframe.ofFloat(.2f, shakeDegrees);
        Keyframe k4 = Keyframe.ofFloat(.3f, -shakeDegrees);
        Keyframe k5 = Keyframe.ofFloat(.4f, shakeDegrees);
        Keyframe k6 = Keyframe.ofFloat(.5f, -shakeDegrees);
        Keyframe k7 = Keyframe.ofFloat(.6f, shakeDegrees);
        Keyframe k8 = Keyframe.ofFloat(.7f, -shakeDegrees);
        Keyframe k9 = Keyframe.ofFloat(.8f, shakeDegrees);
        Keyframe k10 = Keyframe.ofFloat(.9f, -shakeDegrees);
        Keyframe k11 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10, k11);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, animScaleX, animScaleY, pvhRotation);
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限执行
        // REVERSE plays every other pass backwards. Each holder starts and ends at the same value,
        // so the view never jumps between passes.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(duration);
        animator.start();
        guideIconAnimator = animator;
    }


    @SuppressWarnings("ConstantConditions")
    public void initEvents(View view) {
        checkFocusRed();
        // Tab taps only log analytics here.
        slidingTabs.setOnItemClickListener(new PagerSlidingTabSupStrip.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://推荐
                        UmsAgentApiManager.clickActivityRecommend();
                        break;
                    case 1:
                        //关注
                        UmsAgentApiManager.clickActivityAttention();
                        break;
                    default:
                        break;
                }
            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("TAG", "vpPager.addOnPageChangeListener:" + i);
                switch (i) {
                    case 0://推荐
                        UmsAgentApiManager.clickActivityRecommend();
                        EventBus.getDefault().post(new UnReadMsgEvent(2));
                        break;
                    case 1:
                        //关注
                        UmsAgentApiManager.clickActivityAttention();
                        setReadState(1, false);
                        EventBus.getDefault().post(new UnReadMsgEvent(3));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        view.findViewById(R.id.iv_publish_act_dynamic).setOnClickListener(this);
        ivNotice.setOnClickListener(this);
        layoutDynamicGuide.setOnClickListener(this);
        ivSquareGotop.setOnClickListener(this);
    }

    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, TimeGiftModel.class);
        model.getFocusRedBeanData().observe(this, new Observer<FocusRedBean>() {
            @Override
            public void onChanged(@Nullable FocusRedBean focusRedBean) {
                // Shows the follow tab's red point when the server flags it (isShow == 1), unless
                // the follow tab is already the current page. Selecting that page clears it again.
                if (focusRedBean.getIsShow() == 1 && vpPager.getCurrentItem()!=1) {
                    setReadState(1, true);
                }

            }

        });
    }

    public void setReadState(int position, boolean isRead) {
        // Stores the flag at position, which must be 0 or 1 to fit favorCounts, then redraws the
        // strip with red points enabled.
        favorCounts[position] = isRead;
        slidingTabs.setShowRedPoint(true, favorCounts);
        slidingTabs.notifyDataSetChanged();
    }

    private boolean hasTrace = false;

    @Override
    public void onResume() {
        if (isVisibleToUser) {
            // Reports the page on resume only if setUserVisibleHint has not just done so. When the
            // host is a UmsActivity, the report is skipped once that activity says it is exiting.
            if (!hasTrace && isTrace()) {
                try {
                    if (getActivity() instanceof UmsActivity) {
                        if (!((UmsActivity) getActivity()).isUmsExit()) {
                            UmsAgent.reportFragmentPage(getActivity().getApplication(), this);
                        }
                    } else {
                        UmsAgent.reportFragmentPage(LeopardApp.getInstance(), this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared on every resume and pause, so only the first resume after a visibility report is
        // skipped.
        hasTrace = false;
        super.onResume();
        // The publish guide and the notice dot are refreshed on each resume, because the saved
        // click flag and the unread count can change while another screen is on top.
        showPublicGuide();
        refreshInteractionCount();
    }


    private void showPublicGuide() {
        // Only non-male users see the publish guide. It stays hidden once the user has opened the
        // publisher, which saves USER_IS_CLICK_DYNAMIC.
        if (!UserUtil.isMan()) {
            if (ShareUtil.getUserBoolean("USER_IS_CLICK_DYNAMIC", false)) {
                layoutDynamicGuide.setVisibility(View.GONE);
            } else {
                layoutDynamicGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hasTrace = false;
        // Pause is reported only under the same visibility rule that governs the resume report.
        if (isVisibleToUser && isTrace()) {
            try {
                UmsAgent.onAppPause(getActivity().getApplication());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (guideIconAnimator != null) {
            guideIconAnimator.cancel();
            guideIconAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void checkFocusRed() {
        // model is set in initDataObserver, so a call made before onCreateView sends no request.
        if (model != null) {
            model.requestFocusRedData();
        }
    }

    /**
     * 获取当前page（0：推荐，1：关注）
     *
     * @return
     */
    public int getCurrentPage() {
        // Returns 0 (the recommend page) when called before the pager exists.
        if (vpPager != null) {
            return vpPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //发现--广场-发布活动动态
            case R.id.iv_publish_act_dynamic:
            case R.id.layout_dynamic_guide:
                // Both the publish icon and the guide banner open the publisher; the banner also
                // logs its own prompt event.
                if (view.getId() == R.id.layout_dynamic_guide) {
                    UmsAgentApiManager.clickMomentPublishPrompt();

                }
                // Goes on only when UIUtils.isFastClick() returns true; otherwise the tap is
                // dropped without opening anything.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                UmsAgentApiManager.clickPublishDynamic(1);
                PublishDynamicActivity.openActivity(getActivity(), null, "", "", 1, false, "", "", 0, 0);
                // Saving the flag makes showPublicGuide hide the guide from the next resume on.
                ShareUtil.saveUserBoolean("USER_IS_CLICK_DYNAMIC", true);
                break;
            case R.id.iv_notice:
                if (!UIUtils.isFastClick()) {
                    return;
                }
                InteractionNoticeActivity.openActivity(getActivity());
                // Opening the notice list hides the dot at once. If the guide bubble was showing,
                // this is recorded so the bubble is not offered again.
                ivNoticeDot.setVisibility(View.GONE);
                if (tvNoticeGuide.getVisibility() == View.VISIBLE) {
                    ShareUtil.saveUserBoolean("USER_IS_CLICK_SQUARE_NOTICE", true);
                    tvNoticeGuide.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_square_gotop:
                try {
                    // Scrolls the current tab's list to its top if that fragment implements
                    // SmoothToListener. Other fragment types are ignored, and any exception is
                    // only printed.
                    Fragment fragment = mAdapter.getItem(vpPager.getCurrentItem());
                    if (fragment != null && fragment instanceof SmoothToListener) {
                        ((SmoothToListener) fragment).smoothTo(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_video_center:
                VideoCentreActivity.openActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Unread count of type 1 notices, read from the database at view setup and on each
     * RefreshNoticeEvent.
     */
    int interactionCount;
    /**
     * Set by a notice event and consumed by the next refreshInteractionCount that gets past its
     * checks, so the bell shakes once per burst of events.
     */
    boolean hasNewNotice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoticeData(RefreshNoticeEvent event) {
        // Delivered on the main thread, so the view updates that follow run on the UI thread.
        hasNewNotice = true;
        interactionCount = NoticeBeanDaoUtil.getUnReadCountByType(Integer.valueOf("1"));
        refreshInteractionCount();
    }

    /**
     * Does nothing unless visible and resumed. Called from visibility changes, view setup, notice
     * events and onResume.
     */
    private synchronized void refreshInteractionCount() {
        if (!getUserVisibleHint() || !isResumed()) {
            return;
        }
        // ivNoticeDot is null until initViews has found it.
        if (ivNoticeDot == null) {
            return;
        }
        if (interactionCount > 0) {
            ivNoticeDot.setVisibility(View.VISIBLE);
            // The text bubble is offered only while the user has never opened the notice list and
            // the bubble is not already showing. Its text is filled asynchronously from the stored
            // type "1" notices.
            if (!ShareUtil.getUserBoolean("USER_IS_CLICK_SQUARE_NOTICE", false)) {
                if (tvNoticeGuide.getVisibility() == View.GONE) {
                    NoticeBeanDaoUtil.queryByType("1", new ResultCallBack<List<NoticeBean>>() {
                        @Override
                        public void result(List<NoticeBean> result) {
                            if (!CollectionUtils.isEmpty(result)) {
                                tvNoticeGuide.setVisibility(View.VISIBLE);
                                // The id of the last entry in the result picks the text: 20001 and
                                // 20002 each have a caption, and any other id hides the bubble.
                                String id = result.get(result.size() - 1).getId();
                                switch (id) {
                                    case "20001":
                                        tvNoticeGuide.setText("收到赞啦");
                                        break;
                                    case "20002":
                                        tvNoticeGuide.setText("收到回复啦");
                                        break;
                                    default:
                                        tvNoticeGuide.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
            if (hasNewNotice) {
                // The bell animator is built on first use and then reused. Its 13 rotation values
                // over 2000 ms give about 167 ms per step: it swings 45, 30 and then 15 degrees
                // each way in the first half and rests at 0 in the second. Repeat count 2 plays it
                // three times, 6 seconds in all.
                if (null == animator) {
                    float[] rotations = new float[]{0f, 45f, -45f, 30f, -30f, 15f, -15, 0, 0, 0, 0, 0, 0};
                    animator = ObjectAnimator.ofFloat(ivNotice, "rotation", rotations).setDuration(2000);
                    animator.setRepeatCount(2);
                }
                hasNewNotice = false;
                animator.start();
            }
        } else {
            // With no unread notices, both the dot and the guide bubble are hidden.
            ivNoticeDot.setVisibility(View.GONE);
            tvNoticeGuide.setVisibility(View.GONE);
        }

    }

    /**
     * Bell shake animator, created lazily by refreshInteractionCount.
     */
    ObjectAnimator animator;

    /**
     * The guide currently on screen. onRemoved sets it back to null, so a non-null value means a
     * guide was shown and has not been removed yet.
     */
    private Controller mController;

    private void showVideoCenterGuide() {
        if (!UserUtil.isMan()) {
            return;
        }
        // VIDEO_CENTER_GUIDE defaults to true and is set to false once the guide has shown.
        // Because alwaysShow(true) is used, this saved flag alone limits the guide to one
        // appearance.
        if (ShareUtil.getUserBoolean("VIDEO_CENTER_GUIDE", true)) {
            // The guide highlights the male-only entry icon, so that icon must exist and be
            // visible.
            if (iv_video_center != null && iv_video_center.getVisibility() == View.VISIBLE) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoCentreActivity.openActivity(getActivity());
                        mController.remove();
                    }
                };

                // Tapping the highlighted icon does the same as the guide's OK button: it opens
                // the video centre and removes the guide.
                com.app.hubert.guide.model.HighlightOptions component = new com.app.hubert.guide.model.HighlightOptions.Builder()
                        .setOnClickListener(onClickListener).build();
                // Skips building a new guide while the fragment is detached and an earlier guide
                // is still showing.
                if (isDetached() && mController != null && mController.isShowing()) {
                    return;
                }
                mController = NewbieGuide.with(this)
                        .setLabel("nextLabel")//唯一标记
                        .alwaysShow(true)
                        .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                // Clearing the flag here, on show rather than on click, means
                                // dismissing the guide also counts as having seen it.
                                ShareUtil.saveUserBoolean("VIDEO_CENTER_GUIDE", false);

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                // Clearing the reference lets the isShowing check above treat the
                                // guide as gone.
                                mController = null;
                            }
                        })
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(true)
                                .addHighLight(iv_video_center, HighLight.Shape.ROUND_RECTANGLE, 25, UIUtils.dip2px(3), component)
                                .setBackgroundColor(Color.parseColor("#B3000000"))
                                .setLayoutRes(R.layout.layout_video_center_guide, new int[0])
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        Button button = view.findViewById(R.id.btn_ok);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                VideoCentreActivity.openActivity(getActivity());
                                                mController.remove();
                                            }
                                        });
                                    }
                                }))
                        .show();
            }
        }
    }
}
