/*
 * Drives a two-page ViewPager with a tab strip, a publish button and an interaction-notice bell
 * that can show a red dot, a one-line guide and a shake animation. onCreateView runs initViews,
 * then initDataObserver, then initEvents, and that order matters: initEvents calls checkFocusRed,
 * which does nothing until initDataObserver has created the model. The unread notice count is held
 * in interactionCount. It is read from NoticeBeanDaoUtil when the view is built and on each
 * RefreshNoticeEvent. refreshInteractionCount draws it only while the fragment is both visible to
 * the user and resumed. A focus red-dot response raises the dot on tab 1, and selecting that tab
 * clears it.
 */
package com.yy.leopard.business.square;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.main.event.UnReadMsgEvent;
import com.yy.leopard.business.msg.notice.InteractionNoticeActivity;
import com.yy.leopard.business.msg.notice.bean.RefreshNoticeEvent;
import com.yy.leopard.business.space.bean.FocusRedBean;
import com.yy.leopard.business.square.adapter.SquareListTabAdapter;
import com.yy.leopard.business.square.model.TimeGiftModel;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.leopard.entities.NoticeBean;
import com.yy.leopard.widget.viewpager.PagerSlidingTabSupStrip;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表形式的广场
 */

public class SquareListFragment extends Fragment implements View.OnClickListener {
    private PagerSlidingTabSupStrip slidingTabs;
    private ViewPager vpPager;
    private SquareListTabAdapter mAdapter;
    private LinearLayout layoutDynamicGuide;
    private ImageView ivSquareGotop;
    /**
     * Red-dot flag per tab, indexed like the adapter's pages (0 and 1). setReadState changes one
     * entry and hands the whole array to the tab strip.
     */
    private boolean[] favorCounts = {false,false};
    private ImageView ivNotice;
    private ImageView ivNoticeDot;
    private boolean isVisibleToUser;
    private TextView tvNoticeGuide;
    private TimeGiftModel model;
    /**
     * Set by each RefreshNoticeEvent and cleared when the shake starts, so the shake plays once
     * per new notice. If the event arrives while the fragment is hidden or paused, the flag waits
     * for the next refresh that passes the visibility check.
     */
    boolean hasNewNotice;
    /**
     * Built on the first shake and reused for later ones.
     */
    ObjectAnimator animator;
    int interactionCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // setUserVisibleHint can be called before onCreateView, while mAdapter is still null; the
        // null check covers that case.
        if (mAdapter != null && mAdapter.getItem(0) instanceof SquareRecommendListFragment) {
            ((SquareRecommendListFragment) mAdapter.getItem(0)).setParentUserVisibleHint(isVisibleToUser);

        }
        // Each time the fragment becomes visible, the focus dot is requested again and the bell is
        // redrawn. Before onCreateView, checkFocusRed finds no model and refreshInteractionCount
        // returns early.
        if (isVisibleToUser) {
            checkFocusRed();
            refreshInteractionCount();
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

    /**
     * 控件初始化
     */
    public void initViews(View view) {
        // The scroll and refresh listeners handed to the adapter have empty bodies.
        mAdapter = new SquareListTabAdapter(getChildFragmentManager(), new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        }, new SquareListTabAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        vpPager = view.findViewById(R.id.vp_pager);
        vpPager.setAdapter(mAdapter);
        vpPager.setOffscreenPageLimit(0);
        slidingTabs = view.findViewById(R.id.sliding_tabs);
        slidingTabs.setDifferentiation(true);
        slidingTabs.setViewPager(vpPager);
        layoutDynamicGuide = view.findViewById(R.id.layout_dynamic_guide);
        ivSquareGotop = view.findViewById(R.id.iv_square_gotop);
        //交互信息相关
        ivNotice = view.findViewById(R.id.iv_notice);
        ivNoticeDot = view.findViewById(R.id.iv_notice_dot);
        tvNoticeGuide = view.findViewById(R.id.tv_notice_guide);

        // Unread count for notice type 1, the same type that refreshInteractionCount later queries
        // as "1". The fragment is not resumed during onCreateView, so the refresh below returns
        // early. The dot is drawn in onResume.
        interactionCount = NoticeBeanDaoUtil.getUnreadCount(Integer.valueOf("1").intValue());
        refreshInteractionCount();
    }

    public void initEvents(View view) {
        // initDataObserver has already run at this point, so the model exists and the first
        // focus-dot request is sent here.
        checkFocusRed();
        slidingTabs.setOnItemClickListener(new PagerSlidingTabSupStrip.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 and 1 match the adapter's two pages. Any other position is ignored.
                switch (position) {
                    case 0:
                        UmsAgentApiManager.clickActivityRecommend();
                        break;
                    case 1:
                        UmsAgentApiManager.clickActivityAttention();
                        break;
                    default:
                        break;
                }
            }
        });

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.e("TAG", "vpPager.addOnPageChangeListener:"+position);
                // Selecting page 1 clears its red dot through setReadState(1,false); selecting
                // page 0 leaves the dot array unchanged. Each case also posts an UnReadMsgEvent
                // with its own code for other subscribers.
                switch (position) {
                    case 0:
                        UmsAgentApiManager.clickActivityRecommend();
                        EventBus.getDefault().post(new UnReadMsgEvent(2));

                        break;
                    case 1:
                        UmsAgentApiManager.clickActivityAttention();
                        setReadState(1,false);
                        EventBus.getDefault().post(new UnReadMsgEvent(3));
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //发布按钮
        view.findViewById(R.id.iv_publish_act_dynamic).setOnClickListener(this);
        ivNotice.setOnClickListener(this);
        layoutDynamicGuide.setOnClickListener(this);
        ivSquareGotop.setOnClickListener(this);
    }

    /**
     * 观察者注册
     */
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, TimeGiftModel.class);
        model.getFocusRedBeanData().observe(this, new Observer<FocusRedBean>() {
            @Override
            public void onChanged(@Nullable FocusRedBean redBean) {
                // The dot on page 1 is raised only when the response has isShow == 1 and page 1 is
                // not the current page. A response with isShow 0 does not clear a dot that is
                // already shown.
                if (redBean.getIsShow() == 1 && vpPager.getCurrentItem() != 1) {
                    setReadState(1,true);
                }
            }
        });
    }

    /**
     * readState is the tab index and must be 0 or 1; any other value throws
     * ArrayIndexOutOfBoundsException. unReading is the new flag. After the change, the strip
     * receives the full array and redraws.
     */
    public void setReadState(int readState,boolean unReading) {
        favorCounts[readState] = unReading;
        slidingTabs.setTabRedDots(true, favorCounts);
        slidingTabs.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshInteractionCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Does nothing until initDataObserver has assigned model.
     */
    private void checkFocusRed() {
        if (model != null) {
            model.requestFocusRedData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish_act_dynamic:
                // The publish flow continues only when UIUtils.isFastClick() returns true.
                if (!UIUtils.isFastClick()) {
                    return;
                }
                UmsAgentApiManager.clickPublishDynamic(1);
                PublishDynamicActivity.openActivity(getActivity(), null, "", "", 1, false, "", "", 0, 0);
                // Saves a preference recording that the publish button has been used.
                ShareUtil.saveBoolean("USER_IS_CLICK_DYNAMIC", true);
                break;
            case R.id.iv_notice:
                if (!UIUtils.isFastClick()) {
                    return;
                }
                InteractionNoticeActivity.openActivity(getActivity());
                // Opening the notice screen hides the dot at once. If the guide was showing, it is
                // hidden and the preference is set, so refreshInteractionCount will not fetch a
                // guide again.
                ivNoticeDot.setVisibility(View.GONE);
                if (tvNoticeGuide.getVisibility() == View.VISIBLE) {
                    ShareUtil.saveBoolean("USER_IS_CLICK_SQUARE_NOTICE", true);
                    tvNoticeGuide.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because refreshInteractionCount changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoticeData(RefreshNoticeEvent event) {
        hasNewNotice = true;
        // Reads the unread count for notice type 1 from the database again before redrawing.
        interactionCount = NoticeBeanDaoUtil.getUnreadCount(Integer.valueOf("1").intValue());
        refreshInteractionCount();
    }

    /**
     * Redraws the bell from interactionCount. A positive count shows the dot, may show the guide,
     * and shakes the bell if a new notice arrived; zero or less hides the dot and the guide. Calls
     * made while the fragment is hidden or not resumed are dropped, for example from onCreateView
     * or while another page is in front. The next onResume or visible hint redraws the bell.
     */
    private synchronized void refreshInteractionCount() {
        if (!getUserVisibleHint()||!isResumed()) {
            return;
        }
        // ivNoticeDot stays null until initViews has run.
        if (ivNoticeDot == null) {
            return;
        }

        if (interactionCount > 0) {
            //显示红点
            ivNoticeDot.setVisibility(View.VISIBLE);
            boolean userClickNotice = ShareUtil.getBoolean2("USER_IS_CLICK_SQUARE_NOTICE", false);
            // The guide is queried only if the user has never tapped the bell and the guide is
            // currently hidden, so a guide that is already showing is not fetched again.
            if (!userClickNotice && tvNoticeGuide.getVisibility() == View.GONE) {
                NoticeBeanDaoUtil.queryNoticeList("1", new ResultCallBack<List<NoticeBean>>() {
                    @Override
                    public void result(List<NoticeBean> beans) {
                        // A null or empty result leaves the guide hidden. Otherwise the id of the
                        // last notice picks the text: "20001" and "20002" each have their own
                        // message, and any other id hides the guide again right after it was made
                        // visible.
                        if (!CollectionUtils.isEmpty(beans)) {
                            tvNoticeGuide.setVisibility(View.VISIBLE);
                            NoticeBean nb = beans.get(beans.size() - 1);
                            switch (nb.getId()) {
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

            if (hasNewNotice) {
                if (animator == null) {
                    // The eight values from 0 to the first 0 after -15 swing the icon, and the
                    // trailing zeros keep it still, so each 2000 ms cycle ends in a pause. The
                    // values are spread over 12 equal steps of the animated fraction. With
                    // setRepeatCount(2) the cycle plays three times, 6000 ms in all.
                    animator = ObjectAnimator.ofFloat(ivNotice, "rotation", 0f, 45f, -45f, 30f, -30f, 15f, -15f, 0f, 0f, 0f, 0f, 0f, 0f).setDuration(2000);
                    animator.setRepeatCount(2);
                }
                // Cleared before start, so a later refresh with no new event does not replay the
                // shake.
                hasNewNotice = false;
                animator.start();
            }
        } else {
            //隐藏红点
            ivNoticeDot.setVisibility(View.GONE);
            tvNoticeGuide.setVisibility(View.GONE);
        }
    }


    /**
     * Returns 0 before the view exists, the same value as the first page.
     */
    public int getCurrentPage() {
        if (vpPager!=null){
            return vpPager.getCurrentItem();
        }
        return 0;
    }
}
