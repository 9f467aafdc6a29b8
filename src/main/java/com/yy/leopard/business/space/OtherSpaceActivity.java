/*
 * Shows another user's profile space: a collapsing header with profile info, a horizontal media
 * carousel, a dynamic list fragment and a bottom bar with chat, next-user and 1v1 buttons.
 * openActivity puts userid and source into the intent, and a URI can override them.
 * initDataObserver creates the view models and observes their LiveData, and initEvents fires the
 * first header request. Header responses reach the views through setData and the holders.
 * Switching to the next user runs cutZone, then counts the follow-up responses in requestSuccCount
 * until three have arrived, and only then re-enables the button and closes the loading dialog.
 * EventBus events, registered from onStart, refresh relationship, gift, report and media state,
 * and hasRunOnStop stops dialogs from opening while the activity is stopped.
 */
package com.yy.leopard.business.space;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.HighLight;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.baselib.systembar.StatusBarUtil;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.doubleClick.DoubleClickListener;
import com.yy.leopard.business.data.BeautyUsersProvider;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.friends.RefreshRelationshipEvent;
import com.yy.leopard.business.gift.GiftDialog;
import com.yy.leopard.business.gift.GiftSendedDialog;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.main.response.ArrivalResponse;
import com.yy.leopard.business.msg.chat.bean.ReportStatusResponse;
import com.yy.leopard.business.msg.chat.model.ReportModel;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.msg.chat.ui.PopupMenuSpace;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.space.activity.ReportActivity;
import com.yy.leopard.business.space.adapter.SpaceTabAdapter;
import com.yy.leopard.business.space.adapter.SpaceWonderfulAdapter;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.bean.MyCertificationListBean;
import com.yy.leopard.business.space.dialog.UploadHeadDialog;
import com.yy.leopard.business.space.event.UploadWonderfulEvent;
import com.yy.leopard.business.space.fragment.DynamicListFragment;
import com.yy.leopard.business.space.holder.SpaceBaseInfoHolder;
import com.yy.leopard.business.space.holder.SpaceBottomHolder;
import com.yy.leopard.business.space.holder.SpaceDynamicTitleHolder;
import com.yy.leopard.business.space.model.OtherSpaceModel;
import com.yy.leopard.business.space.model.ShowTimeModel;
import com.yy.leopard.business.space.response.GetBubbleResponse;
import com.yy.leopard.business.space.response.GetShowTimeResponse;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;
import com.yy.leopard.business.space.response.OthersZoneBtnStatusResponse;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.user.dialog.HomePageTaskDialog;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.databinding.ActivityOtherPersonSpaceBinding;
import com.yy.leopard.event.ReportStatsEvent;
import com.yy.leopard.event.ScenarioMatchSucessEvent;
import com.yy.leopard.event.SendGiftEvent;
import com.yy.leopard.http.SystemStatus;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.SnapPagerScrollListener;
import com.yy.leopard.widget.dialog.ContentDialog;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.widget.dialog.impl.DialogModelTwoClickListener;
import com.yy.util.util.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人空间
 */
public class OtherSpaceActivity extends BaseActivity<ActivityOtherPersonSpaceBinding> implements View.OnClickListener, SpaceBottomHolder.ChatClickListener, SpaceBottomHolder.NextClickListener, SpaceBottomHolder.OnOne2OneClickListener {
    /**
     * Entry-source codes. The caller passes one to openActivity, it is read back into mSource, and
     * it goes to othersZone with every header request. SOURCE_CUT_SPACEZONE is the value nextClick
     * sends to cutZone.
     */
    public static final int SOURCE_OTHER_SPACE_DEFAULT = 0;
    public static final int SOURCE_OTHER_SPACE_COMMONDETAILS = 1;
    public static final int SOURCE_OTHER_SPACE_COMMONDETAILS_COMMENT = 2;
    public static final int SOURCE_OTHER_SPACE_SQUARELIST = 3;
    public static final int SOURCE_OTHER_SPACE_NOTICE_PRAISEORVOTE = 4;
    public static final int SOURCE_OTHER_SPACE_FOLLOW = 5;
    public static final int SOURCE_OTHER_SPACE_FRIENDS = 6;
    public static final int SOURCE_OTHER_SPACE_CHAT = 7;
    public static final int SOURCE_OTHER_SPACE_TURNOVER = 8;
    public static final int SOURCE_VOTE_WEEK_RANK = 11;
    public static final int SOURCE_VOTE_ALL_RANK = 12;
    /**
     * 获取礼物每周排行页面
     */
    public static final int SOURCE_GIFT_WEEK_RANK = 13;
    /**
     * 获取礼物总排行页面
     */
    public static final int SOURCE_GIFT_ALL_RANK = 14;
    /**
     * 获取亲密度页面
     */
    public static final int SOURCE_FAVOR_GRADE = 15;
    /**
     * 获取撩TA榜单
     */
    public static final int SOURCE_GANLIAO_LIST = 16;
    /**
     * 获取旧版的秀场榜单
     */
    public static final int SOURCE_OLD_SHOW_LIST = 17;
    /**
     * 获取新热度普通榜单
     */
    public static final int SOURCE_COSE_LIST_NORMAL = 18;
    /**
     * 获取新热度活动榜单
     */
    public static final int SOURCE_COSE_LIST_ACT = 19;
    /**
     * 获取最近游客
     */
    public static final int SOURCE_VISITOR_LIST = 20;
    /**
     * 话题页面new
     */
    public static final int SOURCE_TOPIC_DETAIL_NEW = 21;
    /**
     * 话题页面hot
     */
    public static final int SOURCE_TOPIC_DETAIL_HOT = 22;
    /**
     * 动态详情页
     */
    public static final int SOURCE_DYNAMIC_DETAILS = 23;
    /**
     * 今日排行
     */
    public static final int SOURCE_TODAY_RANKING = 24;
    /**
     * 我的亲密
     */
    public static final int SOURCE_FAVOR = 25;
    /**
     * 聊天详情弹窗空间
     */
    public static final int SOURCE_CHAT_POPUP_MENU = 26;
    /**
     * 与我有关
     */
    public static final int SOURCE_SPACE_ABOUT_ME = 27;
    /**
     * 招呼列表
     */
    public static final int SOURCE_BECKONINGLIST_HEAD = 28;
    /**
     * 次数不够点亲密度卡片
     */
    public static final int SOURCE_FAVOR_CARD = 29;
    /**
     * 切换空间流程
     */
    public static final int SOURCE_CUT_SPACEZONE = 30;
    /**
     * 聊天页点击头像，查看卡片
     */
    public static final int SOURCE_CHAT_USER_CARD = 31;
    /**
     * 点赞列表-更多
     */
    public static final int SOURCE_LIKE_CLICK_MORE = 32;
    /**
     * 点赞列表-头像
     */
    public static final int SOURCE_LIKE_CLICK_NAME = 33;
    /**
     * 公开课-1v1卡片
     */
    public static final int SOURCE_ONE_V_ONE_CARD = 34;
    /**
     * 视频聊天
     */
    public static final int SOURCE_VIDEO_CENTER_BTN = 35;
    /**
     * 视频聊天
     */
    public static final int SOURCE_VIDEO_CENTER_USER = 36;
    /**
     * Request code FastQaActivity is started with from onPlayClick. onActivityResult matches it
     * and reloads the header and the button status when the result is RESULT_OK.
     */
    public static final int REQUESTCODE_FASR_QA = 1001;
    /**
     * Number of dissmissNextLoadProgress calls that finish one next-user cycle. When
     * requestSuccCount reaches this value, the switch timer is disposed, the next button is
     * re-enabled and the loading dialog is dismissed.
     */
    private static final int MAX_REQUEST_COUNT = 3;
    /**
     * Id of the user on display. It starts from the intent, is replaced by the URI when one
     * parses, and is overwritten by each successful next-user header. Any request made after a
     * switch uses the new value.
     */
    private long userid;
    private SpaceTabAdapter mAdapter;
    /**
     * Avatar URL from the latest successful header. setData sets it, the carousel uses it for its
     * trailing avatar item, and toBigImage opens it.
     */
    private String userIcon;
    private String userName;

    private OtherSpaceModel model;
    private FollowedModel followedModel;
    private FavorGradeModel favorGradeModel;
    private SpaceBaseInfoHolder mBaseInfoHolder;
    private SpaceDynamicTitleHolder spaceDynamicTitleHolder;
    private long mEnterTime;
    Disposable disposable;
    Disposable gameTipsDisposable;
    //底部的按钮
    private SpaceBottomHolder mBottomHolder;
    private LinearLayoutManager mWonderfulManager;
    private SpaceWonderfulAdapter mWonderfulAdapter;
    private List<MultiMediaBean> mWonderfulData;
    private Animation translateAnimationIn;
    private Animation translateAnimationOut;
    private MySpaceHeaderResponse mySpaceHeaderResponse;
    /**
     * Collapse distance at which the top bar switches on: screen width minus the navigation bar
     * height. Below it, the top background fades in proportionally.
     */
    private int naviHeight = UIUtils.getScreenWidth() - UIUtils.getDimension(R.dimen.navigation_height);
    private AnimationDrawable animTalk;
    // 来源
    private int mSource = 0;
    /**
     * 关注时间
     */
    private long mAttentionTime = 0;
    /**
     * Starts at 1, so goReport opens the report screen until a cached report or a server response
     * says otherwise.
     */
    private int mReportStatus = 1;
    //底部按钮相关的bean对象
    private OthersZoneBtnStatusResponse bottomResponse;
    private ReportStatusResponse reportBean;
    private PopupMenuSpace mPopupMenu;//菜单
    private ReportModel mReportModel;

    private ShowTimeModel showTimeModel;
    /**
     * True when the latest carousel data holds an item of type 3. That item is then at index 0. It
     * gates every start and pause payload sent to the carousel adapter.
     */
    private boolean hasVideo = false;

    /**
     * Tracks whether the app bar is near its top (offset at most 100 px), so the start or pause
     * payload is sent once per crossing and not on every offset change.
     */
    private boolean videoVisible;
    private com.app.hubert.guide.core.Controller mController;
    private com.app.hubert.guide.core.Controller oneToOneController;
    /**
     * True while the carousel is snapped to position 0 with a video in front. It makes onSnapped
     * send a single start or pause per change.
     */
    private boolean videoFirst;
    /**
     * Progress counter for a next-user switch. The next-header observer resets it, and every
     * dissmissNextLoadProgress call increments it until MAX_REQUEST_COUNT.
     */
    private int requestSuccCount;
    /**
     * Touch bookkeeping for the app-bar scroll events. dispatchTouchEvent sets the flags, the
     * offset listener records offsets while they are set, and umsScrollEvent compares the two
     * offsets.
     */
    private boolean isOntouchDown;
    private int downOffset;
    private boolean isOntouchUp;
    private int upOffset;
    private boolean mDownScroll = false;
    /**
     * Count of space visits, stored across launches. A value of 1 means this is the first space
     * ever opened, and only that visit autostarts the carousel video after loading.
     */
    private int spaceSeeCount;
    /**
     * Set when the next-user highlight is tapped, so the guide's onRemoved callback can tell that
     * tap apart from other dismissals, which finish the activity.
     */
    private boolean guideHightRemoved;
    /**
     * True between onStop and the next onStart. Delayed work and EventBus handlers read it to skip
     * showing bubbles or dialogs while the screen is not visible.
     */
    private boolean hasRunOnStop;

    /**
     * Opening your own id goes to MySpaceActivity, and this screen is not started. Otherwise the
     * id and source go into the "userid" and "source" extras that handleIntent reads.
     */
    public static void openActivity(Context context, long userId, int source) {
        if (UserInfoCache.getInstance().getUserInfo().getUserId() == userId) {
            MySpaceActivity.openActivity(context, userId);
            return;
        }
        Intent intent = new Intent(context, OtherSpaceActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        //状态栏透明和间距处理
        StatusBarUtil.setTranslucentStatus(this, false);
        // The navigation layout is made as tall as the navigation bar plus the status bar, because
        // the status bar was made translucent and the content now draws under it.
        int topHeight = UIUtils.getDimension(R.dimen.navigation_height) +
                StatusBarUtil.getStatusBarHeight(this);
        mBinding.layoutNavigation.getLayoutParams().height = topHeight;
        translateAnimationIn = AnimationUtils.loadAnimation(this, R.anim.space_bottom_in);//底部进入动画
        translateAnimationOut = AnimationUtils.loadAnimation(this, R.anim.space_bottom_out);//底部退出动画
        // handleIntent must run before the fragment gets its user id and before countSeeSpace,
        // because both read userid.
        handleIntent();
        mAdapter = new SpaceTabAdapter(getSupportFragmentManager());
        DynamicListFragment dynamicFragment = getDynamicFragment();
        if (dynamicFragment != null) {
            dynamicFragment.setUserId(userid);
        }
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.setOffscreenPageLimit(0);
        // Must follow handleIntent: the visit check looks up the current userid in the stored
        // list.
        countSeeSpace();//计算进空间次数，是第几次
        addHolders();
        // The shared visit counter grows only for male users while the upload-head feature is on.
        // showUploadHeadDialog compares it with Constant.uploadHeadEnterCount to decide whether
        // this visit prompts for an avatar.
        if (UserUtil.isMan() && Constant.isUploadHeadOpen) {
            Constant.spaceEnterCount++;
        }
    }

    private void handleIntent() {
        // Extras are read first, so they act as the fallback. A URI query then replaces userid and
        // source, and each value parses independently.
        userid = getIntent().getLongExtra("userid", 0);
        mSource = getIntent().getIntExtra("source", 0);
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // Long.valueOf on a missing parameter (null) also throws NumberFormatException. If
                // userid parses but source does not, userid keeps the URI value and mSource keeps
                // the extra.
                userid = Long.valueOf(data.getQueryParameter("userid"));
                mSource = Integer.valueOf(data.getQueryParameter("source"));
            } catch (NumberFormatException e) {
                // 参数缺失或非数字时沿用extras中的值
            }
        }
    }

    private void addHolders() {
        // Bottom bar first, then base info at header index 0, then the dynamic title at index 1,
        // so the base info sits above the title. Each holder is created only once.
        addBottom();
        addBaseInfoHoler();
        addDynamicTitle();
    }

    private void addDynamicTitle() {
        if (spaceDynamicTitleHolder == null) {
            spaceDynamicTitleHolder = new SpaceDynamicTitleHolder(this);
            // Index 1 puts the title right after the base info view, which addBaseInfoHoler
            // inserts at index 0.
            mBinding.layoutHeaderInfo.addView(spaceDynamicTitleHolder.getRootView(), 1);
        }
    }

    private void addBaseInfoHoler() {
        if (mBaseInfoHolder == null) {
            mBaseInfoHolder = new SpaceBaseInfoHolder(this);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            mBinding.layoutHeaderInfo.addView(mBaseInfoHolder.getRootView(),
                    0, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    private void addBottom() {
        if (mBottomHolder == null) {
            mBottomHolder = new SpaceBottomHolder(this);
            mBinding.layoutBottom.addView(mBottomHolder.getRootView(), new FrameLayout.LayoutParams(-1, -2));
            // This activity receives the 1v1, chat and next clicks from the bottom bar, through
            // the listener interfaces it implements.
            mBottomHolder.setOnOne2OneClickListener(this);
            mBottomHolder.setChatClickListener(this);
            mBottomHolder.setNextClickListener(this);
        }
    }

    /*
     *统计次数
     */
    private void countSeeSpace() {
        // Increments the stored total visit count. Then it checks whether this user id is already
        // in the comma-joined list of visited spaces.
        spaceSeeCount = ShareUtil.getInt2("SPACE_SEE_COUNT", 0);
        ShareUtil.saveInt("SPACE_SEE_COUNT", ++spaceSeeCount);
        String s = ShareUtil.getString2("IS_ENTER_HER_SPACE", "");
        // Appending a comma and searching for ",id," matches whole ids only. With s = ",12,34",
        // the text ",12,34," contains ",34," but does not contain ",3,".
        if ((s + ",").contains("," + userid + ",")) {
            //已进入过该空间，延迟把头部滚动到动态标题附近
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                            mBinding.appBarLayout.getLayoutParams();
                    // After 300 ms the AppBarLayout behavior is fed a non-touch nested pre-scroll
                    // (type 1). Its dy is the header info's top minus 48 dp, so a header top of
                    // 900 px with 48 dp = 144 px asks the bar to collapse by up to 756 px.
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior != null) {
                        behavior.onNestedPreScroll(mBinding.coordinatorLayout, mBinding.appBarLayout,
                                mBinding.layoutHeaderInfo, 0,
                                mBinding.layoutHeaderInfo.getTop() - UIUtils.dip2px(48), new int[]{0, 0}, 1);
                    }
                }
            }, 300);

        } else {
            // A first visit appends ",id" to the stored list, so the next visit to the same user
            // matches the containment test above.
            ShareUtil.saveString("IS_ENTER_HER_SPACE", s + "," + userid);
        }
    }

    @Override
    public void initEvents() {
        // animTalk is never assigned in this class, so this start only runs if something else sets
        // it.
        if (animTalk != null) {
            animTalk.start();
        }
        // model is created in initDataObserver, so that method must run before this one. This call
        // starts the first header load, and the header observer delivers its result to setData.
        model.othersZone(userid, mSource);
        addClick(this, R.id.iv_back, R.id.tv_attention_30, R.id.iv_head_top, R.id.iv_menu, R.id.tv_attention_top);
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The first offset change after ACTION_DOWN is taken as the start offset. upOffset
                // keeps updating after ACTION_UP, so fling movement is counted before
                // umsScrollEvent runs 500 ms later.
                if (isOntouchDown) {
                    isOntouchDown = false;
                    downOffset = offset;
                }
                if (isOntouchUp) {
                    upOffset = offset;
                }

                // The top bar, its follow button and the dark icons appear only once the collapse
                // passes naviHeight. The visibility check keeps the image resources from being set
                // again on every offset change.
                if (Math.abs(offset) > naviHeight) {
                    if (mBinding.layoutTopBar.getVisibility() != View.VISIBLE) {
                        mBinding.layoutTopBar.setVisibility(View.VISIBLE);
                        // The top follow button copies the header follow button, which setHeadData
                        // hides for followed, self, relationship -1 or known users.
                        if (mBinding.tvAttention30.getVisibility() == View.VISIBLE) {
                            mBinding.tvAttentionTop.setVisibility(View.VISIBLE);
                        }
                        mBinding.ivBack.setImageResource(R.mipmap.icon_back);
                        mBinding.ivMenu.setImageResource(R.mipmap.icon_chat_menu);
                    }
                    mBinding.viewTopBg.setAlpha(1f);
                } else {
                    if (mBinding.layoutTopBar.getVisibility() == View.VISIBLE) {
                        mBinding.layoutTopBar.setVisibility(View.GONE);
                        mBinding.tvAttentionTop.setVisibility(View.GONE);
                        mBinding.ivBack.setImageResource(R.mipmap.icon_back_white);
                        mBinding.ivMenu.setImageResource(R.mipmap.icon_report);
                    }
                    // Below the threshold the top background fades with the collapse. With
                    // naviHeight 900 and offset -450, the alpha is 0.5.
                    mBinding.viewTopBg.setAlpha(Math.abs(offset) * 1f / naviHeight);
                }
                // Within 100 px of the top the carousel video plays, and beyond that it pauses.
                // videoVisible makes each crossing send a single payload.
                if (Math.abs(offset) > 100) {
                    if (videoVisible) {
                        videoVisible = false;
                        pauseWonderfulVideo();
                    }
                } else {
                    if (!videoVisible) {
                        videoVisible = true;
                        startWonderfulVideo();
                    }
                }
            }
        });
        //导航栏双击滚动到最顶部
        mBinding.layoutNavigation.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                gotoTop();
            }
        });
    }

    /**
     * Double-tapping the navigation bar, and every successful user switch, expands the app bar and
     * scrolls the dynamic list back to its first item.
     */
    private void gotoTop() {
        mBinding.appBarLayout.setExpanded(true);
        DynamicListFragment dynamicFragment = getDynamicFragment();
        if (dynamicFragment != null) {
            dynamicFragment.scrollToTop();
        }
    }

    private void pauseWonderfulVideo() {
        // Payload 2 goes only to position 0, because addWonderfulHolder moves the first type-3
        // item there. Nothing is sent when the data holds no such item or the adapter has not been
        // built yet.
        if (hasVideo && mWonderfulAdapter != null) {
            mWonderfulAdapter.notifyItemChanged(0, 2);//唯一的第一个可能是视频
        }
    }

    private void startWonderfulVideo() {
        // Payload 1 is sent to position 0 under the same conditions as the pause payload.
        // onResume, the offset listener, onSnapped and the first-visit delay all route through
        // here.
        if (hasVideo && mWonderfulAdapter != null) {
            mWonderfulAdapter.notifyItemChanged(0, 1);//唯一的第一个可能是视频
        }
    }

    public DynamicListFragment getDynamicFragment() {
        // The adapter's page 0 is treated as the dynamic list. Callers get null if it is some
        // other fragment.
        Fragment fragment = mAdapter.getItem(0);
        if (fragment instanceof DynamicListFragment) {
            return (DynamicListFragment) fragment;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startWonderfulVideo();
        // The stay-time clock restarts on each resume. onStop reports the elapsed time, and
        // judgeShowAttentionDialog measures time against the same start.
        mEnterTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseWonderfulVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus stays registered from the first onStart until onDestroy, so events still arrive
        // while the activity is stopped. Handlers check hasRunOnStop before showing UI.
        hasRunOnStop = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hasRunOnStop = true;
        // Each stop reports the time since the last resume or user switch, keyed by the current
        // userid.
        umsXqStayTime();
    }

    private void umsXqStayTime() {
        UmsAgentApiManager.reportStayTime(userid + "", System.currentTimeMillis() - mEnterTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (translateAnimationIn != null) {
            translateAnimationIn.cancel();
            translateAnimationIn = null;
        }
        if (translateAnimationOut != null) {
            translateAnimationOut.cancel();
            translateAnimationOut = null;
        }
        if (animTalk != null) {
            animTalk = null;
        }
        // Cancels any pending 3-second bubble timer, so its callback cannot read model after model
        // is cleared below.
        if (gameTipsDisposable != null && !gameTipsDisposable.isDisposed()) {
            gameTipsDisposable.dispose();
        }
        if (model != null) {
            model = null;
        }
        if (mReportModel != null) {
            mReportModel = null;
        }
        if (showTimeModel != null) {
            showTimeModel = null;
        }
        if (followedModel != null) {
            followedModel = null;
        }
        if (mWonderfulAdapter != null) {
            // Payload 3 is sent to the first carousel item before the adapter reference is
            // dropped. It is the last payload this screen sends.
            mWonderfulAdapter.notifyItemChanged(0, 3);
            mWonderfulAdapter = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // ACTION_DOWN clears both offsets and arms the start capture. ACTION_UP arms end
            // capture and schedules the scroll report for 500 ms later, so offsets from a fling
            // still count.
            case MotionEvent.ACTION_DOWN:
                upOffset = 0;
                downOffset = 0;
                isOntouchDown = true;
                isOntouchUp = false;
                break;
            case MotionEvent.ACTION_UP:
                isOntouchUp = true;
                isOntouchDown = false;
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        umsScrollEvent();
                    }
                }, 500);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void umsScrollEvent() {
        // Positive means the bar moved back toward expanded and negative means it collapsed
        // further. With down -200 and up -50, i = 150 and spaceMoveDown(1) is reported. Equal
        // offsets report nothing.
        int i = upOffset - downOffset;
        if (i > 0) {
            UmsAgentApiManager.spaceMoveDown(1);
        }
        if (i < 0) {
            UmsAgentApiManager.spaceMoveUp(1);
        }
    }

    /**
     * Shows the next-user highlight at most once per install. It needs a loaded header of the
     * opposite sex and a visible next button. It returns true when the guide was shown.
     */
    private boolean showGuide() {
        //引导用户使用切换空间功能
        if (mySpaceHeaderResponse == null) {
            return false;
        }
        if (UserUtil.getUserSex() == mySpaceHeaderResponse.getSex()) {
            return false;
        }
        if (ShareUtil.getBoolean2("IMMERSION_SPACE_GUIDE", false)) {
            return false;
        }
        View nextView = mBottomHolder.getNextView();
        if (nextView != null && nextView.getVisibility() == View.VISIBLE) {
            final com.app.hubert.guide.model.HighlightOptions build = new com.app.hubert.guide.model.HighlightOptions.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap marks the removal as intended before the controller is
                            // removed, so onRemoved does not finish the activity, and then the
                            // switch starts.
                            guideHightRemoved = true;
                            if (mController != null) {
                                mController.remove();
                            }
                            nextClick();//切换空间
                        }
                    }).build();
            mController = NewbieGuide.with(this)
                    .setLabel("nextLabel")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                        @Override
                        public void onShowed(com.app.hubert.guide.core.Controller controller) {
                            guideHightRemoved = false;
                            ShareUtil.saveBoolean("IMMERSION_SPACE_GUIDE", true);
                        }

                        @Override
                        public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                            // Clearing the controller lets onBackPressed work again. Any removal
                            // other than the highlight tap also closes this space.
                            mController = null;
                            if (!guideHightRemoved) {
                                //关闭切换空间引导界面 退出个人空间
                                finish();
                            }
                        }
                    })
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLight(nextView, HighLight
                                    .Shape.CIRCLE, 0, UIUtils.dip2px(8), build).setBackgroundColor(Color.parseColor("#CC000000"))
                            .setLayoutRes(R.layout.layout_space_next_change_guide, new int[]{R.id.tv_next_guide})
                            .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                    ImageView ivIntro = view.findViewById(R.id.iv_next_guide_introduce);
                                    ContextUtils.getInstance().loadResource(OtherSpaceActivity.this, R.mipmap.icon_space_next_guide_intro, ivIntro);
                                }
                            })
                    ).show();
            return true;
        }
        return false;
    }

    @Override
    public void nextClick() {
        // Any manual switch also marks the switch guide as seen. The button is disabled until
        // dissmissNextLoadProgress reaches MAX_REQUEST_COUNT or the next header fails.
        ShareUtil.saveBoolean("IMMERSION_SPACE_GUIDE", true);
        UmsAgentApiManager.onEvent("xqClickSwitchSpace");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mBottomHolder.setNextViewEnabled(false);
        model.cutZone(SOURCE_CUT_SPACEZONE);
        // The loading dialog appears only if 200 ms pass before the switch finishes, because
        // reaching the target count disposes this timer. The inner check closes the dialog again
        // at once when the count already equals the target at that moment.
        disposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LoadingDialogUitl.showDialog("", getSupportFragmentManager(), true);
                        if (requestSuccCount == MAX_REQUEST_COUNT) {
                            LoadingDialogUitl.dismissDialog();
                        }
                    }
                });
    }

    /**
     * Highlights the bottom 1v1 button once per install for male viewers whose button status is
     * not 0. The bubble text is taken from the response as HTML. Removing the guide may chain into
     * the home-page task dialog.
     */
    private boolean show1v1GameGuide(final OthersZoneBtnStatusResponse bottomResponse) {
        if (ShareUtil.getBoolean2("IMMERSION_SPACE_ONE_TO_ONE_GUIDE", false)) {
            return false;
        }
        if (bottomResponse != null && UserUtil.isMan() && bottomResponse.getOne2oneBtnStatus() != 0) {
            final View btn1v1View = mBottomHolder.get1v1BtnView();
            btn1v1View.setVisibility(View.VISIBLE);
            if (btn1v1View != null && btn1v1View.getVisibility() == View.VISIBLE) {
                final com.app.hubert.guide.model.HighlightOptions build = new com.app.hubert.guide.model.HighlightOptions.Builder()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick(1000)) {
                                    return;
                                }
                                if (oneToOneController != null) {
                                    oneToOneController.remove();
                                    btn1v1View.setVisibility(View.GONE);
                                }
                            }
                        }).build();

                oneToOneController = NewbieGuide.with(this)
                        .setLabel("btn1v1Label")
                        .alwaysShow(true)
                        .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                            @Override
                            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                                ShareUtil.saveBoolean("IMMERSION_SPACE_ONE_TO_ONE_GUIDE", true);
                                UmsAgentApiManager.showOtherPageOneToOneButton();
                            }

                            @Override
                            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                                // Once the guide is gone, back presses work again and the pending
                                // home-page task dialog gets its chance.
                                oneToOneController = null;
                                showGetGiftDialog();
                            }
                        })
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                                .setEverywhereCancelable(true)
                                .addHighLight(btn1v1View, HighLight
                                        .Shape.ROUND_RECTANGLE, UIUtils.dip2px(28), UIUtils.dip2px(5), build).setBackgroundColor(Color.parseColor("#CC000000"))
                                .setLayoutRes(R.layout.layout_space_1v1_game_guide, new int[0])
                                .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                        TextView tvContent = view.findViewById(R.id.tv_content);
                                        tvContent.setText(Html.fromHtml(bottomResponse.getBubbleContent()));
                                    }
                                })
                        ).show();
                return true;
            }
        }
        return false;
    }

    private void showGetGiftDialog() {
        // Runs only for male users with a pending Constant.homePageTask. The task is cleared after
        // showing, so it appears once.
        if (Constant.homePageTask == null || !UserUtil.isMan()) {
            return;
        }
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomePageTaskDialog homePageTaskDialog = new HomePageTaskDialog();
                homePageTaskDialog.setTask(Constant.homePageTask);
                homePageTaskDialog.setIsGetFreeGift(Constant.isGetFreeGift);
                homePageTaskDialog.setSource(1);
                homePageTaskDialog.show(getSupportFragmentManager());
                Constant.homePageTask = null;
            }
        }, 500);

    }

    /**
     * The follow dialog intercepts back only for male users who do not follow this user, when the
     * server sent a non-zero attention time and more than that many milliseconds have passed since
     * mEnterTime. With 30000 and 45 s spent here, the dialog shows.
     */
    private boolean judgeShowAttentionDialog() {
        if (UserUtil.isMan()
                && model.isUnFollowed()
                && mAttentionTime != 0
                && System.currentTimeMillis() - mEnterTime > mAttentionTime) {
            final ContentDialog contentDialog = ContentDialog.newInstance(ContentDialog.createBundle("提示", 0, "关注她会提升好感，主动开启\n你们的故事吧！", "不感兴趣", "关注"));
            if (contentDialog != null) {
                contentDialog.setDialogListener(new DialogModelTwoClickListener() {
                    @Override
                    public void leftButtonClick() {
                        // Declining closes the space directly. Following starts the same follow
                        // request as the header button and keeps the screen open.
                        finish();//关闭个人空间
                        contentDialog.dismiss();
                    }

                    @Override
                    public void rightButtonClick() {
                        UmsAgentApiManager.clickFollowPopup();
                        OtherSpaceActivity.this.attention();
                        contentDialog.dismiss();
                    }

                });
                contentDialog.show(getSupportFragmentManager());
                UmsAgentApiManager.showFollowPopup();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initDataObserver() {
        // Every view model is created here, before initEvents uses model. The upload-head check
        // and the blocking loading dialog both come before the observers, and the header observer
        // closes the dialog.
        showTimeModel = ViewModelProviderHelper.getViewModel(this, ShowTimeModel.class);
        model = ViewModelProviderHelper.getViewModel(this, OtherSpaceModel.class);
        followedModel = ViewModelProviderHelper.getViewModel(this, FollowedModel.class);
        mReportModel = ViewModelProviderHelper.getViewModel(this, ReportModel.class);
        favorGradeModel = ViewModelProviderHelper.getViewModel(this, FavorGradeModel.class);
        showUploadHeadDialog();
        //查看他人空间空间
        LoadingDialogUitl.showDialog(null, getSupportFragmentManager(), true);
        model.getHeaderResponseMutableLiveData()
                .observe(this, new Observer<MySpaceHeaderResponse>() {
                    @Override
                    public void onChanged(@Nullable MySpaceHeaderResponse mySpaceHeaderResponse) {
                        LoadingDialogUitl.dismissDialog();
                        if (mySpaceHeaderResponse != null) {
                            setData(mySpaceHeaderResponse);
                        }
                    }
                });

        // Each button-status response counts one step toward MAX_REQUEST_COUNT. It is tagged with
        // the current source before the bottom holder and the bubble timer see it.
        model.getOthersZoneBtnStatusData().observe(this, new Observer<OthersZoneBtnStatusResponse>() {
            @Override
            public void onChanged(@Nullable OthersZoneBtnStatusResponse othersZoneBtnStatusResponse) {
                dissmissNextLoadProgress();
                if (othersZoneBtnStatusResponse != null) {
                    if (mBottomHolder != null) {
                        othersZoneBtnStatusResponse.setSource(mSource);
                        bottomResponse = othersZoneBtnStatusResponse;
                        mBottomHolder.setData(othersZoneBtnStatusResponse);
                    }
                    showGameTips(othersZoneBtnStatusResponse);
                }
            }
        });
        model.othersZoneBtnStatusResponse(userid);//底部按钮状态
        // Each show-time response counts one step and rebuilds the carousel.
        showTimeModel.getShowTimeData().observe(this, new Observer<GetShowTimeResponse>() {
            @Override
            public void onChanged(@Nullable GetShowTimeResponse showTimeResponse) {
                dissmissNextLoadProgress();
                addWonderfulHolder(showTimeResponse);
            }
        });
        showTimeModel.getShowTime(userid);

        //个人空间的举报status
        mReportModel.getResponseMutableLiveData().observe(this, new Observer<ReportStatusResponse>() {
            @Override
            public void onChanged(@Nullable ReportStatusResponse reportResponse) {
                // Counts one step, updates the popup menu and the cached status, then calls
                // goReport. Every report response therefore also acts like a report click: it
                // opens the report screen or shows the matching toast.
                dissmissNextLoadProgress();
                if (mPopupMenu != null) {
                    mPopupMenu.setReportStatus(reportResponse.getReportStatus());
                }
                mReportStatus = reportResponse.getReportStatus();
                reportBean = reportResponse;
                goReport();
            }
        });
        // A user id already in the locally stored report list starts at status 0, so goReport
        // shows the submitted toast instead of opening the report screen.
        initCacheReportStatus();//本地的举报状态设置
        model.getNextHeaderResponseMutableLiveData().observe(this, new Observer<MySpaceHeaderResponse>() {
            @Override
            public void onChanged(@Nullable MySpaceHeaderResponse mySpaceHeaderResponse) {
                // Every next-user header response restarts the count at 0 before the two
                // follow-up requests are sent below; the report status is read from the local
                // cache and counts at once.
                requestSuccCount = 0;
                if (mySpaceHeaderResponse == null) {
                    return;
                }
                // On success the stay time of the old user is reported before userid changes. Then
                // the header is applied and button status and show time are requested for the new
                // id, and those two responses plus this call make the three steps.
                if (mySpaceHeaderResponse.getStatus() == SystemStatus.SUCCESS.getCode()) {
                    umsXqStayTime();
                    mEnterTime = System.currentTimeMillis();
                    userid = mySpaceHeaderResponse.getUserId();
                    setData(mySpaceHeaderResponse);
                    model.othersZoneBtnStatusResponse(userid);//底部按钮状态
                    showTimeModel.getShowTime(userid);
                    initCacheReportStatus();
                    dissmissNextLoadProgress();
                    gotoTop();
                } else {
                    // On failure the button is re-enabled now. The count is set to 2 so that the
                    // call below reaches 3, which closes the dialog and disposes the timer.
                    mBottomHolder.setNextViewEnabled(true);
                    ToolsUtil.showToast(mySpaceHeaderResponse.getToastMsg());
                    requestSuccCount = 2;
                    dissmissNextLoadProgress();
                }
            }
        });
    }

    private void showUploadHeadDialog() {
        // Runs only on the male visit whose shared enter count equals the configured upload count.
        // It then shows the upload dialog when the server reports the avatar as failed.
        if (!UserUtil.isMan() || !Constant.isUploadHeadOpen || Constant.spaceEnterCount != Constant.uploadHeadEnterCount) {
            return;
        }
        favorGradeModel.getUserIconState().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable UserInfoBean userInfoBean) {
                //上传头像失败（ -1）或者审核失败（-2）
                if (userInfoBean.getIconStatus() == -1 || userInfoBean.getIconStatus() == -2) {
                    new UploadHeadDialog().show(getSupportFragmentManager());
                    UmsAgentApiManager.showUploadAvatarsGuide(2);
                }
            }
        });
    }

    private void dissmissNextLoadProgress() {
        // Increments the cycle counter. Only the exact moment it equals MAX_REQUEST_COUNT triggers
        // cleanup, so later responses beyond 3 do nothing here.
        requestSuccCount++;
        if (requestSuccCount == MAX_REQUEST_COUNT) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            mBottomHolder.setNextViewEnabled(true);
            LoadingDialogUitl.dismissDialog();
            //稍后再关闭一次加载框
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed a second time 15 ms later, in case the 200 ms timer
                    // showed it right around the first dismiss.
                    LoadingDialogUitl.dismissDialog();
                }
            }, 15);
        }
    }

    /*
     *添加精彩瞬间控件
     */
    private void addWonderfulHolder(GetShowTimeResponse timeResponse) {
        // The adapter, layout manager, snap helper and scroll listener are set up only once. Later
        // calls only replace the list contents and notify the adapter.
        if (mWonderfulAdapter == null) {
            mWonderfulData = new ArrayList<>();
            mWonderfulAdapter = new SpaceWonderfulAdapter(mWonderfulData, userid);
            mWonderfulManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mBinding.rvWonderful.setLayoutManager(mWonderfulManager);
            mBinding.rvWonderful.setAdapter(mWonderfulAdapter);
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(mBinding.rvWonderful);
            mBinding.rvWonderful.addOnScrollListener(new SnapPagerScrollListener(helper, 0, false, new SnapPagerScrollListener.OnChangeListener() {
                @Override
                public void onSnapped(int postion) {
                    // Leaving position 0 pauses the video and snapping back resumes it. videoFirst
                    // makes each change send one payload. The indicator follows every snap.
                    if (postion == 0) {
                        if (!videoFirst) {
                            videoFirst = true;
                            startWonderfulVideo();
                        }
                    } else {
                        if (videoFirst) {
                            videoFirst = false;
                            pauseWonderfulVideo();
                        }
                    }
                    mBinding.wonderfulIndicator.setPosition(postion);
                }
            }));
        }
        // The list is rebuilt in place because the adapter was constructed with this same list
        // object.
        mWonderfulData.clear();
        mWonderfulData.addAll(timeResponse.getShowFiles());
        //将视频移动到第一个
        if (timeResponse.getShowFiles().size() > 0) {
            // The first item of type 3 is moved to index 0, and the loop breaks at once after that
            // move. Every earlier non-video item sets hasVideo to false. If no video exists,
            // hasVideo ends false and videoFirst keeps its previous value.
            for (MultiMediaBean data : mWonderfulData) {
                if (data.getItemType() == 3) {
                    hasVideo = true;
                    videoFirst = true;
                    mWonderfulData.remove(data);
                    mWonderfulData.add(0, data);
                    break;
                } else {
                    hasVideo = false;
                }
            }
            // The avatar is always appended as the last item. Without an icon yet, a fixed
            // placeholder key is stored, and setData later replaces it with the real URL.
            MultiMediaBean multiMediaBean = new MultiMediaBean();
            multiMediaBean.setType(1);
            if (!TextUtils.isEmpty(userIcon)) {
                multiMediaBean.setFileUrl(userIcon);
            } else {
                multiMediaBean.setFileUrl(OtherSpaceActivity.class.getSimpleName() + "userIcon");
            }
            mWonderfulData.add(multiMediaBean);
            mWonderfulAdapter.notifyDataSetChanged();
            // Only on the very first space visit ever does the video autostart, 300 ms after the
            // data is set.
            if (spaceSeeCount == 1) {
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startWonderfulVideo();
                    }
                }, 300);
            }
        } else {
            hasVideo = false;
            MultiMediaBean multiMediaBean = new MultiMediaBean();
            multiMediaBean.setType(1);
            if (!TextUtils.isEmpty(userIcon)) {
                multiMediaBean.setFileUrl(userIcon);
            } else {
                multiMediaBean.setFileUrl(OtherSpaceActivity.class.getSimpleName() + "userIcon");
            }
            mWonderfulData.add(multiMediaBean);
            mWonderfulAdapter.notifyDataSetChanged();
        }
        // The total includes the appended avatar. Two photos plus one video give four dots,
        // starting at position 0.
        mBinding.wonderfulIndicator.setTotal(mWonderfulData.size());
        mBinding.wonderfulIndicator.setPosition(0);
    }

    private void showGameTips(final OthersZoneBtnStatusResponse bottomResponse) {
        // For male viewers with a non-zero 1v1 status, the bubble is fetched 3 seconds later,
        // unless the activity stopped in between. A new call disposes the previous timer.
        // Otherwise the tips are cleared with an empty string.
        if (UserUtil.isMan() && bottomResponse.getOne2oneBtnStatus() != 0) {
            if (gameTipsDisposable != null && !gameTipsDisposable.isDisposed()) {
                gameTipsDisposable.dispose();
            }
            gameTipsDisposable = Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!hasRunOnStop) {
                                model.getBubble(userid).observe(OtherSpaceActivity.this, new Observer<GetBubbleResponse>() {
                                    @Override
                                    public void onChanged(@android.support.annotation.Nullable GetBubbleResponse response) {
                                        if (mBottomHolder != null) {
                                            mBottomHolder.setTips(response.getBubble(), userid);
                                            mBinding.layoutBottom.requestLayout();
                                        }
                                    }
                                });
                            }
                        }
                    });
        } else {
            mBottomHolder.setTips("", userid);
        }
    }

    private void setData(MySpaceHeaderResponse mySpaceHeaderResponse) {
        if (mySpaceHeaderResponse == null) {
            return;
        }
        // A failed header shows its toast and keeps the previously shown user's data and fields.
        if (mySpaceHeaderResponse.getStatus() != SystemStatus.SUCCESS.getCode()) {
            ToolsUtil.showToast(mySpaceHeaderResponse.getToastMsg());
            return;
        }
        this.mySpaceHeaderResponse = mySpaceHeaderResponse;
        // Sets a stored flag when a male user opens a space of a different sex.
        if (UserUtil.isMan() && mySpaceHeaderResponse.getSex() != UserUtil.getUserSex()) {
            ShareUtil.saveBoolean("has_enter_other_space", true);
        }
        userName = mySpaceHeaderResponse.getNickname();
        userIcon = mySpaceHeaderResponse.getUserIconUrl();
        // Stored for judgeShowAttentionDialog, which compares it with the milliseconds spent in
        // this space.
        mAttentionTime = mySpaceHeaderResponse.getAttentionTime();
        setHeadData(mySpaceHeaderResponse);
        if (mBaseInfoHolder != null) {
            mBaseInfoHolder.setData(mySpaceHeaderResponse);
        }
        if (spaceDynamicTitleHolder != null) {
            spaceDynamicTitleHolder.setData(mySpaceHeaderResponse);
        }
        setDynamicData(mySpaceHeaderResponse);
        // If the carousel was built before the header arrived, its last item still holds the
        // placeholder key. It gets the real avatar and only that item is refreshed.
        if (!CollectionUtils.isEmpty(mWonderfulData)) {
            MultiMediaBean bean = mWonderfulData.get(mWonderfulData.size() - 1);
            if ((OtherSpaceActivity.class.getSimpleName() + "userIcon").equals(bean.getFileUrl())) {
                bean.setFileUrl(userIcon);
                mWonderfulAdapter.notifyItemChanged(mWonderfulData.size() - 1);
            }
        }
    }

    private void setDynamicData(MySpaceHeaderResponse mySpaceHeaderResponse) {
        DynamicListFragment dynamicFragment = getDynamicFragment();
        if (dynamicFragment != null) {
            // The fragment gets the current userid, the header fields and a fresh scroll listener,
            // and then reloads. After a switch the list shows the new user.
            dynamicFragment.setUserId(userid);
            dynamicFragment.setWelComeContent(mySpaceHeaderResponse.getWelComeContent());
            dynamicFragment.setCreateTime(mySpaceHeaderResponse.getCreateTime());
            dynamicFragment.setCreateTimeView(mySpaceHeaderResponse.getCreateTimeView());
            dynamicFragment.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reports once per gesture when the list becomes idle (state 0). The direction
                    // comes from the last onScrolled call.
                    if (newState == 0) {
                        if (mDownScroll) {
                            //下滑
                            UmsAgentApiManager.spaceMoveDown(2);
                        } else {
                            //上滑
                            UmsAgentApiManager.spaceMoveUp(2);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Zero or negative dy counts as a downward swipe, so a gesture with no
                    // vertical movement is reported as down.
                    mDownScroll = dy <= 0;
                }
            });
            dynamicFragment.getNetData();
        }
    }

    private void setHeadData(MySpaceHeaderResponse mySpaceHeaderResponse) {
        mBinding.tvNickname.setText(mySpaceHeaderResponse.getNickname());
        BeautyUsersProvider.getInstance().setNickNameWithTag(mBinding.tvNickname, mySpaceHeaderResponse.getUserId(), mySpaceHeaderResponse.getNickname());
        mBinding.tvTopNickname.setText(mySpaceHeaderResponse.getNickname());
        mBinding.tvSexAge.setCompoundDrawablesWithIntrinsicBounds(mySpaceHeaderResponse.getSex() == 0 ? R.mipmap.iv_square_list_sex_boy : R.mipmap.iv_square_list_sex_girl, 0, 0, 0);
        mBinding.tvSexAge.setText((mySpaceHeaderResponse.getSex() == 0 ? "男" : "女") + " " + mySpaceHeaderResponse.getAge() + "岁");
        ContextUtils.getInstance().loadWithPlaceholder(this, mySpaceHeaderResponse.getUserIconUrl(), mBinding.ivAvatar, UserUtil.isMan() ? R.mipmap
                .icon_man_default : R.mipmap.icon_woman_default, UserUtil.isMan() ? R.mipmap.icon_man_default : R.mipmap
                .icon_woman_default);
        // Relationship 0 or 3 shows the active follow button. Any other value shows the followed
        // state and disables the top button. attention() uses the same two values to decide
        // whether to follow.
        if (mySpaceHeaderResponse.getRelationship() == 0 || mySpaceHeaderResponse
                .getRelationship() == 3) {
            mBinding.tvAttention30.setBackgroundResource(R.drawable.shape_btn_32dp_normal);
            mBinding.tvAttention30.setText("+关注");
            mBinding.tvAttentionTop.setText("关注");
            mBinding.tvAttentionTop.setEnabled(true);
        } else {
            mBinding.tvAttention30.setBackgroundResource(R.drawable.shape_corner_ededed);
            mBinding.tvAttention30.setText("已关注");
            mBinding.tvAttentionTop.setText("已关注");
            mBinding.tvAttentionTop.setEnabled(false);
        }
        // The follow button is hidden for your own id and for relationship -1.
        if (mySpaceHeaderResponse.getUserId() != UserUtil.getUid() && mySpaceHeaderResponse
                .getRelationship() != -1) {
            mBinding.tvAttention30.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvAttention30.setVisibility(View.GONE);
        }

        if (mySpaceHeaderResponse != null && mySpaceHeaderResponse.getAuthListView() != null) {
            // Only the first auth entry of type 2 decides the real-person badge, which shows when
            // its status is "1". With no auth list the badge is hidden. With a list but no type-2
            // entry, the badge keeps its previous visibility.
            for (MyCertificationListBean.AuthDetailViewListBean info : mySpaceHeaderResponse.getAuthListView().getAuthDetailViewList()) {
                if (info.getType() == 2) {
                    mBinding.ivRealPerson.setVisibility("1".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        } else {
            mBinding.ivRealPerson.setVisibility(View.GONE);
        }
        //vip等级
        mBinding.ivVip.setVisibility(mySpaceHeaderResponse.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
        // A known user gets the official icon in the VIP slot, and the follow button is hidden.
        // This overrides the VIP level and relationship results above.
        if (UserUtil.isKnownUser(userid)) {
            mBinding.ivVip.setVisibility(View.VISIBLE);
            mBinding.tvAttention30.setVisibility(View.GONE);
            mBinding.ivVip.setImageResource(R.mipmap.icon_msg_official);
        }
        ArrivalResponse.LocationListBean userLocationInfo = SystemUserLocProvider.getInstance().getUserLocationInfo(String.valueOf(userid));
        String locationStr;
        String distanceStr;
        // A location from SystemUserLocProvider wins, together with its stored distance. Otherwise
        // your own location and the header's distance are used, and that distance is stored for
        // this user id.
        if (userLocationInfo != null) {
            locationStr = userLocationInfo.getLocation();
            distanceStr = SystemUserLocProvider.getInstance().getUserDistance(String.valueOf(userid));
        } else {
            locationStr = UserUtil.getLocation();
            distanceStr = mySpaceHeaderResponse.getDistance();
            SystemUserLocProvider.getInstance().putUserDistance(String.valueOf(userid), distanceStr);
        }
        if (SystemUserLocProvider.getInstance().isShowLocation() && !TextUtils.isEmpty(locationStr)) {
            mBinding.tvLocation.setVisibility(View.VISIBLE);
            mBinding.tvDistance.setVisibility(View.VISIBLE);
            mBinding.tvLocation.setText(locationStr);
            // When the distance shows, the location text is capped at 135 dp. When only the
            // location shows, it may use 220 dp.
            if (SystemUserLocProvider.getInstance().isShowDistance(String.valueOf(userid)) && !TextUtils.isEmpty(distanceStr)) {
                mBinding.tvLocation.setMaxWidth(UIUtils.dip2px(135));
                mBinding.tvDistance.setText(distanceStr);
            } else {
                mBinding.tvDistance.setVisibility(View.GONE);
                mBinding.tvLocation.setMaxWidth(UIUtils.dip2px(220));
            }
        } else {
            mBinding.tvLocation.setVisibility(View.GONE);
            mBinding.tvDistance.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mySpaceHeaderResponse.getSignature())) {
            mBinding.tvSignature.setVisibility(View.VISIBLE);
            mBinding.tvSignature.setText(mySpaceHeaderResponse.getSignature());
        } else {
            mBinding.tvSignature.setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGiftEvent event) {
        // After a gift, the chat button switches to status 2, so chatClick goes straight to chat.
        // The sent-gift dialog and its dismiss toast appear only while not stopped.
        bottomResponse.setChatBtnStatus(2);
        if (mBottomHolder != null) {
            mBottomHolder.setData(bottomResponse);
        }
        if (!hasRunOnStop) {
            GiftSendedDialog giftSendedDialog = GiftSendedDialog.newInstance(event.getGiftBean().getGiftImg());
            giftSendedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ToolsUtil.showToast("礼物已送达，等等她的回复吧～");
                }
            });
            giftSendedDialog.show(getSupportFragmentManager());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShadow(ScenarioMatchSucessEvent event) {
        if (model != null) {
            // A scenario match reloads both the header and the button status for the current user.
            model.othersZone(userid, mSource);
            model.othersZoneBtnStatusResponse(userid);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAttention(RefreshAttentionStateEvent event) {
        if (model != null) {
            model.othersZone(userid, mSource);
        }
    }

    //空间问答回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the FastQa screen reloads header and button status. Other
        // results pass straight to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FASR_QA) {
                if (model != null) {
                    model.othersZone(userid, mSource);
                    model.othersZoneBtnStatusResponse(userid);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while either guide controller is active. Otherwise the follow dialog
        // may take it, and only then does the normal back run.
        if (mController != null) {
            return;
        }
        if (oneToOneController != null) {
            return;
        }
        if (judgeShowAttentionDialog()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The header and top follow buttons share one handler. The back icon goes through
        // onBackPressed, so the follow dialog can intercept it too.
        switch (view.getId()) {
            case R.id.tv_attention_30:
            case R.id.tv_attention_top:
                attention();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                showMenu();
                break;
            case R.id.iv_head_top:
                toBigImage();
                break;
        }
    }

    private void showMenu() {
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenuSpace(this);
            mPopupMenu.setOnItemClickListener(new PopupMenuSpace.OnItemClickListener() {
                @Override
                public void onClickReport() {
                    goReport();
                }
            });
        }
        // Sets the current report status on the menu before every show, because responses and
        // events may have changed it since the menu was built.
        mPopupMenu.setReportStatus(mReportStatus);
        mPopupMenu.showLocation(mBinding.ivMenu);
    }

    private void goReport() {
        mPopupMenu.setReportStatus(mReportStatus);
        // 0 and 2 show the server message when a report response exists, or a fixed fallback. 1
        // opens the report screen for the current userid. Any other value does nothing.
        switch (mReportStatus) {
            case 0:
                ToolsUtil.showToast(reportBean != null ? reportBean.getReportMsg() : "举报已提交");
                break;
            case 1:
                ReportActivity.openActivity(OtherSpaceActivity.this, String.valueOf(userid), 1);
                break;
            case 2:
                ToolsUtil.showToast(reportBean != null ? reportBean.getReportMsg() : "已达今日举报次数上限");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportStatsEvent(ReportStatsEvent event) {
        // A report finished elsewhere updates the cached response and status, so the next menu tap
        // shows the matching toast.
        reportBean = event.response;
        mReportStatus = reportBean.getReportStatus();
        if (mPopupMenu != null) {
            mPopupMenu.setReportStatus(reportBean.getReportStatus());
        }
    }

    private void toBigImage() {
        // Opens a one-item gallery of the current avatar at index 0, keyed by userid.
        ArrayList<String> list = new ArrayList<>();
        list.add(userIcon);
        BigPhotoShowActivity.openActivity(OtherSpaceActivity.this, list, 0, String.valueOf(userid));
        UmsAgentApiManager.onEvent("xqClickViewHeadPortrait");
    }

    private void attention() {
        if (mySpaceHeaderResponse == null) {
            return;
        }
        // Only relationship 0 or 3 sends a follow. Already-followed users cause no request. The
        // relationship refresh event is posted whatever the response is.
        if (mySpaceHeaderResponse.getRelationship() == 0 || mySpaceHeaderResponse
                .getRelationship() == 3) {
            UmsAgentApiManager.clickFollow("3", userid + "");
            followedModel.follow(userid + "", 1).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse response) {
                    EventBus.getDefault().post(new RefreshRelationshipEvent(userid, 1));
                    ShareUtil.saveBoolean("SPACE_HAS_CLICKCLOSE_OR_ATTENTION", true);
                    // After a follow with status 0, male users with a failed avatar get the upload
                    // prompt.
                    if (response != null && response.getStatus() == 0) {
                        showInterceptUploadDialog();
                    }
                }
            });
        }
    }

    private void showInterceptUploadDialog() {
        if (!UserUtil.isMan()) {
            return;
        }
        // The avatar-state LiveData is observed again on each successful follow. Each failed
        // status (-1 or -2) opens the one-button prompt that leads to SettingUploadHeadActivity.
        favorGradeModel.getUserIconState().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable UserInfoBean userInfoBean) {
                //上传头像失败（ -1）或者审核失败（-2）
                if (userInfoBean.getIconStatus() == -1 || userInfoBean.getIconStatus() == -2) {
                    ContentOneButtonDialog contentDialog = ContentOneButtonDialog.newInstance(ContentOneButtonDialog.createBundle("关注成功", "立即上传", ""));
                    contentDialog.setContent(new SpanUtils()
                            .append("有头像的小哥哥，更容易")
                            .append("引起对方的注意")
                            .setForegroundColor(Color.parseColor("#E3618A"))
                            .append("\n")
                            .append("哟~")
                            .create());
                    contentDialog.setOutsideCancelable(true);
                    contentDialog.setListener(new CommonDialogListener() {
                        @Override
                        public void onCancel(DialogFragment fragment) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onConfirm(DialogFragment fragment) {
                            SettingUploadHeadActivity.openActivity(OtherSpaceActivity.this, 11);
                            UmsAgentApiManager.clickUploadAvatarsGuide(4);
                            fragment.dismiss();
                        }
                    });
                    contentDialog.setContentGravity(Gravity.CENTER);
                    contentDialog.setBackCancelable(true);
                    contentDialog.show(getSupportFragmentManager());
                    UmsAgentApiManager.showUploadAvatarsGuide(4);
                }
            }
        });
    }

    @Override
    public void onOne2OneClick() {
        // Nothing happens until a button-status response has been stored.
        if (bottomResponse != null) {
            UmsAgentApiManager.clickPlayWithHer("" + userid);
            onPlayClick(bottomResponse.getOne2oneBtnStatus());
        }
    }

    public void onPlayClick(int status) {
        // Only status 1 or 3 for male viewers proceeds, and only after the header is loaded. A
        // non-VIP with 0 free plays is sent to the VIP page. Anyone else uses one free play and
        // opens the FastQa screen, so a count of 1 drops to 0 and the next non-VIP tap opens the
        // VIP page.
        if ((status == 1 || status == 3) && UserUtil.isMan()) {
            UmsAgentApiManager.onEvent("xq100QACallClick");
            if (mySpaceHeaderResponse != null) {
                if (!UserUtil.isVip() && Constant.freeOne2OneCount == 0) {
                    openVip();
                } else {
                    Constant.freeOne2OneCount--;
                    ShareUtil.saveBoolean("IMMERSION_SPACE_ONE_TO_ONE_GUIDE", true);
                    FastQaActivity.openActivity(this, userid + "", userName, userIcon, REQUESTCODE_FASR_QA, 1, bottomResponse.getTemptationOfMindImg()
                            , mySpaceHeaderResponse.getAge());
                }
            }
        }
    }

    private void openVip() {
        // The first interception puts the 1v1 pay guide into Constant.payInterceptGuide and flips
        // the stored flag. Later ones clear the guide and show a toast instead. Both paths open
        // the VIP page.
        if (ShareUtil.getBoolean2("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.payInterceptGuide = Constant.one2OnePayInterceptGuide;
            ShareUtil.saveBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.payInterceptGuide = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        PayInterceptH5Activity.openVIP(this, 10);
    }

    @Override
    public void chatClick() {
        UmsAgentApiManager.clickCommunicateBtn("" + userid);
        if (bottomResponse != null) {
            // Status 0 does nothing and 2 opens chat. 1 and every other value open the gift
            // dialog. After a SendGiftEvent the status becomes 2.
            switch (bottomResponse.getChatBtnStatus()) {
                case 0:
                    break;
                //送礼
                case 1:
                    showGiftDialog();
                    break;
                case 2:
                    gotoChat();
                    break;
                //送礼
                default:
                    showGiftDialog();
                    break;
            }
        }
    }


    private void showGiftDialog() {
        // A new dialog instance is created on each click.
        GiftDialog giftDialog = GiftDialog.newInstant(1, userid + "");
        if (!giftDialog.isAdded()) {
            giftDialog.show(getSupportFragmentManager());
        }
    }

    private void gotoChat() {
        // Chat opens only once a header is loaded, because it needs the nickname and avatar URL.
        if (mySpaceHeaderResponse != null) {
            ChatActivity.openActivity(this, 0, userid + "", mySpaceHeaderResponse.getNickname(), mySpaceHeaderResponse.getUserIconUrl());
            UmsAgentApiManager.clickChat1v1Enter("2");
        }
    }

    private void gotoChatActivitySendGift() {
        // Same as gotoChat, but with two extra arguments passed to ChatActivity and a different
        // analytics value.
        if (mySpaceHeaderResponse != null) {
            ChatActivity.openActivity(this, 0, userid + "", mySpaceHeaderResponse.getNickname(), mySpaceHeaderResponse.getUserIconUrl(), true, 1);
            UmsAgentApiManager.clickChat1v1Enter("1");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWonderful(UploadWonderfulEvent event) {
        // A media upload event reloads the show time, and its observer rebuilds the carousel.
        if (showTimeModel != null) {
            showTimeModel.getShowTime(userid);
        }
    }

    private void initCacheReportStatus() {
        // A plain substring test on the stored id string. A hit sets status 0. A miss leaves
        // mReportStatus as it was.
        String reportUserIds = ShareUtil.getString2("REPORT_USER_ID_INFO", "");
        if (reportUserIds.contains(String.valueOf(userid))) {
            mReportStatus = 0;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_other_person_space;
    }

}
