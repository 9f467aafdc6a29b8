/*
 * Runs the one-to-one chat screen for the peer described by the MessageInboxBean passed in the
 * launching Intent. initViews reads the extras and builds the RecyclerView with ChatAdapter inside
 * HeaderAndFooterWrapper. initEvents and initDataObserver then use that adapter and inbox to wire
 * the input view, audio playback and several ViewModels whose LiveData refill the list and toggle
 * banners and overlays. Text, voice and images are sent through ChatModel; some send statuses open
 * a phone-mark screen or add an inline intercept row, and the message ids involved are kept until
 * onActivityResult resends them. EventBus subscribers react to typing, gift, follow, report and
 * role-play events, and the static mThisUserid holds the open peer's id until onDestroy clears it.
 */
package com.yy.leopard.business.msg.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListenerV2;
import com.example.audiorecorder.play.AudioPlayer;
import com.example.audiorecorder.record.RecorderHelper;
import com.example.audiorecorder.utils.PermissionsUtil;
import com.flyup.common.utils.CollectionUtils;
import com.google.gson.Gson;
import com.renmevo.engine.core.imageloader.ImageLoader;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yjmandroid.imagepicker.ImagePicker;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yjmandroid.imagepicker.data.ImagePickType;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.CheckClickEventUtils;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.data.SystemUserLocProvider;
import com.yy.leopard.business.data.model.RequestDistanceModel;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.bean.FastBlindDateDoneEvent;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.friends.ChatTimeDecoration;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.friends.MessagesInboxDaoUtil;
import com.yy.leopard.business.friends.RefreshChatEvent;
import com.yy.leopard.business.friends.RefreshMessageInboxEvent;
import com.yy.leopard.business.gift.GiftDialog;
import com.yy.leopard.business.msg.assistant.activity.AssistantManHolder;
import com.yy.leopard.business.msg.chat.ChatModel;
import com.yy.leopard.business.msg.chat.adapter.ChatAdapter;
import com.yy.leopard.business.msg.chat.bean.AssistantDetailResponse;
import com.yy.leopard.business.msg.chat.bean.EvaluateContentResponse;
import com.yy.leopard.business.msg.chat.bean.EvaluatingResponse;
import com.yy.leopard.business.msg.chat.bean.FastBlindDateInvite;
import com.yy.leopard.business.msg.chat.bean.FraudShowStateBean;
import com.yy.leopard.business.msg.chat.bean.FraudTextBean;
import com.yy.leopard.business.msg.chat.bean.GiftMsgBean;
import com.yy.leopard.business.msg.chat.bean.MatchGoBtnStatusResponse;
import com.yy.leopard.business.msg.chat.bean.MatchGoQAResponse;
import com.yy.leopard.business.msg.chat.bean.PushTipJurisdictionWindowView;
import com.yy.leopard.business.msg.chat.bean.ReportStatusResponse;
import com.yy.leopard.business.msg.chat.bean.RoleChangeModeResponse;
import com.yy.leopard.business.msg.chat.bean.RoleplayModeResponse;
import com.yy.leopard.business.msg.chat.bean.RoleplayProgressResponse;
import com.yy.leopard.business.msg.chat.bean.SelectAnswerInMsgBoxResponse;
import com.yy.leopard.business.msg.chat.bean.UserIntrouduceResponse;
import com.yy.leopard.business.msg.chat.event.CancleSignalEvent;
import com.yy.leopard.business.msg.chat.event.FingerEvent;
import com.yy.leopard.business.msg.chat.event.GiftImgChangeEvent;
import com.yy.leopard.business.msg.chat.event.HeartSignEvent;
import com.yy.leopard.business.msg.chat.event.SendSignalEvent;
import com.yy.leopard.business.msg.chat.holders.Chat1v1Holder;
import com.yy.leopard.business.msg.chat.holders.ChatAppraiseHolder;
import com.yy.leopard.business.msg.chat.holders.ChatFastBlindDateQaHolder;
import com.yy.leopard.business.msg.chat.holders.ChatHeadInterceptHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemFastBlindDateInviteHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemHeartGirlLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemInputingLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemLocationLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatMatchGoHolder;
import com.yy.leopard.business.msg.chat.holders.ChatRolePlayingProgressHolder;
import com.yy.leopard.business.msg.chat.input.ChatInputView;
import com.yy.leopard.business.msg.chat.inter.SendMsgListener;
import com.yy.leopard.business.msg.chat.model.ReportModel;
import com.yy.leopard.business.msg.favor.FavorGradeModel;
import com.yy.leopard.business.msg.favor.response.UserInfoBean;
import com.yy.leopard.business.msg.favor.swpie.AnimationUtils;
import com.yy.leopard.business.msg.follow.model.FollowedModel;
import com.yy.leopard.business.pay.ClosePayInterceptEvent;
import com.yy.leopard.business.pay.PayInterceptH5Activity;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.setting.model.SettingUserInfoModel;
import com.yy.leopard.business.setting.response.BatchUserVipLevelResponse;
import com.yy.leopard.business.setting.response.UserVipLevelResponse;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.activity.ReportActivity;
import com.yy.leopard.business.space.event.EvaluatingEvent;
import com.yy.leopard.business.space.model.OtherSpaceModel;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.space.response.OthersZoneBtnStatusResponse;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.business.user.activity.PhoneMarkActivity;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.business.user.dialog.SystemNotifyDialog;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.SpanUtils;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.databinding.ActivityChatBinding;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.entities.User;
import com.yy.leopard.event.ReceiveGiftEvent;
import com.yy.leopard.event.ReportStatsEvent;
import com.yy.leopard.event.SendGiftEvent;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadMediaResponse;
import com.yy.leopard.socketio.bean.InputStatusBean;
import com.yy.leopard.socketio.bean.InputtingEvent;
import com.yy.leopard.socketio.utils.NotificationUtil;
import com.yy.leopard.widget.BaseFooterHolder;
import com.yy.leopard.widget.HeaderAndFooterWrapper;
import com.yy.leopard.widget.dialog.ContentDialog;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.widget.dialog.impl.DialogModelTwoClickListener;
import com.yy.leopard.widget.dialog.impl.OnDismissListener;
import com.yy.util.util.ClickUtils;
import com.yy.util.util.DateTimeUtils;
import com.yy.util.util.SoftKeyBroadManager;
import com.yy.util.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能描述：聊天页面
 */
public class ChatActivity extends BaseActivity<ActivityChatBinding>
        implements View.OnClickListener, SendMsgListener, SoftKeyBroadManager.SoftKeyboardStateListener {

    /**
     * Boolean extra read in initViews; when true, the gift dialog opens as soon as the screen is
     * built, using SEND_GIFT_SOURCE as its source.
     */
    public static final String IS_SEND_GIFT = "SEND_GIFT";
    public static final String MSG = "MSG";
    /**
     * Has the same value, 105, as the private REQUEST_CHAT_PLAY_1V1, so a result returned under
     * either code reaches the same branch of onActivityResult.
     */
    public static final int PHONE_MARK_FROM_GIFT_CODE = 105;
    public static final int REQUEST_CHAT_FAST_BLIND_DATE_INVITE = 106;
    public static final String SEND_GIFT_SOURCE = "SEND_GIFT_SOURCE";
    public static final String SOURCE = "SOURCE";
    /**
     * Entry-source values stored in the SOURCE extra and kept in mSource; fingerEvent only acts
     * when the source is 4.
     */
    public static final int SOURCE_BECKONING_BUTTON = 1;
    public static final int SOURCE_BECKONING_LAYOUT = 2;
    public static final int SOURCE_FAST_BLIND_DATE = 3;
    public static final int SOURCE_NEW_USER_GUIDE_FAST_BLIND_DATE = 4;
    /**
     * Send status that makes sendMsg, sendVoice and sendImg add an inline intercept row through
     * addSigalInterceptHolder instead of opening the phone-mark screen.
     */
    public static final int STATUS_SINGAL_ERR_CODE = -90150;
    /**
     * Request code handled in onActivityResult, which re-runs noHeadIntercept and, when the avatar
     * status is then 0 or 1, reopens the keyboard.
     */
    public static final int UPLOAD_AVATAR = 107;

    /**
     * Private request codes: permission results are matched in onRequestPermissionsResult, and the
     * rest in onActivityResult.
     */
    private final int PERMISSION_CODE = 100;//授权码
    private final int REQUEST_IMAGE = 101;//请求图片上传码
    private final int DIALOG_REQUEST_CODE = 103;//请求对话框上传码
    private final int PHONE_MARK_CODE = 104;//请求手机码
    /**
     * Passed to FastQaActivity from the 1v1 entry; on RESULT_OK the item at cacheGiftPosition is
     * rebound with this value as its payload.
     */
    private final int REQUEST_CHAT_PLAY_1V1 = 105;//请求1v1
    private ChatAdapter mAdapter;
    private ChatModel chatModel;
    private MessageInboxBean inbox;
    private HeaderAndFooterWrapper adapterWrapper;
    /**
     * Countdown started by timerStart; it hides the fraud banner when it finishes and is cancelled
     * in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Client message ids returned with status -90130; after the phone-mark screen returns
     * RESULT_OK, sendInterceptMsg resends every message whose client id is listed here.
     */
    private long[] mCacheIds;
    /**
     * Filled by receiveGift only when the event's point is positive.
     */
    private String mAdditional;
    private int mGiftPoint;
    /**
     * The single pending intercept row built by addSigalInterceptHolder; the messages observer
     * re-inserts it after every list refresh, and the signal events remove it and set it back to
     * null.
     */
    MessageBean bean = null;
    /**
     * Placeholder row that shows the peer is typing; added by addInputingHolder and removed by
     * removeInputingHolder.
     */
    MessageBean inputingBean = null;
    /**
     * Adapter position recorded by giftMsg; -1 means nothing is pending, and it is reset to -1
     * after the rebind in onActivityResult.
     */
    private int cacheGiftPosition = -1;
    /**
     * Failed message held while the phone-mark screen is open; it is resent with type 0 when that
     * screen returns RESULT_OK and no cached ids are pending.
     */
    private MessageBean cacheMsgBean;
    /**
     * Static so other code can tell which peer's chat is open; set from the inbox in initViews and
     * cleared in onDestroy.
     */
    public static String mThisUserid;
    private FollowedModel mFollowedModel;
    private SoftKeyBroadManager mKeyBroadManager;
    private int mSource;
    private CountDownTimer mTabMainGuideTimer;
    private AudioPlayer audioPlayer;
    /**
     * Disposable released and nulled in onDestroy.
     */
    private Disposable getGiftNamediapoable;
    private ValueAnimator mLuckybagAnim;
    private AssistantManHolder mAssistantManChatHolder;
    private boolean hasScrollReturn = false;

    /**
     * Supplies the configuration that judgeShowNoticeDialog reads; while it stays null that method
     * shows nothing.
     */
    public void setPushTipJurisdictionWindowView(PushTipJurisdictionWindowView pushTipJurisdictionWindowView) {
        this.pushTipJurisdictionWindowView = pushTipJurisdictionWindowView;
    }

    public PushTipJurisdictionWindowView getPushTipJurisdictionWindowView() {
        return pushTipJurisdictionWindowView;
    }

    private PushTipJurisdictionWindowView pushTipJurisdictionWindowView;

    private ReportModel mReportModel;
    /**
     * Report state used by goReport and the popup menu: 0 shows the already-reported message, 1
     * opens ReportActivity, 2 shows the daily-limit message.
     */
    private int mReportStatus = 1;
    /**
     * Card row built by getUserInfoCard; addUserCardInfoHolder inserts it at the top of the list
     * after each refresh.
     */
    private MessageBean userCardInfoMsg = null;
    private ChatMatchGoHolder mMatchGoHolder;
    private InputStatusBean inputStatusBean = new InputStatusBean();
    private ChatRolePlayingProgressHolder mChatRolePlayingProgressHolder;
    private ChatAppraiseHolder mChatAppraiseHolder;
    /**
     * Set from RoleplayModeResponse.getChange(); while it is 0, resetMode hides the mode switch
     * and rolePlayingDialog does nothing.
     */
    private int mRoleplayModeChange;
    /**
     * Times the chat was closed today, kept in the MAN_COLSE_CHAT_NUMBER preference; starts at 1
     * and is compared with Constant.retryInterval in isNoticeIntercept.
     */
    private int closeNumber = 1;//关闭次数
    /**
     * Set after the user confirms the notification dialog, so the next back press closes the
     * screen without further checks.
     */
    private boolean isShowNoticeInterceptDialog = false;
    private ChatFastBlindDateQaHolder mChatFastBlindDateQaHolder;

    /**
     * Maps list positions to send times; ChatTimeDecoration gets this same instance, so
     * getDecorationTimes clearing and refilling it changes which rows show a time header on the
     * next draw.
     */
    private SparseArray<Long> times;
    private SettingUserInfoModel mUserModel;
    /**
     * Follow state from FollowedModel: 1 or 2 count as followed, -1 hides the follow label,
     * anything else offers to follow.
     */
    private int mFollowStatus;
    private RequestDistanceModel mDistanceModel;
    private OtherSpaceModel otherSpaceModel;
    private TaskModel taskModel;
    private Chat1v1Holder chat1v1Holder;
    private int userAge;
    private ChatHeadInterceptHolder mHeadInterceptHolder;

    /**
     * Shortcut that opens the chat with entry source 0.
     */
    public static void openActivity(Activity activity, int requestCode, String userId, String userName, String userIcon) {
        openActivity(activity, requestCode, userId, userName, userIcon, 0);
    }

    /**
     * @param source 入口来源
     */
    public static void openActivity(Activity activity, int requestCode, String userId, String userName, String userIcon, int source) {
        // Sets the unread count in the inbox table and posts RefreshMessageInboxEvent once the
        // write finishes; the activity is started without waiting for that callback.
        MessageInboxBean inbox = new MessageInboxBean(userId, userName, userIcon);
        MessagesInboxDaoUtil.updateUnReadCount(inbox, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer data) {
                EventBus.getDefault().post(new RefreshMessageInboxEvent());
            }
        });
        openActivity(activity, requestCode, inbox, source);
    }

    private static void openActivity(Activity activity, int requestCode, MessageInboxBean inbox, int source) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("MSG", inbox);
        intent.putExtra("SOURCE", source);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing ChatActivity in the task has the activities
        // above it cleared instead of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param isSendGift 进入后是否直接弹出礼物dialog进行赠送
     */
    public static void openActivity(Activity activity, int requestCode, String userId, String userName, String userIcon, boolean isSendGift, int source) {
        // Unlike the other overloads, the source is stored under SEND_GIFT_SOURCE and not SOURCE,
        // so mSource stays 0 for screens opened this way.
        MessageInboxBean inbox = new MessageInboxBean(userId, userName, userIcon);
        MessagesInboxDaoUtil.updateUnReadCount(inbox, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer data) {
                EventBus.getDefault().post(new RefreshMessageInboxEvent());
            }
        });
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("MSG", inbox);
        intent.putExtra("SEND_GIFT", isSendGift);
        intent.putExtra("SEND_GIFT_SOURCE", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The Fragment variants neither update the unread count nor set FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void openActivity(Fragment fragment, int requestCode, String userId, String userName, String userIcon) {
        openActivity(fragment, requestCode, new MessageInboxBean(userId, userName, userIcon));
    }

    public static void openActivity(Fragment fragment, int requestCode, MessageInboxBean inbox) {
        Intent intent = new Intent(fragment.getContext(), ChatActivity.class);
        intent.putExtra("MSG", inbox);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 描述：生成进入聊天界面的Intent
     */
    public static Intent generalIntent(String packegeName, String userId, String userName, String userIcon) {
        // Builds an explicit Intent from a package name instead of a Context, carrying the same
        // MSG extra the activity reads in initViews.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(packegeName, ChatActivity.class.getName());
        intent.setComponent(componentName);
        MessageInboxBean bean = new MessageInboxBean(userId, userName, userIcon);
        intent.putExtra("MSG", bean);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadVipLevel();
        showIntegralPannel();
        checkNoticeTask();
        judgeIsShow1v1Holder();

    }

    private void judgeIsShow1v1Holder() {
        // Does nothing until initDataObserver has created otherSpaceModel; the response is handled
        // by the OthersZoneBtnStatus observer registered there.
        if (inbox != null && otherSpaceModel != null) {
            otherSpaceModel.othersZoneBtnStatusResponse(Long.parseLong(inbox.getUserId()));
        }
    }

    /**
     * Together with the FIRST_SHOW_INTEGRAL_PANNEL preference, gates the one-time tip dialog; both
     * are cleared once the dialog is shown.
     */
    boolean isShowIntegralPannel;

    private void showIntegralPannel() {
        // Shows only when the preference is still false and the flag is set, so the tip appears at
        // most once per user account.
        if (!ShareUtil.getUserBoolean("FIRST_SHOW_INTEGRAL_PANNEL", false) && isShowIntegralPannel) {
            Map<String, String> params = new HashMap<>();
            params.put("fromuserid", inbox.getUserId());
            UmsAgentApiManager.sendEvent("xqReplyTips", params);
            String title = "提示";
            String littleIntroduce = "靠近话筒，微笑说话\n展示你的魅力能获得更多的礼物哦";
            ContentOneButtonDialog dialogCommon = ContentOneButtonDialog.newInstance(ContentOneButtonDialog.createBundle(title, "知道了", littleIntroduce));
            dialogCommon.setContentGravity(Gravity.CENTER);
            dialogCommon.setShowClose(false);
            dialogCommon.show(getSupportFragmentManager());
            isShowIntegralPannel = false;
            ShareUtil.saveUserBoolean("FIRST_SHOW_INTEGRAL_PANNEL", true);
        }
    }


    private void reloadVipLevel() {
        // isPayVip is set before a VIP page opens; on the next resume the level is polled and the
        // flag cleared, so each trip to the pay page causes one round of polling.
        if (isPayVip) {
            // intervalRange(1, 3, 0, 2s) emits 1, 2 and 3 at 0 s, 2 s and 4 s, so getUserLevel
            // runs up to three times; the level observer disposes this poll as soon as the level
            // changes.
            disposable = Observable.intervalRange(1L, 3L, 0L, 2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mUserModel.getUserLevel();
                        }
                    });
            isPayVip = false;
        }
    }

    @Override
    protected void onPause() {
        // Stops voice playback when the screen leaves the foreground.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the typing indicator and its timeout whenever the screen stops, so a stale
        // indicator is not shown on return.
        inputtingTimerCancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels the fraud countdown and the static gift and blind-date holder timers before the
        // views go away.
        timerCancel();
        removeGiftTimer();
        removeFastTimer();
        if (mKeyBroadManager != null) {
            mKeyBroadManager.removeSoftKeyboardStateListener(this);
            mKeyBroadManager = null;
        }
        // Clearing the cached button status makes any later getMgBtnStatus call fetch it again;
        // the pending notify timer is disposed here.
        mMatchGoBtnStatusResponse = null;
        if (mMGDisposable != null && !mMGDisposable.isDisposed()) {
            mMGDisposable.dispose();
        }
        disposable();
        // Sets the unread count to 0 and saves it, so leaving the chat marks it read in the inbox
        // list.
        updateUnreadCount();
        super.onDestroy();
        // Unregisters from EventBus after super.onDestroy; initViews registers only when not
        // already registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the shared extra parameters held in Constant when the chat closes.
        Constant.extraParams.clear();
        inputtingTimerCancel();
        if (mChatFastBlindDateQaHolder != null) {
            mChatFastBlindDateQaHolder.recycle();
        }
        if (mBinding.lottieGetGift.isAnimating()) {
            mBinding.lottieGetGift.cancelAnimation();
        }
        if (getGiftNamediapoable != null && !getGiftNamediapoable.isDisposed()) {
            getGiftNamediapoable.dispose();
            getGiftNamediapoable = null;
        }
        if (mTabMainGuideTimer != null) {
            mTabMainGuideTimer.cancel();
            mTabMainGuideTimer = null;
        }
        // Clears the open-peer id last, once every other cleanup has run.
        mThisUserid = null;
    }

    private void removeFastTimer() {
        // The timer maps are static and shared across holders; this cancels every timer in them
        // but leaves the entries in place.
        for (CountDownTimer countDownTimer : ChatItemFastBlindDateInviteHolder.timerMap.values()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    private void removeGiftTimer() {
        // Cancels every timer held by both left-side gift holder types.
        for (CountDownTimer countDownTimer : ChatItemGiftLeftHolder.timerMap.values()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        for (CountDownTimer countDownTimer : ChatItemHeartGirlLeftHolder.timerMap.values()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN inside the input area, hides the finger hint and the match notify first.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View sendView = mBinding.chatInputView.findViewById(R.id.send);
            if (CheckClickEventUtils.isTouchInView(ev, sendView) || CheckClickEventUtils.isTouchInView(ev, mBinding.chatInputView)) {
                if (mBinding.ivFinger.getVisibility() == View.VISIBLE) {
                    mBinding.ivFinger.setVisibility(View.GONE);
                }
                removeMgNotify();
                // Passes the event straight to the window and then to onTouchEvent, skipping the
                // superclass dispatchTouchEvent for this touch, which for a plain Activity
                // includes the onUserInteraction call.
                return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);

            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onKeyBoardHide() {
        // Collapses the input view's extra panels when the keyboard hides.
        mBinding.chatInputView.hideAllExtra();
    }


    private void removeMgNotify() {
        mBinding.chatInputView.hideMgNotify();
    }

    /**
     * Holds the VIP-level poll started by reloadVipLevel.
     */
    Disposable disposable;

    private void disposable() {
        // Safe to call repeatedly; a poll that is already disposed or was never started is
        // skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }


    private void inputtingTimerCancel() {
        // Stops the 10-second timeout started in inputtingEvent, then the indicator holder's own
        // subscription, then removes the row; it uses mAdapter, so it depends on initViews having
        // run.
        if (restoreNamediapoable != null && !restoreNamediapoable.isDisposed()) {
            restoreNamediapoable.dispose();
            restoreNamediapoable = null;
        }

        if (mAdapter.getInputingViewHolder() != null &&
                mAdapter.getInputingViewHolder() instanceof ChatItemInputingLeftHolder) {
            ((ChatItemInputingLeftHolder) mAdapter.getInputingViewHolder()).removeDiapoable();
        }
        removeInputingHolder();
    }

    private void removeInputingHolder() {
        // Removes the row from the adapter and redraws the whole wrapper; a null inputingBean
        // means no row is shown.
        if (inputingBean != null) {
            mAdapter.removeBean(inputingBean);
            inputingBean = null;
            adapterWrapper.notifyDataSetChanged();
        }

    }


    private void checkNoticeTask() {
        // Only women who took the notification task, have not completed it and now have
        // notifications on trigger completion of task "3"; the task observer sets
        // COMPLETE_NOTICE_TASK on success so the request is not repeated.
        boolean receiveNotice = ShareUtil.getUserBoolean("RECEIVE_NOTICE_TASK", false);
        boolean completeNotice = ShareUtil.getUserBoolean("COMPLETE_NOTICE_TASK", false);
        boolean notificationOn = NotificationUtil.isNotificationEnabled(this);
        if (receiveNotice && !completeNotice && notificationOn && !UserUtil.isMan()) {
            taskModel.requestCompleteTask("3");
        }
    }


    @Override
    public void initViews() {
        // Registers for EventBus only once, even if the view setup runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSource = getIntent().getIntExtra(SOURCE, 0);
        // The inbox may be null here; initDataObserver finishes the activity in that case.
        inbox = getIntent().getParcelableExtra("MSG");
        // Loads today's close count before any back press can compare it with
        // Constant.retryInterval.
        closeNumber = getCloseNumber();
        if (inbox != null) {
            mThisUserid = inbox.getUserId();
        }

        boolean needSendGift = getIntent().getBooleanExtra(IS_SEND_GIFT, false);
        int sendGiftSource = getIntent().getIntExtra(SEND_GIFT_SOURCE, 0);
        // Opens the gift dialog right away when the launcher asked for it.
        if (needSendGift) {
            sendGift(sendGiftSource);
        }
        LinearLayoutManager mClinearLayoutManager = new LinearLayoutManager(this);
        mClinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(mClinearLayoutManager);
        // The decoration receives this same SparseArray, which getDecorationTimes later fills with
        // list positions and send times.
        times = new SparseArray<>();
        mBinding.recyclerView.addItemDecoration(new ChatTimeDecoration(times));
        mAdapter = new ChatAdapter(this, inbox);
        adapterWrapper = new HeaderAndFooterWrapper(mAdapter);
        // Adds an 80 dp transparent footer so the last message is not hidden under the input area.
        addFooter();
        mBinding.recyclerView.setAdapter(adapterWrapper);
        mKeyBroadManager = new SoftKeyBroadManager(mBinding.getRoot());
        mKeyBroadManager.addSoftKeyboardStateListener(this);
        // Setting a listener, even a null one, makes the mask clickable, so it takes taps;
        // onKeyDown also ignores keys while the mask is visible.
        mBinding.layoutMask.setOnClickListener(null);

        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.onEvent("xqPageMoreClick");
                // The popup menu is built lazily on the first tap and reused afterwards; its
                // follow and report state is refreshed each time it is shown.
                if (mPopupMenu == null) {
                    mPopupMenu = new PopupMenu(ChatActivity.this);
                    mPopupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
                        @Override
                        public void onClickOtherSpace() {
                            OtherSpaceActivity.openActivity(ChatActivity.this, Long.parseLong(inbox.getUserId()), 26);
                            Constant.sortType = "3-1";
                        }

                        @Override
                        public void onClickFollow() {
                            follow();
                        }

                        @Override
                        public void onClickReport() {
                            // REPORT_COUNT_LIMIT holds the short-format date on which the daily
                            // limit was hit; a match with today forces status 2, while a status 2
                            // from an earlier day falls back to 1.
                            String time = ShareUtil.getUserString("REPORT_COUNT_LIMIT", "");

                            if (!TextUtils.isEmpty(time) && time.equals(DateTimeUtils.format(System.currentTimeMillis(), DateTimeUtils.FORMAT_SHORT))) {
                                mReportStatus = 2;
                            } else {
                                if (mReportStatus == 2) {
                                    mReportStatus = 1;
                                }
                            }
                            // Status 1 asks the server first, and the ReportModel observer then
                            // calls goReport with the returned status; statuses 0 and 2 are
                            // reported locally at once.
                            if (mReportStatus == 1) {
                                mReportModel.getReportStatus(String.valueOf(getUid()));
                            } else {
                                goReport();
                            }
                        }
                    });

                }
                mPopupMenu.setFollowStatus(mFollowStatus);
                mPopupMenu.setReportStatus(mReportStatus);
                mPopupMenu.showLocation(mBinding.ivMore);
            }
        });
        // Applies the mode layout before mRoleplayModeChange arrives; it starts at 0, so the
        // switch is hidden until the server reports otherwise.
        resetMode();
        // Clears Constant.cachedToken when it holds an order id.
        showGiftSendedDialog(Constant.cachedToken);
    }

    private void setDistance(String userDistance) {
        // An empty distance hides the whole distance row instead of showing blank text.
        if (TextUtils.isEmpty(userDistance)) {
            mBinding.layoutDistance.setVisibility(View.GONE);
        } else {
            mBinding.tvDistance.setText(userDistance);
            mBinding.layoutDistance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {
        // 此处加上监听事件
        addClick(ChatActivity.this, R.id.iv_back, R.id.tv_nick_name, R.id.iv_mode_change, R.id.tv_follow_status, R.id.tv_intercept, R.id.tv_my_intercept);
        // Builds the gift fly-out animation once, so playGiftAnim can later start it.
        initGetGiftAnim();
        setInputHolder();
        audioPlayer = new AudioPlayer();
        mAdapter.setAudioPlayer(audioPlayer);
        // Each AudioBean tag carries the list position of its message as a string; a tag that does
        // not parse leaves the position at -1 and the update is skipped.
        audioPlayer.setAudioPlayStatusListenerV2(new AudioPlayStatusListenerV2() {
            @Override
            public void audioPlayStatus(AudioPlayStatus audioPlayStatus, AudioBean audioBean) {
                if (chatModel.getMessages().getValue() != null) {
                    List<MessageBean> value = chatModel.getMessages().getValue();
                    int position = -1;
                    try {
                        position = Integer.parseInt(audioBean.getTag());
                    } catch (NumberFormatException e) {
                    }
                    if (position >= 0 && value.size() > position) {
                        // Stores the status on the message so a rebind keeps it, then sends a
                        // [status, bean] payload for a partial rebind of that row.
                        value.get(position).setAudioPlayStatus(audioPlayStatus);
                        List<Object> data = new ArrayList<>();
                        data.add(audioPlayStatus);
                        data.add(audioBean);
                        adapterWrapper.notifyItemChanged(Integer.parseInt((audioBean.getTag())), data);
                    }
                }
            }

            @Override
            public void onError(AudioPlayError error, AudioBean bean) {
                // On error the row is marked ERROR and rebound with a [error, bean] payload.
                chatModel.getMessages().getValue().get(Integer.parseInt(bean.getTag())).setAudioPlayStatus(AudioPlayStatus.ERROR);
                List<Object> data = new ArrayList<>();
                data.add(error);
                data.add(bean);
                adapterWrapper.notifyItemChanged(Integer.parseInt((bean.getTag())), data);
            }
        });

        // Appending a comma makes the check match whole ids: for a stored ",12,345" the text
        // ",12,345," contains ",345," but not ",45,", so a match sets the report state to already
        // reported.
        if ((ShareUtil.getUserString("REPORT_USER_ID_INFO", "") + ",").contains("," + getUid() + ",")) {
            mReportStatus = 0;
        }

        String orderId = ShareUtil.getUserString(getUid() + "show_gift_received_dialog", "");
        String ext = ShareUtil.getUserString(getUid() + "SHOW_GIFT_RECEIVED_DIALOG_EXT", "");
        if (!TextUtils.isEmpty(orderId)) {
            MessageBeanDaoUtil.getGiftMessage(inbox.getUserId(), orderId, new ResultCallBack<MessageBean>() {
                @Override
                public void result(MessageBean data) {

                }
            });
        }
        // Scrolling hides the finger hint and moves the gift overlay to follow the sent-gift
        // image.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mBinding.ivFinger.getVisibility() == View.VISIBLE) {
                    mBinding.ivFinger.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleSendGiftAnimation();
            }
        });

    }

    private void handleSendGiftAnimation() {
        // Uses the latest right-side gift holder the adapter exposes; without one there is nothing
        // to track.
        if (mAdapter.getChatItemGiftRightHolder() != null &&
                mAdapter.getChatItemGiftRightHolder() instanceof ChatItemGiftRightHolder) {
            int[] location = new int[2];
            ((ChatItemGiftRightHolder) mAdapter.getChatItemGiftRightHolder()).getImageView().getLocationOnScreen(location);//获取当前控件在屏幕中的绝对位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ivGetGift.getLayoutParams();
            // Puts the gift image 20 dp above the holder's image and the light animation 40 dp
            // above and 20 px to the left of it.
            layoutParams.topMargin = location[1] - UIUtils.dip2px(20);
            layoutParams.leftMargin = location[0];
            mBinding.ivGetGift.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBinding.lottieGetGift.getLayoutParams();
            layoutParams1.topMargin = location[1] - UIUtils.dip2px(40);
            layoutParams1.leftMargin = location[0] - 20;
            mBinding.lottieGetGift.setLayoutParams(layoutParams1);
            // A screen y of 0 is treated as the holder not being on screen, so both overlays are
            // hidden.
            if (location[1] == 0) {
                mBinding.ivGetGift.setVisibility(View.GONE);
                mBinding.lottieGetGift.setVisibility(View.GONE);
            }

        }
    }

    private void setInputHolder() {
        // Needs the inbox, so it only works once initViews has loaded it.
        mBinding.chatInputView.setUid(inbox.getUserId());
        mBinding.chatInputView.setSendMsgListener(new ChatInputView.SendMsgListener() {
            @Override
            public void onSendMsg(String msg) {
                sendMsg(msg, 0);
            }
        });
        mBinding.chatInputView.setAddListener(new ChatInputView.AddListener() {
            @Override
            public void toAddImage() {
                // Multi-select picker of up to 9 images with a camera option; the chosen
                // ImageBeans come back under REQUEST_IMAGE.
                new ImagePicker()
                        .needCamera(true)
                        .maxNum(9)
                        .pickType(ImagePickType.MULTI)
                        .start(ChatActivity.this, REQUEST_IMAGE);
            }

            @Override
            public void toAddVideo() {

            }

            @Override
            public void toSendGift() {
                sendGift(3);
            }
        });
        mBinding.chatInputView.setInterceptListener(new ChatInputView.InterceptListener() {
            @Override
            public void payIntercept() {
                // Marks a pay trip so the next onResume polls the VIP level.
                setPayFlag(true);
                PayInterceptH5Activity.openVIP(ChatActivity.this, 1, inbox.getUserId());
            }

            @Override
            public void transparentIntercept() {
            }
        });
        mBinding.chatInputView.setRecordListener(new ChatInputView.RecordListener() {
            @Override
            public void onComplete(String mLocalPath, long duringTime) {
                sendVoice(mLocalPath, duringTime, 0);
            }

            @Override
            public void onClickVoice(boolean b) {
                // Requests recording permission only when the voice button is switched on; the
                // result goes to onRequestPermissionsResult under PERMISSION_CODE.
                if (b) {
                    RecorderHelper.getmInstances().requestPermission(ChatActivity.this, PERMISSION_CODE);
                }
            }
        });
        mBinding.chatInputView.setAssistantListener(new ChatInputView.AssistantListener() {
            @Override
            public void onClickMatchGirl() {
                // Ignores taps within 1 s of the last one, and does nothing until a button status
                // has been fetched.
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }

                if (mMatchGoBtnStatusResponse == null) {
                    return;
                }
                // Analytics receives the button status minus 1; statuses 1 and 3 only show the
                // server's tip, while 2 and 4 ask a question through mgAskQuestion.
                UmsAgentApiManager.clickMG(inbox.getUserId(), mMatchGoBtnStatusResponse.getBtnStatus() - 1);
                switch (mMatchGoBtnStatusResponse.getBtnStatus()) {
                    case 1:
                    case 3:
                        ToolsUtil.showTips(mMatchGoBtnStatusResponse.getTopis());
                        break;
                    case 2:
                    case 4:
                        chatModel.mgAskQuestion(getUid());
                        break;
                }
            }

            @Override
            public void onClickAssistantChat() {
                UmsAgentApiManager.clickChatHelper(inbox.getUserId(), UserUtil.getUserSex() == 0 ? 1 : 0);
                // Men who are not VIP are sent to the VIP page with source 11 instead of the
                // assistant; women always get the assistant.
                if (UserUtil.isMan()) {
                    if (!UserUtil.isVip()) {
                        PayInterceptH5Activity.openVIP(ChatActivity.this, 11, inbox.getUserId());
                    } else {
                        addAssistantChat();
                    }
                } else {
                    addAssistantChat();
                }
                mBinding.chatInputView.hideAllExtra();
            }
        });

    }


    public void sendMsg(String text, int messageSource) {

        // Hides the assistant panel before sending, so it does not stay open over the new message.
        if (mAssistantManChatHolder != null &&
                mAssistantManChatHolder.getRootView().getVisibility() == View.VISIBLE) {
            mAssistantManChatHolder.getRootView().setVisibility(View.GONE);
        }

        // Each send observes its own LiveData from ChatModel; status 0 needs no handling here.
        chatModel.sendMsg(inbox, text, messageSource).observe(this, new Observer<UploadMediaResponse>() {
            @Override
            public void onChanged(@Nullable UploadMediaResponse uploadMediaResponse) {
                if (uploadMediaResponse.getStatus() != 0) {
                    // Status -90130 keeps the returned ids and opens the phone-mark screen with
                    // type 3, and the messages are resent when it returns RESULT_OK.
                    if (uploadMediaResponse.getStatus() == -90130) {
                        mCacheIds = uploadMediaResponse.getIds();
                        PhoneMarkActivity.openActivity(ChatActivity.this, 3, PHONE_MARK_CODE);
                    } else if (uploadMediaResponse.getStatus() == STATUS_SINGAL_ERR_CODE) {
                        // Message type 1 marks the intercept as coming from a text send, so the
                        // row carries that type in its ext.
                        uploadMediaResponse.setMsgType(1);
                        addSigalInterceptHolder(uploadMediaResponse, text);
                    }
                }

            }
        });

    }

    private void addSigalInterceptHolder(@NonNull UploadMediaResponse uploadMediaResponse, String text) {
        // Builds a local-only row: the sender is set to the peer, the content is the unsent text,
        // and the ext holds the whole response as JSON including the msgType set by the caller (1
        // text, 2 voice, 3 image).
        bean = new MessageBean();
        ConfigMessage_MessageType messageType = new ConfigMessage_MessageType();
        messageType.setViewStyle("-101201301");
        bean.setMessageType(messageType);
        bean.setSendId(inbox.getUserId());
        bean.setContent(text);
        String ext = JSON.toJSONString(uploadMediaResponse);
        bean.setExt(ext);
        // Appended at the end now; because it is also kept in bean, the messages observer
        // re-inserts it after the last failed message on every refresh, and each new intercept
        // replaces the previous one in bean.
        mAdapter.addMessageBean(mAdapter.getItemCount(), bean);
    }


    private void sendVoice(String mLocalPath, long duringTime, int messageSource) {
        chatModel.sendVoice(inbox, mLocalPath, duringTime, messageSource).observe(this, new Observer<UploadMediaResponse>() {
            @Override
            public void onChanged(@Nullable UploadMediaResponse uploadMediaResponse) {
                if (uploadMediaResponse.getStatus() != 0) {
                    // Same handling as sendMsg, but the phone-mark screen gets type 5 and the
                    // intercept row is marked as voice with no text.
                    if (uploadMediaResponse.getStatus() == -90130) {
                        mCacheIds = uploadMediaResponse.getIds();
                        PhoneMarkActivity.openActivity(ChatActivity.this, 5, PHONE_MARK_CODE);
                    } else if (uploadMediaResponse.getStatus() == STATUS_SINGAL_ERR_CODE) {
                        uploadMediaResponse.setMsgType(2);
                        addSigalInterceptHolder(uploadMediaResponse, null);
                    }
                }

            }
        });

    }

    private void addAssistantChat() {
        // The assistant panel is created once, centered horizontally in layoutAssistant, and each
        // text it produces replaces the input content.
        if (mAssistantManChatHolder == null) {
            mAssistantManChatHolder = new AssistantManHolder();
            mAssistantManChatHolder.setClickCloseListener(new AssistantManHolder.OnClickCloseListener() {
                @Override
                public void onClickClose() {
                }
            });
            mAssistantManChatHolder.setTextChangeListener(new AssistantManHolder.OnTextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    mBinding.chatInputView.setContent(text);
                }
            });
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            layoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            mBinding.layoutAssistant.addView(mAssistantManChatHolder.getRootView(), layoutParam);
        }
        // Refreshes the panel with the current inbox each time it is shown.
        mAssistantManChatHolder.setData(inbox);
        mAssistantManChatHolder.getRootView().setVisibility(View.VISIBLE);
    }

    public String getUid() {
        // Returns an empty string before the inbox is loaded, so callers get no null.
        if (inbox == null) {
            return "";
        }
        return inbox.getUserId();
    }

    private AnimatorSet getGiftAnimatorSet;

    private void initGetGiftAnim() {
        // Keyframes are spread evenly over 3 s: X goes 0, 0, -100 dp, -200 dp and Y goes 0, +20
        // dp, -100 dp, -180 dp, so the image dips, then flies up and left.
        ObjectAnimator oaTranslationX = ObjectAnimator.ofFloat(mBinding.ivGetGift, "translationX", 0.0f, 0f, -UIUtils.dip2px(100), -UIUtils.dip2px(200));
        ObjectAnimator oaTranslationy = ObjectAnimator.ofFloat(mBinding.ivGetGift, "translationY", 0.0f, UIUtils.dip2px(20), -UIUtils.dip2px(100), -UIUtils.dip2px(180));

        // Scale grows to 1.2, holds through the middle keyframes and drops to 0 on the last one,
        // so the image shrinks away as it leaves.
        ObjectAnimator oaScaley = ObjectAnimator.ofFloat(mBinding.ivGetGift, "scaleY", 1.0f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f, 0.0f);
        ObjectAnimator oaScalex = ObjectAnimator.ofFloat(mBinding.ivGetGift, "scaleX", 1.0f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f, 0.0f);

        getGiftAnimatorSet = new AnimatorSet();
        getGiftAnimatorSet.setDuration(3000);
        getGiftAnimatorSet.playTogether(oaTranslationX, oaTranslationy, oaScaley, oaScalex);
        // Hides the image and shows the received toast when the fly-out ends.
        getGiftAnimatorSet.addListener(new AnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.ivGetGift.setVisibility(View.GONE);
                ToolsUtil.showToast("她已收到礼物");
            }
        });
        mBinding.lottieGetGift.setImageAssetsFolder("getgiftanim/");
        mBinding.lottieGetGift.setAnimation("light.json");
        // The light animation plays first; when it ends, the fly-out set starts and the light view
        // is hidden.
        mBinding.lottieGetGift.addAnimatorListener(new AnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getGiftAnimatorSet != null) {
                    getGiftAnimatorSet.start();
                }
                mBinding.lottieGetGift.setVisibility(View.GONE);
            }
        });
    }

    //发送礼物
    private void sendGift(int sendGiftSource) {
        // Opens the gift dialog for this peer with the given source; 3 is used from the input
        // view's gift button.
        GiftDialog giftDialog = GiftDialog.newInstant(sendGiftSource, inbox.getUserId());
        if (!giftDialog.isAdded()) {
            giftDialog.show(getSupportFragmentManager());
        }
    }

    private void addFooter() {
        // A blank 80 dp footer view that the wrapper draws after the last message.
        View footer = new View(this);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(80)));
        footer.setBackgroundColor(0);
        adapterWrapper.addFootView(new BaseFooterHolder(footer));
    }


    private PopupMenu mPopupMenu;
    private ReportStatusResponse reportBean;

    private void goReport() {
        // Syncs the menu with the current state before acting, so the menu shows the state the
        // action used.
        mPopupMenu.setReportStatus(mReportStatus);
        switch (mReportStatus) {
            case 0: //已经被举报
                // Uses the server's message when a report response is available and a fixed text
                // otherwise; the same applies to the limit case below.
                ToolsUtil.showToast(reportBean != null ? reportBean.getReportMsg() : "举报已提交");
                break;
            case 1: //没有被举报
                ReportActivity.openActivity(this, inbox.getUserId(), 0);
                break;
            case 2: //超出次数限制
                ToolsUtil.showToast(reportBean != null ? reportBean.getReportMsg() : "已达今日举报次数上限");
                break;
        }
    }


    private void showGiftSendedDialog(String orderId) {

        // An empty token means no pending order, and Constant.cachedToken is left as it is.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Constant.cachedToken = "";
    }

    /**
     * Status 1 or 2 already means followed, so nothing is sent. The avatar prompt is requested
     * only after the follow has succeeded.
     */
    private void follow() {
        if (mFollowStatus != 1 && mFollowStatus != 2) {
            // Follow source 3; on success the local state becomes 1, the label and menu are
            // updated, and men may be prompted to upload an avatar.
            mFollowedModel.follow(inbox.getUserId(), 3).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse listResponse) {
                    if (listResponse != null && listResponse.getStatus() == 0) {
                        mFollowStatus = 1;
                        changeFollowStatus();
                        if (mPopupMenu != null) {
                            mPopupMenu.setFollowStatus(mFollowStatus);
                        }
                        Map<String, String> param = new HashMap<>();
                        param.put("touserid", inbox.getUserId());
                        // Analytics records the opposite of the current user's sex as the target's
                        // sex.
                        param.put("tousersex", UserInfoCache.getInstance().getUserInfo().getSex() == 0 ? "1" : "0");
                        UmsAgentApiManager.sendEvent("xqPageMoreAttentionClick", param);
                        showInterceptUploadDialog();
                    } else if (listResponse != null) {
                        // A failed follow only shows the server's message and leaves the state
                        // unchanged.
                        ToolsUtil.showToast(listResponse.getToastMsg());
                    }
                }
            });
        }
    }

    /**
     * 改变关注状态
     */
    private void changeFollowStatus() {
        // Statuses 1 and 2 show the followed text and disable the label; -1 hides it; any other
        // value shows the follow text.
        mBinding.tvFollowStatus.setVisibility(View.VISIBLE);
        if (mFollowStatus == 1 || mFollowStatus == 2) {
            mBinding.tvFollowStatus.setText("已关注");
            mBinding.tvFollowStatus.setEnabled(false);
        } else if (mFollowStatus == -1) {
            mBinding.tvFollowStatus.setVisibility(View.GONE);
        } else {
            mBinding.tvFollowStatus.setText("关注");
        }
    }

    private void showInterceptUploadDialog() {
        // Only men are checked; an icon status of -1 or -2 shows a dialog offering to upload an
        // avatar.
        if (UserUtil.isMan()) {
            FavorGradeModel favorModel = ViewModelProviderHelper.of(this, FavorGradeModel.class);
            favorModel.getUserIconState().observe(this, new Observer<UserInfoBean>() {
                @Override
                public void onChanged(@Nullable UserInfoBean value) {
                    int iconStatus = value.getIconStatus();
                    if (iconStatus == -1 || iconStatus == -2) {
                        ContentOneButtonDialog dialogCommon = ContentOneButtonDialog.newInstance(ContentOneButtonDialog.createBundle("关注成功", "立即上传", ""));
                        // Builds the dialog text with only the middle phrase colored.
                        CharSequence builder = new SpanUtils()
                                .append("有头像的小哥哥，更容易")
                                .append("引起对方的注意")
                                .setForegroundColor(Color.parseColor("#E3618A"))
                                .append("\n")
                                .append("哟~")
                                .create();
                        dialogCommon.setContentText(builder);
                        dialogCommon.setCancelableOutside(true);
                        dialogCommon.setListener(new CommonDialogListener() {
                            @Override
                            public void onConfirm(DialogFragment dialog) {
                                //马上上传
                                SettingUploadHeadActivity.openActivity(ChatActivity.this, 11);
                                UmsAgentApiManager.clickUploadAvatarsGuide(4);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogFragment dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialogCommon.setContentGravity(Gravity.CENTER);
                        dialogCommon.setShowClose(true);
                        dialogCommon.show(getSupportFragmentManager());
                        // The guide is counted as shown only when the dialog is actually
                        // displayed.
                        UmsAgentApiManager.showUploadAvatarsGuide(4);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on tv_nick_name and tv_intercept are registered in initEvents but have no case
        // here, so they do nothing in this method.
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_follow_status:
                follow();
                break;
            case R.id.iv_mode_change:
                changeMode();
                break;
            case R.id.tv_my_intercept:
                // Opens the VIP page with source 11 and sets the pay flag so the level is polled
                // on return.
                PayInterceptH5Activity.openVIP(ChatActivity.this, 11, inbox.getUserId());
                UmsAgentApiManager.clickFfljs(inbox.getUserId());
                setPayFlag(true);
                break;
        }

    }

    /**
     * 切换模式
     */
    private void changeMode() {
        // Analytics records the role mode in effect before the switch.
        UmsAgentApiManager.patternChange(inbox.getUserId(), UserUtil.getUser().getRoleMode());
        // From role-play mode a dialog is shown first; from any other mode the switch is requested
        // at once.
        if (UserUtil.isRolePlayMode()) {
            ContentTwoButtonDialog dialog = ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("取消", "确定切换", Constant.giftModeTipHtml));
            dialog.setListener(new CommonDialogListener() {
                @Override
                public void onConfirm(DialogFragment dialog) {
                    dialog.dismiss();
                    UmsAgentApiManager.patternChangeChoice(inbox.getUserId(), 1);
                }

                @Override
                public void onCancel(DialogFragment dialog) {
                    dialog.dismiss();
                    // The switch request is made from the onCancel callback, logged as choice 0;
                    // onConfirm only dismisses the dialog and logs choice 1.
                    requestChangeMode();
                    UmsAgentApiManager.patternChangeChoice(inbox.getUserId(), 0);
                }
            });
            dialog.setContentGravity(Gravity.CENTER);
            dialog.setCancelableOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else {
            requestChangeMode();
        }
    }

    private void requestChangeMode() {
        // Shows a loading dialog for the request; this observer does not dismiss it.
        LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
        chatModel.changeMode().observe(this, new Observer<RoleChangeModeResponse>() {
            @Override
            public void onChanged(@Nullable RoleChangeModeResponse roleChangeModeResponse) {
                if (roleChangeModeResponse != null) {
                    // Only the role mode is set on the new User before syncing, and the server's
                    // tip replaces Constant.giftModeTipHtml for the next switch dialog.
                    User user = new User();
                    user.setRoleMode(roleChangeModeResponse.getModeType());
                    UserUtil.syncUserInfo(user);
                    Constant.giftModeTipHtml = roleChangeModeResponse.getRolePlayTip();
                    resetMode();
                }
            }
        });
    }

    /**
     * 重置模式相关信息
     */
    private void resetMode() {
        // Men, or a mode change of 0, get a centered title with no switch and no progress header.
        if (UserUtil.isMan() || mRoleplayModeChange == 0) {
            mBinding.tvNickName.setPadding(0, 0, 0, 0);
            mBinding.tvNickName.setGravity(Gravity.CENTER);
            mBinding.ivModeChange.setVisibility(View.GONE);
            if (mChatRolePlayingProgressHolder != null) {
                mChatRolePlayingProgressHolder.getRootView().setVisibility(View.GONE);
            }
        } else {
            // Role-play-capable chats push the title down 4 dp and show the switch icon for the
            // current mode.
            mBinding.tvNickName.setPadding(0, UIUtils.dip2px(4), 0, 0);
            mBinding.tvNickName.setGravity(Gravity.CENTER_HORIZONTAL);
            mBinding.ivModeChange.setVisibility(View.VISIBLE);
            if (UserUtil.isRolePlayMode()) {
                mBinding.ivModeChange.setImageResource(R.mipmap.icon_mode_role_playing);
                addRolePlayingHolder();
            } else {
                mBinding.ivModeChange.setImageResource(R.mipmap.icon_mode_normal);
                if (mChatRolePlayingProgressHolder != null) {
                    mChatRolePlayingProgressHolder.getRootView().setVisibility(View.GONE);
                }
                // Normal mode removes the 79 dp top margin that the role-play header adds.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.recyclerView.getLayoutParams();
                layoutParams.topMargin = UIUtils.dip2px(0);
                mBinding.recyclerView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 添加角色扮演头部
     */
    private void addRolePlayingHolder() {
        // The progress header is added once; it uses the cached progress if ChatModel has one and
        // otherwise requests it, and the progress observer fills it in later.
        if (mChatRolePlayingProgressHolder == null) {
            mChatRolePlayingProgressHolder = new ChatRolePlayingProgressHolder(this);
            mBinding.layoutRolePlaying.addView(mChatRolePlayingProgressHolder.getRootView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (chatModel != null) {
                if (chatModel.getRoleplayProgress().getValue() != null) {
                    mChatRolePlayingProgressHolder.setData(chatModel.getRoleplayProgress().getValue());
                } else {
                    chatModel.roleplayProgress(inbox.getUserId());
                }
            }
        }
        mChatRolePlayingProgressHolder.getRootView().setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.recyclerView.getLayoutParams();
        // Shifts the list down 79 dp so the header does not cover the first messages.
        layoutParams.topMargin = UIUtils.dip2px(79);
        mBinding.recyclerView.setLayoutParams(layoutParams);
    }

    private int getCloseNumber() {

        // The preference holds JSON with the date in "yyyy-M-d" form and the count for that date.
        String tempString = ShareUtil.getUserString("MAN_COLSE_CHAT_NUMBER", "");

        // With no saved entry, the current count (1 on a fresh screen) is saved with today's date
        // and returned.
        if (StringUtils.isEmpty(tempString)) {
            FraudShowStateBean fraudShowStateBean = new FraudShowStateBean();
            fraudShowStateBean.setCurrentTime(new SimpleDateFormat("yyyy-M-d").format(new Date()));
            fraudShowStateBean.setNumber(closeNumber);

            JSONObject json = new JSONObject();
            ShareUtil.saveUserString("MAN_COLSE_CHAT_NUMBER", JSONObject.toJSONString(fraudShowStateBean));

            return closeNumber;
        } else {

            // The entry was written with fastjson and is read back with Gson into the same bean
            // type.
            Gson gson = new Gson();
            FraudShowStateBean mBean = gson.fromJson(tempString, FraudShowStateBean.class);

            if (mBean != null) {
                String dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());
                int number = mBean.getNumber();
                // A count saved today is reused; one saved on another day is not loaded, so the
                // count falls back to the field's starting value.
                if (mBean.getCurrentTime().equals(dateString)) {

                    closeNumber = number;
                    return closeNumber;
                } else {
                    return closeNumber;
                }

            }

        }

        return closeNumber;
    }


    private void fastBlindDateQa() {
        // Only men see the blind-date question, and only when a saved question exists for this
        // peer.
        if (!UserUtil.isMan()) {
            return;
        }
        String response = ShareUtil.getUserString("FAST_BLIND_DATE_LAST_QA" + inbox.getUserId(), "");
        if (TextUtils.isEmpty(response)) {
            return;
        }

        // Rebuilds the saved question from JSON and shows it as a holder at the bottom of the
        // screen.
        mUser1v1Drama = JSON.parseObject(response, GetUser1v1DramaResponse.class);
        mChatFastBlindDateQaHolder = new ChatFastBlindDateQaHolder(this);
        mChatFastBlindDateQaHolder.setFastBlindDateQaListener(new ChatFastBlindDateQaHolder.FastBlindDateQaListener() {
            @Override
            public void onChoose(String content, int position) {
                // The answer is taken from the first question and the first answer of the chosen
                // answer group, where position picks the group.
                chatModel.selectAnswerInMsgBox(content, mUser1v1Drama.getId(),
                        mUser1v1Drama.getBaseQuestionList().get(0).getQuestionId(),
                        mUser1v1Drama.getBaseQuestionList().get(0).getAnswerGroups().get(position).getAnswerList().get(0).getId()).observe(ChatActivity.this, new Observer<SelectAnswerInMsgBoxResponse>() {
                    @Override
                    public void onChanged(@Nullable SelectAnswerInMsgBoxResponse selectAnswerInMsgBoxResponse) {
                        // Once an answer is accepted, the saved question is cleared, the holder
                        // removed and the list's bottom margin reset.
                        ShareUtil.saveUserString("FAST_BLIND_DATE_LAST_QA" + inbox.getUserId(), "");
                        mBinding.layoutBottom.removeView(mChatFastBlindDateQaHolder.getRootView());
                        mUser1v1Drama = null;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.recyclerView.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        mBinding.recyclerView.setLayoutParams(layoutParams);

                    }
                });
            }

            @Override
            public void onTimeOver() {
                // A timeout cleans up the same way and also stores a local message of type "10007"
                // saying time ran out.
                ShareUtil.saveUserString("FAST_BLIND_DATE_LAST_QA" + inbox.getUserId(), "");
                mBinding.layoutBottom.removeView(mChatFastBlindDateQaHolder.getRootView());
                mUser1v1Drama = null;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.recyclerView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mBinding.recyclerView.setLayoutParams(layoutParams);
                MessageBean messageBean = chatModel.createSendMsg("10007", "你长时间没有选择答案，答题已经超时结束", 0, "");
                MessageBeanDaoUtil.insertMessage(messageBean, new ResultCallBack<long[]>() {
                    @Override
                    public void result(long[] data) {

                    }
                });
            }
        });
        mChatFastBlindDateQaHolder.setData(mUser1v1Drama);
        mBinding.layoutBottom.addView(mChatFastBlindDateQaHolder.getRootView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.recyclerView.getLayoutParams();
        // Raises the list's bottom edge by 160 dp so the question holder does not cover messages.
        layoutParams.bottomMargin = UIUtils.dip2px(160);
        mBinding.recyclerView.setLayoutParams(layoutParams);
        UmsAgentApiManager.show1v1MessageDetailChoice();

    }

    private MatchGoBtnStatusResponse mMatchGoBtnStatusResponse;
    private Disposable mMGDisposable;

    private void addMatchGoHolder(boolean isClick) {
        if (mMatchGoBtnStatusResponse != null) {
            // The input view always gets the latest button status, whatever the branch below.
            mBinding.chatInputView.setMgStatus(mMatchGoBtnStatusResponse.getBtnStatus());
            // Status 2 shows, for non-VIP users only, a notify once per peer; the flag is stored
            // under the bare peer id and is set when the notify actually appears.
            if (mMatchGoBtnStatusResponse.getBtnStatus() == 2) {
                if (!UserUtil.isVip()) {
                    if (!ShareUtil.getUserBoolean(getUid(), false)) { //没有弹出过
                        // A timer still pending means a notify is already scheduled, so another is
                        // not queued.
                        if (mMGDisposable != null && !mMGDisposable.isDisposed()) {
                            return;
                        }
                        // Shows the notify 3 s after the status arrives and hides it 3 s later.
                        mMGDisposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long o) throws Exception {
                                        mMGDisposable = null;
                                        ShareUtil.saveUserBoolean(inbox.getUserId(), true);
                                        mBinding.chatInputView.setMgNotifyText(mMatchGoBtnStatusResponse.getTopis());
                                        UIUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                removeMgNotify();
                                            }
                                        }, 3000);
                                    }
                                });
                    }
                }
            } else if (isClick) {
                // Other statuses only react to an explicit click, and only status 4 shows the
                // server's tip.
                if (mMatchGoBtnStatusResponse.getBtnStatus() == 4) {
                    ToolsUtil.showTips(mMatchGoBtnStatusResponse.getTopis());
                }
            }

        }
    }

    public void timerStart(long millisInFuture) {
        // Cancels any running countdown first, so only one timer ever controls the fraud banner.
        timerCancel();
        timer = new CountDownTimer(millisInFuture, 1000) {

            // Ticks are ignored; only the finish matters, and it hides the banner.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mBinding.layoutFraud.setVisibility(View.GONE);
            }
        };
        timer.start();
    }


    /**
     * Set before the VIP pay page opens; reloadVipLevel reads and clears it on the next resume.
     */
    private boolean isPayVip;

    private void initFraudLayout() {

        // The preference holds JSON with the peer id, a show flag ("1" still to show, "0" already
        // shown) and the date in "yyyy-M-d" form.
        String tempString = ShareUtil.getUserString("FRAUD_TEXT_SHOW_STATE", "");

        // With no saved entry, this peer is recorded with flag "1" and nothing is shown; the
        // banner can first appear in a chat with a different peer.
        if (StringUtils.isEmpty(tempString)) {
            FraudShowStateBean fraudShowStateBean = new FraudShowStateBean();
            fraudShowStateBean.setUserId(inbox.getUserId());
            fraudShowStateBean.setIsShowFraudLayout("1");
            fraudShowStateBean.setCurrentTime(new SimpleDateFormat("yyyy-M-d").format(new Date()));

            JSONObject json = new JSONObject();
            ShareUtil.saveUserString("FRAUD_TEXT_SHOW_STATE", JSONObject.toJSONString(fraudShowStateBean));
            return;

        } else {

            Gson gson = new Gson();
            FraudShowStateBean mBean = gson.fromJson(tempString, FraudShowStateBean.class);

            if (mBean != null) {
                String dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());
                // On the saved date, the banner shows only if the flag is still "1" and the peer
                // differs from the one recorded, so it appears at most once per day.
                if (mBean.getCurrentTime().equals(dateString)) {

                    if (mBean.getIsShowFraudLayout().equals("0")) {
                        return;
                    } else {

                        if (mBean.getUserId().equals(inbox.getUserId())) {
                            return;
                        } else {
                            {
                                mBinding.layoutFraud.setVisibility(View.VISIBLE);
                                // Saves flag "0" before loading the tips, so reopening any chat
                                // that day does not show the banner again.
                                mBean.setIsShowFraudLayout("0");
                                JSONObject json = new JSONObject();
                                ShareUtil.saveUserString("FRAUD_TEXT_SHOW_STATE", JSONObject.toJSONString(mBean));
                                {

                                    chatModel.getFraudText().observe(this, new Observer<FraudTextBean>() {
                                        @Override
                                        public void onChanged(@Nullable FraudTextBean o) {
                                            // Scrolls the fetched tips in the marquee and hides
                                            // the banner after 60 s.
                                            mBinding.marqueeFraud.startWithList(o.getTipsList());
                                            timerStart(1000 * 60);
                                        }
                                    });
                                }

                            }


                        }

                    }


                } else {
                    // A different day clears the entry and runs again, which takes the empty-entry
                    // branch and records this peer.
                    ShareUtil.saveUserString("FRAUD_TEXT_SHOW_STATE", "");
                    initFraudLayout();
                }

            }

        }

        // The close listener is only attached on paths that do not return early, which include the
        // branch that shows the banner.
        mBinding.ivCloseFraud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.layoutFraud.setVisibility(View.GONE);
            }

        });
    }

    private void rolePlayingDialog() {
        // Needs role play to be available, and shows the guide once per account and only to women.
        if (mRoleplayModeChange == 0) {
            return;
        }
        if (ShareUtil.getUserBoolean("IS_SHOW_ROLE_PLAYING", true) && !UserUtil.isMan()) {
            ShareUtil.saveUserBoolean("IS_SHOW_ROLE_PLAYING", false);
            RolePlayingGuideDialog dialog = new RolePlayingGuideDialog();
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(int dismiss) {
                    // When the guide closes and the user is not in role-play mode, the mode switch
                    // flow starts.
                    if (!UserUtil.isRolePlayMode()) {
                        changeMode();
                    }
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Saved blind-date question being shown; cleared when it is answered or times out.
     */
    private GetUser1v1DramaResponse mUser1v1Drama;

    @Override
    protected void initDataObserver() {
        // Without an inbox nothing can load, so the activity closes before any ViewModel is
        // created.
        if (inbox == null) {
            finish();
            return;
        }
        otherSpaceModel = ViewModelProviderHelper.of(this, OtherSpaceModel.class);
        mBinding.tvNickName.setText(inbox.getNickName());
        mBinding.tvUserNickName.setText(inbox.getNickName());
        mFollowedModel = ViewModelProviderHelper.of(this, FollowedModel.class);
        chatModel = ViewModelProviderHelper.of(this, ChatModel.class);
        mReportModel = ViewModelProviderHelper.of(this, ReportModel.class);
        mUserModel = ViewModelProviderHelper.of(this, SettingUserInfoModel.class);
        mDistanceModel = ViewModelProviderHelper.of(this, RequestDistanceModel.class);
        chatModel.setInbox(inbox);
        mDistanceModel.getDistanceLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                // When distances arrive, the distance for this peer is read from the shared
                // provider instead of from the response.
                String userDistance = SystemUserLocProvider.getInstance().getUserDistance(getUid());
                setDistance(userDistance);
            }
        });
        mUserModel.getBatchUserInfoLiveData().observe(this, new Observer<BatchUserVipLevelResponse>() {
            @Override
            public void onChanged(@Nullable BatchUserVipLevelResponse response) {
                // A new VIP level for this peer is written into the inbox and Constant.countMap,
                // so later chats with the peer skip the query.
                Map<String, Integer> vipInfo = response.getVipInfo();
                if (vipInfo != null) {
                    Integer integer = vipInfo.get(getUid());
                    if (integer != null) {
                        inbox.setVipLevel(integer);
                        adapterWrapper.notifyDataSetChanged();
                        Constant.countMap.put(getUid(), integer);
                    }
                }
            }
        });
        // Uses the cached VIP level when present and queries the server only on a miss.
        Integer integer = Constant.countMap.get(getUid());
        if (integer == null) {
            mUserModel.queryVipLevel(getUid());
        } else {
            inbox.setVipLevel(integer);
        }
        // Shows the distance only if the provider allows it for this peer; a cached value is used,
        // and otherwise it is fetched and shown by the distance observer.
        if (inbox != null && SystemUserLocProvider.getInstance().isShowDistance(getUid())) {
            String userDistance = SystemUserLocProvider.getInstance().getUserDistance(inbox.getUserId());
            if (!TextUtils.isEmpty(userDistance)) {
                setDistance(userDistance);
            } else {
                mDistanceModel.getUsersDistance(inbox.getUserId());
            }
        }

        // A send time of 0 means the inbox was built from just id, name and icon, so the full
        // inbox is fetched.
        if (inbox.getSendTime() == 0) {
            requestMessageInbox();
        }

        chatModel.getMessages().observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(List<MessageBean> value) {
                if (value == null) {
                    return;
                }
                // Replaces the adapter data with the full list, and every extra row below is added
                // again on each refresh.
                mAdapter.setmData(value);
                if (bean != null) {
                    // Re-inserts the pending intercept row right after the last failed message, so
                    // it stays next to the message it blocked.
                    int lastDataBySendFailPostion = mAdapter.getLastDataBySendFailPostion();
                    mAdapter.addMessageBean(lastDataBySendFailPostion + 1, bean);
                }
                // The first message's nickname replaces the title when it is not empty and differs
                // from the inbox name.
                String otherUserName = value.get(0).getNickName();
                if (!TextUtils.isEmpty(otherUserName) && !otherUserName.equals(inbox.getNickName())) {
                    mBinding.tvNickName.setText(otherUserName);
                }
                addUserCardInfoHolder();
                adapterWrapper.notifyDataSetChanged();
                ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(value.size() - 1, 0);
                getDecorationTimes(value);
                handleInputState();
                noHeadIntercept();
                updateUnreadCount();
                // A newest message from the peer makes the match button status refresh.
                MessageBean messageBean = value.get(value.size() - 1);
                if (!messageBean.isSendFromSelf()) {
                    getMgBtnStatus();
                }
                // May override the scroll above by jumping to the newest message marked with
                // returnExt.
                handleReturnMessage(value, messageBean);

            }
        });

        chatModel.getSendState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // ChatModel posts the list position whose send state changed, and only that row is
                // rebound.
                adapterWrapper.notifyItemChanged(integer);
            }
        });
        chatModel.getBuyVipData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Sets the pay flag before opening the VIP page, so the level is re-polled on
                // return.
                isPayVip = true;
                PayInterceptH5Activity.openVIP(ChatActivity.this, 1, inbox.getUserId());
                ToolsUtil.showToast("升级尊贵会员，立刻心动畅聊！");
            }
        });
        chatModel.requestAllMsg("" + inbox.getUserId());
        // Asks for the user's own VIP level once here; reloadVipLevel repeats this after payment.
        mUserModel.getUserLevel();
        mUserModel.getUserLevelData().observe(this, new Observer<UserVipLevelResponse>() {
            @Override
            public void onChanged(@Nullable UserVipLevelResponse response) {
                // When the level differs from the stored one, the poll stops, the new level is
                // synced and the input bar and list are refreshed.
                if (UserUtil.getUserVipLevel() != response.getVipLevel()) {
                    disposable();
                    User user = new User();
                    user.setVipLevel(response.getVipLevel());
                    UserUtil.syncUserInfo(user);
                    handleInputState();
                    adapterWrapper.notifyDataSetChanged();
                }
                // Location rows check again whether their VIP-only content may be shown.
                if (mAdapter.getmViewHolder() != null) {
                    if (mAdapter.getmViewHolder() instanceof ChatItemLocationLeftHolder) {
                        ((ChatItemLocationLeftHolder) mAdapter.getmViewHolder()).judgeVipIsShow();
                    }
                }

                // The pay banner is hidden for known peers, for women and for any VIP level above
                // 0; otherwise it shows unless ToolsUtil.isUnInterceptFid() is true.
                if (UserUtil.isKnownUser(Long.parseLong(getUid())) || !UserUtil.isMan() || response.getVipLevel() != 0) {
                    mBinding.layoutPayIntercept.setVisibility(View.GONE);
                } else {
                    if (!ToolsUtil.isUnInterceptFid()) {
                        mBinding.layoutPayIntercept.setVisibility(View.VISIBLE);
                        mBinding.tvIntercept.setText(response.getPayInterception());
                        UmsAgentApiManager.showFfljs();
                        // Gives the banner content a listener so taps inside it do not pass
                        // through.
                        mBinding.layoutInterceptContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            }
        });
        mFollowedModel.getFollowStatus(inbox.getUserId());
        mFollowedModel.getFollowStatusLivaData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (mPopupMenu != null) {
                    mPopupMenu.setFollowStatus(mFollowStatus);
                }
                // Stores the new follow state and redraws the label.
                mFollowStatus = integer;
                changeFollowStatus();
            }
        });
        chatModel.getAssistantData().observe(this, new Observer<AssistantDetailResponse>() {
            @Override
            public void onChanged(@Nullable AssistantDetailResponse assistantDetailResponse) {

            }
        });
        mReportModel.getResponseMutableLiveData().observe(this, new Observer<ReportStatusResponse>() {
            @Override
            public void onChanged(@Nullable ReportStatusResponse reportStatusResponse) {
                if (mPopupMenu != null) {
                    mPopupMenu.setReportStatus(reportStatusResponse.getReportStatus());
                }
                // Stores the server's report state and its message, then acts on the state through
                // goReport.
                mReportStatus = reportStatusResponse.getReportStatus();
                reportBean = reportStatusResponse;
                goReport();
            }
        });
        handleInputState();
        taskModel = ViewModelProviderHelper.of(this, TaskModel.class);
        taskModel.getmCompleteTaskData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                // Success marks the notification task complete, so checkNoticeTask stops
                // requesting it.
                if (baseResponse.getStatus() == 0) {
                    ShareUtil.saveUserBoolean("COMPLETE_NOTICE_TASK", true);
                } else {
                    ToolsUtil.showToast(baseResponse.getToastMsg());
                }
            }
        });
        chatModel.getRoleplayProgress().observe(this, new Observer<RoleplayProgressResponse>() {
            @Override
            public void onChanged(@Nullable RoleplayProgressResponse roleplayProgressResponse) {
                // Progress is shown only once the role-play header exists; addRolePlayingHolder
                // reads the cached value when it creates the header.
                if (roleplayProgressResponse != null && mChatRolePlayingProgressHolder != null) {
                    mChatRolePlayingProgressHolder.setData(roleplayProgressResponse);
                }
            }
        });
        chatModel.roleplayProgress(inbox.getUserId());
        chatModel.getRoleplayModeLiveData().observe(this, new Observer<RoleplayModeResponse>() {
            @Override
            public void onChanged(@Nullable RoleplayModeResponse response) {
                // On success, a changed mode flag re-lays out the title and header, and the
                // role-play guide may then be shown.
                if (response.getStatus() == 0) {
                    int change = response.getChange();
                    if (change != mRoleplayModeChange) {
                        mRoleplayModeChange = change;
                        resetMode();
                    }
                    rolePlayingDialog();
                }
            }
        });
        chatModel.getEvaluateLiveData().observe(this, new Observer<EvaluatingResponse>() {
            @Override
            public void onChanged(@Nullable EvaluatingResponse response) {
                if (response != null) {
                    String evaluateMsg = response.getEvaluateMsg();
                    // A non-empty message is shown as a toast and the chat closes, which ends the
                    // evaluation flow started from back.
                    if (!TextUtils.isEmpty(evaluateMsg)) {
                        ToolsUtil.showToast(evaluateMsg);
                        closeActivity();
                    }
                }
            }
        });
        // Only women request the role-play mode flag, so for men mRoleplayModeChange stays 0.
        if (!UserUtil.isMan()) {
            chatModel.roleplayMode();
        }
        initFraudLayout();
        // When the lookup keyed by the peer id finds nothing, or fails, the peer's user card is
        // requested.
        MessageBeanDaoUtil.getByMsgId(getUid(), new ResultCallBack<MessageBean>() {
            @Override
            public void result(MessageBean data) {
                if (data == null) {
                    getUserInfoCard();
                }
            }

            @Override
            public void error(Throwable e) {
                getUserInfoCard();
            }
        });
        // Marks typing status as type "1", from this user to the peer, and hands it to the input
        // view.
        inputStatusBean.setFromUserId(UserUtil.getUid());
        inputStatusBean.setToUserId(Long.parseLong(inbox.getUserId()));
        inputStatusBean.setType("1");

        if (mBinding.chatInputView != null && inputStatusBean != null) {
            mBinding.chatInputView.setInputStatusBean(inputStatusBean);
        }

        chatModel.getMgQuestionLiveData().observe(this, new Observer<MatchGoQAResponse>() {
            @Override
            public void onChanged(@Nullable MatchGoQAResponse response) {
                if (response != null) {
                    // After a question is asked, the status carried in the response replaces the
                    // cached one and is handled as a click.
                    mMatchGoBtnStatusResponse = response.getBtnStatus();
                    addMatchGoHolder(true);
                }
            }
        });
        chatModel.getMgBtnStatusLiveData().observe(this, new Observer<MatchGoBtnStatusResponse>() {
            @Override
            public void onChanged(@Nullable MatchGoBtnStatusResponse response) {
                // A fetched status replaces the cached one and is handled as a non-click update.
                mMatchGoBtnStatusResponse = response;
                addMatchGoHolder(false);
            }
        });
        getMgBtnStatus();
        otherSpaceModel.getOthersZoneBtnStatusData().observe(this, new Observer<OthersZoneBtnStatusResponse>() {
            @Override
            public void onChanged(@Nullable OthersZoneBtnStatusResponse response) {
                if (response != null) {
                    // The 1v1 entry is shown only to non-VIP users and only for button status 1 or
                    // 3; every other case hides it.
                    if (response != null && !UserUtil.isVip()) {
                        if (response.getOne2oneBtnStatus() == 1 || response.getOne2oneBtnStatus() == 3) {
                            add1v1Holder(response);
                        } else {
                            mBinding.layoutPlay1v1.setVisibility(View.GONE);
                        }
                    } else {
                        mBinding.layoutPlay1v1.setVisibility(View.GONE);
                    }
                }

            }
        });

        judgeIsShow1v1Holder();

        otherSpaceModel.getUserInfo(Long.parseLong(inbox.getUserId())).observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    // Keeps the peer's age, which is passed to FastQaActivity from the 1v1 entry.
                    userAge = userInfoBean.getAge();
                }
            }
        });

    }

    /**
     * Messages whose ext has a returnExt key, newest first, passed to the adapter on each refresh.
     */
    private List<MessageBean> returnMessageList = new ArrayList<>();
    private MessageBean lastReturnMessage;
    private int lastReturnMessagePosition;

    private void handleReturnMessage(List<MessageBean> messageBeans, MessageBean messageBean) {
        returnMessageList.clear();
        // Walks the list from newest to oldest, so the first match found is the newest marked
        // message.
        for (int i = messageBeans.size() - 1; i >= 0; i--) {
            JSONObject jsonObject = JSONObject.parseObject(messageBeans.get(i).getExt());
            if (jsonObject != null && jsonObject.get("returnExt") != null) {
                // The position is only recorded while no earlier jump is pending, so repeat
                // refreshes inside the 3 s window keep the same target.
                if (lastReturnMessage == null) {
                    lastReturnMessage = messageBeans.get(i);
                    lastReturnMessagePosition = i;
                }
                returnMessageList.add(messageBeans.get(i));
            }
        }
        mAdapter.setReturnMessageList(returnMessageList);
        scrollLastReturnMessage();
    }

    private void scrollLastReturnMessage() {
        if (lastReturnMessage != null) {
            ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastReturnMessagePosition, 0);
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastReturnMessage = null;
                    lastReturnMessagePosition = 0;

                }
            }, 3000L);
        }

    }

    /**
     * 进聊天室更新未读消息
     */
    private void updateUnreadCount() {
        if (inbox == null) {
            return;
        }
        // Sets the count to 0 in memory and in the inbox table, then tells the inbox list to
        // refresh.
        inbox.setUreadCount(0);
        MessagesInboxDaoUtil.updateUnReadCount(inbox, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer data) {
                EventBus.getDefault().post(new RefreshMessageInboxEvent());
            }
        });
    }


    private void getMgBtnStatus() {
        // Only men use the match button, so women never request it.
        if (!UserUtil.isMan()) {
            return;
        }

        // With no cached status the status is fetched now; a cached status of 1 is fetched again
        // after 1 s, and other cached statuses are kept.
        if (mMatchGoBtnStatusResponse == null) {
            chatModel.getMGBtnStatus(getUid());
        } else {
            if (mMatchGoBtnStatusResponse.getBtnStatus() == 1) {
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        chatModel.getMGBtnStatus(getUid());
                    }
                });
            }
        }
    }


    /**
     * 获取对方用户信息(名片)
     */
    private void getUserInfoCard() {
        if (UserUtil.isMan()) {
            // Only men request the card; the observer builds it only for status 0.
            chatModel.getUserIntroduce(inbox.getUserId()).observe(this, new Observer<UserIntrouduceResponse>() {
                @Override
                public void onChanged(@Nullable UserIntrouduceResponse response) {
                    if (response != null && response.getStatus() == 0) {
                        // A peer with neither interests nor posts gets no card.
                        if (CollectionUtils.isEmpty(response.getUserIntersts()) && CollectionUtils.isEmpty(response.getUgcViewList())) {
                            return;
                        }
                        userCardInfoMsg = new MessageBean();
                        userCardInfoMsg.setNickName(response.getOwnDescribe());
                        userCardInfoMsg.setContent(response.getInterestDescribe());
                        SimpleUserInfo simpleUserInfoView = response.getSimpleUserInfoView();
                        if (simpleUserInfoView != null) {
                            userCardInfoMsg.setAvatar(simpleUserInfoView.getUserIcon());
                            userCardInfoMsg.setSendId(String.valueOf(simpleUserInfoView.getUserId()));
                        }
                        String ext = JSON.toJSONString(response);
                        userCardInfoMsg.setExt(ext);
                        ConfigMessage_MessageType messageType = new ConfigMessage_MessageType();
                        // The special view style tells the adapter to draw this row as the user
                        // card; the full response travels in the ext as JSON.
                        messageType.setViewStyle("-101201120");
                        userCardInfoMsg.setMessageType(messageType);
                        addUserCardInfoHolder();
                        adapterWrapper.notifyDataSetChanged();
                        ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
                        scrollLastReturnMessage();
                    }
                }
            });
        }

    }


    private void addUserCardInfoHolder() {
        // Inserts the card at position 0 only for men, only once it has been built and only when
        // the list already has items.
        if (!UserUtil.isMan()) {
            return;
        }
        if (userCardInfoMsg == null) {
            return;
        }
        if (mAdapter.getItemCount() == 0) {
            return;
        }
        mAdapter.addMessageBean(0, userCardInfoMsg);
        UmsAgentApiManager.showVideoInfoCard();
        // Inserting at the top shifts every position, so the time headers are recomputed from the
        // adapter's data.
        getDecorationTimes(mAdapter.getData());
    }

    private void getDecorationTimes(List<MessageBean> value) {
        // Rebuilt from scratch on each call, so positions stay in step with the current list.
        times.clear();
        // Non-VIP men see a time header after gaps over 60000, everyone else after gaps over
        // 1800000, in the unit getSendTime uses.
        long timeMill = (UserUtil.isMan() && !UserUtil.isVip()) ?
                60000L : 1800000L;
        for (int i = 0; i < value.size(); i++) {
            if (i > 0) {
                // Example with a 60000 threshold and send times 0, 50000, 130000: position 0
                // always gets a header, 1 does not (gap 50000), 2 does (gap 80000).
                if (value.get(i).getSendTime() - value.get(i - 1).getSendTime() > timeMill) {
                    times.append(i, value.get(i).getSendTime());
                }
            } else {
                times.append(i, value.get(i).getSendTime());
            }
        }
    }

    private void handleInputState() {
        // With the pay intercept active, the input depends on the last real message's bottom
        // state: 1 on a message this user sent shows the waiting text, and any other case opens
        // the pay intercept.
        if (chatModel.isPayIntercept()) {
            MessageBean bean = mAdapter.getLastEffectiveData();
            if (bean != null && bean.getMessageType() != null) {
                switch (bean.getMessageType().getBottomState()) {
                    case 0:
                        mBinding.chatInputView.openPayIntercept();
                        break;
                    case 1:
                        if (bean.isSendFromSelf()) {
                            mBinding.chatInputView.openTvIntercept("等待对方领取礼物");
                        } else {
                            mBinding.chatInputView.openPayIntercept();
                        }
                        break;
                    default:
                        mBinding.chatInputView.openPayIntercept();
                        break;
                }
            } else {
                mBinding.chatInputView.openPayIntercept();
            }
        } else {
            // Without an intercept the normal input is shown.
            mBinding.chatInputView.openInput();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the mask is visible, every key, including back, is consumed and ignored.
        if (mBinding.layoutMask.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through back() so the notification and evaluation checks can run before
            // closing.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }


    public int getUserAge() {
        return userAge;
    }


    @Override
    //实现OnSoftKeyboardListener接口
    public void onSoftKeyboardOpened(final int keyboardHeightInPx) {
        // Keeps the newest message in view while the keyboard takes up space.
        mBinding.recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        mBinding.chatInputView.hideAllExtra();
    }

    public void setPayFlag(boolean isVip) {
        // Despite the parameter name, this only records that a pay page was opened.
        this.isPayVip = isVip;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEvent(RefreshChatEvent event) {
        // Refreshes the inbox and messages only for this chat's peer and drops the typing
        // indicator.
        if (inbox.getUserId().equals(event.uid)) {
            requestMessageInbox();
            chatModel.requestAllMsg(inbox.getUserId());
            inputtingTimerCancel();
        }
    }

    private void requestMessageInbox() {
        chatModel.requestInbox(UserUtil.getUid() + "", inbox.getUserId())
                .observe(this,
                        new Observer<MessageInboxBean>() {
                            @Override
                            public void onChanged(@Nullable MessageInboxBean messageInboxBean) {
                                if (messageInboxBean != null) {
                                    // Keeps the VIP level already known before replacing the inbox
                                    // with the server copy.
                                    messageInboxBean.setVipLevel(inbox.getVipLevel());
                                    inbox = messageInboxBean;
                                    mAdapter.setMessageInboxBean(inbox);
                                }
                            }
                        });
    }


    @Override
    public void onSoftKeyboardClosed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fingerEvent(FingerEvent event) {
        // The finger hint is used only for entry source 4, and positions too close to the top bar
        // are ignored.
        if (mSource == 4) {
            if (event.isShow()) {
                // A y value inside the navigation bar, status bar and a 20 dp margin would put the
                // finger over the title area, so the event is dropped.
                if (event.getY() < UIUtils.getDimens(R.dimen.navigation_height) + UIUtils.getStatusBarHeight() + UIUtils.dip2px(20)) {
                    return;
                }
                mBinding.ivFinger.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.ivFinger.getLayoutParams();
                layoutParams.topMargin = event.getY();
                mBinding.ivFinger.setLayoutParams(layoutParams);
                // The hint hides on its own after 5 s unless a touch or scroll hides it first.
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBinding.ivFinger.getVisibility() == View.VISIBLE) {
                            mBinding.ivFinger.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            } else {
                if (mBinding.ivFinger.getVisibility() == View.VISIBLE) {
                    mBinding.ivFinger.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputtingEvent(InputtingEvent event) {
        if (event != null && event.getInputStatusBean() != null) {
            // Removes any current indicator first, so at most one is shown and the timeout
            // restarts.
            inputtingTimerCancel();
            addInputingHolder(event.getInputStatusBean().getData());
            // The indicator is removed after 10 s; the Disposable saved in onSubscribe lets
            // inputtingTimerCancel stop this timeout early.
            Observable.timer(10000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            restoreNamediapoable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            inputtingTimerCancel();
                        }

                        @Override
                        public void onError(Throwable e) {
                            inputtingTimerCancel();
                        }

                        @Override
                        public void onComplete() {
                            inputtingTimerCancel();
                        }
                    });
        }

    }

    private Disposable restoreNamediapoable;

    private void addInputingHolder(String content) {
        inputingBean = new MessageBean();
        ConfigMessage_MessageType messageType = new ConfigMessage_MessageType();
        // The special view style makes the adapter draw the typing indicator; the message id gets
        // a time-based suffix so each indicator has its own id.
        messageType.setViewStyle("-20190826");
        inputingBean.setMessageType(messageType);
        inputingBean.setMsgId("123" + System.currentTimeMillis());
        inputingBean.setSendId(inbox.getUserId());
        inputingBean.setContent(content);
        mAdapter.addMessageBean(mAdapter.getItemCount(), inputingBean);
        adapterWrapper.notifyDataSetChanged();
    }

    public void playGiftAnim() {
        // Loads the gift image first, then shows both overlays and starts the light animation,
        // whose end starts the fly-out.
        setImgData();
        mBinding.lottieGetGift.setVisibility(View.VISIBLE);
        mBinding.ivGetGift.setVisibility(View.VISIBLE);
        mBinding.lottieGetGift.playAnimation();
        // Marks the received dialog as shown for this peer and clears the saved order id, so the
        // check in initEvents stops finding it.
        ShareUtil.saveUserBoolean(inbox.getUserId() + "show_gift_received_dialog_show", true);
        ShareUtil.saveUserString(inbox.getUserId() + "show_gift_received_dialog", "");
    }

    private void setImgData() {
        String ext = ShareUtil.getUserString(getUid() + "SHOW_GIFT_RECEIVED_DIALOG_EXT", "");
        if (!TextUtils.isEmpty(ext)) {
            GiftMsgBean giftMsgBean = JSON.parseObject(ext, GiftMsgBean.class);
            if (giftMsgBean != null) {
                // Gifts flagged as from a robot ("1") keep whatever image the overlay already has.
                if ("1".equals(giftMsgBean.getIsRobot())) {
                    return;
                }
                if (mAdapter.getChatItemGiftRightHolder() != null &&
                        mAdapter.getChatItemGiftRightHolder() instanceof ChatItemGiftRightHolder) {
                    // The image is loaded only while a right-side gift holder exists to anchor the
                    // animation.
                    ImageLoader.getInstance().loadImage(this, giftMsgBean.getGiftImg(), mBinding.ivGetGift, 0, 0);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftEvent(SendGiftEvent event) {
        // 赠送礼物时，隐藏1v1入口
        if (mBinding.layoutPlay1v1 != null && mBinding.layoutPlay1v1.getVisibility() == View.VISIBLE) {
            mBinding.layoutPlay1v1.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGift(ReceiveGiftEvent event) {
        // A positive point value keeps the points and extra text; -1000 instead refreshes
        // role-play progress.
        if (event.getPoint() > 0) {
            mGiftPoint = event.getPoint();
            mAdditional = event.getAdditional();
        } else if (event.getPoint() == -1000) {
            chatModel.roleplayProgress(inbox.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSignalEvent(SendSignalEvent event) {
        // Looks up the failed message from the event's position before removing the intercept row,
        // then resends it with type 1.
        MessageBean data = mAdapter.getLastDataBySendFail(event.getItemPostion());

        mAdapter.removeBean(bean);
        bean = null;
        if (data != null) {
            chatModel.sendFailureMsg(data, 1);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleSignalEvent(CancleSignalEvent event) {
        // Cancelling just removes the pending intercept row.
        mAdapter.removeBean(bean);
        bean = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportStatsEvent(ReportStatsEvent event) {
        // Takes the report state pushed from elsewhere, so the next menu tap uses it without
        // asking the server.
        this.reportBean = event.response;
        mReportStatus = reportBean.getReportStatus();
        if (mPopupMenu != null) {
            mPopupMenu.setReportStatus(reportBean.getReportStatus());
        }
    }


    @Override
    public void sendFailureMsg(MessageBean messageBean, int type) {
        // When a phone mark is needed, the message waits in cacheMsgBean and is resent from
        // onActivityResult.
        if (ToolsUtil.isNeedPhoneMark()) {
            cacheMsgBean = messageBean;
            PhoneMarkActivity.openActivity(ChatActivity.this, 4, PHONE_MARK_CODE);
            return;
        }

        chatModel.sendFailureMsg(messageBean, type);
    }

    @Override
    public void giftMsg(int position) {
        // Remembers which gift row to rebind when the 1v1 screen returns.
        cacheGiftPosition = position;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                //图片选择
                ArrayList<ImageBean> mPathsList = data.getParcelableArrayListExtra("ImageBeans");
                if (!CollectionUtils.isEmpty(mPathsList)) {
                    sendImg(mPathsList, 0);
                }
            } else if (requestCode == PHONE_MARK_CODE) {
                // Cached ids from an intercepted send take priority; otherwise a single cached
                // failed message is resent.
                if (mCacheIds != null && mCacheIds.length > 0) {
                    sendInterceptMsg();
                    mCacheIds = null;
                } else if (cacheMsgBean != null) {
                    chatModel.sendFailureMsg(cacheMsgBean, 0);
                    cacheMsgBean = null;
                }

            } else if (requestCode == REQUEST_CHAT_PLAY_1V1) {
                if (cacheGiftPosition != -1) {
                    // Rebinds only the remembered gift row, using the request code as its payload.
                    adapterWrapper.notifyItemChanged(cacheGiftPosition, REQUEST_CHAT_PLAY_1V1);
                    cacheGiftPosition = -1;
                }

            } else if (requestCode == UPLOAD_AVATAR) {
                // Rechecks the avatar intercept, and for status 0 or 1 reopens the keyboard after
                // 300 ms so typing can continue.
                noHeadIntercept();
                if (UserUtil.getUser().getIconStatus() == 0 || UserUtil.getUser().getIconStatus() == 1) {
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.chatInputView.showKeyBoard(true);
                        }
                    }, 300);
                }
            }
        } else if (resultCode == 3) {
            // Result code 3 under DIALOG_REQUEST_CODE closes the chat.
            if (requestCode == DIALOG_REQUEST_CODE) {
                finish();
            }
        }
    }

    /**
     * 无头像拦截
     */
    private void noHeadIntercept() {
        // An icon status of 0 or 1 hides the intercept; otherwise it shows only when the last real
        // message has bottom state 3.
        if (UserUtil.getUser().getIconStatus() == 0 || UserUtil.getUser().getIconStatus() == 1) {
            if (mHeadInterceptHolder != null) {
                mHeadInterceptHolder.getRootView().setVisibility(View.GONE);
            }
            return;
        }
        MessageBean data = mAdapter.getLastEffectiveData();
        if (data != null && data.getMessageType() != null && data.getMessageType().getBottomState() == 3) {
            addHeadIntercept();
        } else {
            if (mHeadInterceptHolder != null) {
                mHeadInterceptHolder.getRootView().setVisibility(View.GONE);
            }
        }

    }

    private void addHeadIntercept() {
        // Logs a show every time; the holder itself is created once and then only made visible.
        UmsAgentApiManager.showAskIconMsg(inbox.getUserId());
        if (mHeadInterceptHolder == null) {
            mHeadInterceptHolder = new ChatHeadInterceptHolder(this, inbox.getUserId());
            mBinding.layoutBottom.addView(mHeadInterceptHolder.getRootView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        mHeadInterceptHolder.getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            // PermissionsUtil handles the result and the never-ask-again message; the granted flag
            // is not used in this method.
            boolean granted = PermissionsUtil.onRequestPermissionsResult(this, permissions, grantResults, true,
                    R.string.permission_nerver_ask_cancel)[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void sendImg(ArrayList<ImageBean> imageBeans, int displayType) {
        // Only the file paths are sent; display type 0 is used from the picker.
        if (CollectionUtils.isEmpty(imageBeans)) {
            return;
        }
        List<String> mPathsList = new ArrayList<>();
        for (ImageBean item : imageBeans) {
            mPathsList.add(item.getPath());
        }
        chatModel.sendImg(mPathsList, displayType).observe(this, new Observer<UploadMediaResponse>() {
            @Override
            public void onChanged(@Nullable UploadMediaResponse uploadMediaResponse) {
                if (uploadMediaResponse.getStatus() != 0) {
                    // Same status handling as sendMsg, with phone-mark type 6 and the row marked
                    // as an image with empty text.
                    if (uploadMediaResponse.getStatus() == -90130) {
                        mCacheIds = uploadMediaResponse.getIds();
                        PhoneMarkActivity.openActivity(ChatActivity.this, 6, PHONE_MARK_CODE);
                    } else if (uploadMediaResponse.getStatus() == STATUS_SINGAL_ERR_CODE) {
                        uploadMediaResponse.setMsgType(3);
                        addSigalInterceptHolder(uploadMediaResponse, "");
                    }
                }
            }
        });

    }

    private void sendInterceptMsg() {
        List<MessageBean> messageBeans = chatModel.getMessages().getValue();
        // For each cached id, every message with that client id is resent with type 0, scanning
        // from newest to oldest.
        for (long id : mCacheIds) {
            for (int i = messageBeans.size() - 1; i >= 0; i--) {
                if (id == messageBeans.get(i).getClientMsgId()) {
                    chatModel.sendFailureMsg(messageBeans.get(i), 0);
                }
            }
        }
    }


    public void judgeShowNoticeDialog() {
        // Shows the dialog only when the config says to (showWindow 1) and notifications are off.
        if (pushTipJurisdictionWindowView != null) {
            if (pushTipJurisdictionWindowView.getShowWindow() == 1) {
                if (!NotificationUtil.isNotificationEnabled(this)) {
                    String noButtonText = pushTipJurisdictionWindowView.getNoButtonText();
                    String yesButtonText = pushTipJurisdictionWindowView.getYesButtonText();
                    String text = pushTipJurisdictionWindowView.getWindowText();
                    String title = "提示";
                    ContentDialog contentDialog = ContentDialog.newInstance(ContentDialog.createBundle(title, 0, text, noButtonText, yesButtonText));
                    contentDialog.setListener(new DialogModelTwoClickListener() {
                        @Override
                        public void leftButtonClick() {
                            contentDialog.dismissAllowingStateLoss();
                        }

                        @Override
                        public void rightButtonClick() {
                            contentDialog.dismissAllowingStateLoss();
                            // 开启推送通知
                            NotificationUtil.openNotificationSetting(getBaseContext());
                            UmsAgentApiManager.showConfirmPushPopup();
                        }
                    });
                    try {
                        // Added through a transaction with commitAllowingStateLoss so it can be
                        // shown after the state is saved; exceptions are only printed.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(contentDialog, getClass().getSimpleName());
                        ft.commitAllowingStateLoss();
                        UmsAgentApiManager.showPushPopup();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    public void back() {
        // The notification dialog takes precedence; once the user has confirmed it, back closes
        // directly.
        if (isNoticeIntercept() && !NotificationUtil.isNotificationEnabled(this)) {
            showNotifyDialog();
        } else {
            if (isShowNoticeInterceptDialog) {
                closeActivity();
            } else {
                if (UserUtil.isMan() && !UserUtil.isVip()) {
                    // Non-VIP men leaving a peer whose id appears in EVALUATE_CONTENT_IDS may be
                    // asked to rate the chat, once per screen.
                    if (ShareUtil.getUserString("EVALUATE_CONTENT_IDS", "").contains(inbox.getUserId())) {
                        if (mChatAppraiseHolder == null) {
                            boolean needEvaluate = false;

                            int size = mAdapter.getItemCount();
                            int checkNumber = 0;
                            // 检查对方最近3条消息，遇到未读语音则不评价
                            for (int i = size - 1; i >= 0; i--) {
                                if (checkNumber >= 3) {
                                    needEvaluate = true;
                                    break;
                                }
                                if (mAdapter.getItemByPosition(i).isSendFromSelf()) {
                                    continue;
                                }
                                checkNumber++;
                                // Example: if the peer's three newest messages are a text, a text
                                // and an unread voice, the third one breaks the loop with
                                // needEvaluate still false and the chat closes.
                                if ("300".equals(mAdapter.getItemByPosition(i).getMessageType().getViewStyle()) && mAdapter.getItemByPosition(i).getOtherReadState() == 0) {
                                    break;
                                }
                            }

                            if (needEvaluate) {
                                evaluate();
                                return;
                            }
                        }
                    }
                }
                closeActivity();
            }
        }

    }


    private void evaluate() {
        // Shows loading while the content loads; a null response, or a panel already open, closes
        // the chat instead.
        LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
        chatModel.evaluateContent(inbox.getUserId()).observe(this, new Observer<EvaluateContentResponse>() {
            @Override
            public void onChanged(@Nullable EvaluateContentResponse response) {
                LoadingDialogUitl.dismissLoading();
                if (response != null && mChatAppraiseHolder == null) {
                    mChatAppraiseHolder = new ChatAppraiseHolder(ChatActivity.this);
                    mChatAppraiseHolder.setUid(inbox.getUserId());
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                            UIUtils.dip2px(300), FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.gravity = Gravity.CENTER;
                    // The panel is 300 dp wide and centered; submitting stars or a flip shows
                    // loading, and the evaluate observer closes the chat when a message comes
                    // back.
                    mBinding.layoutAppraise.addView(mChatAppraiseHolder.getRootView(), layoutParam);
                    mChatAppraiseHolder.setEvaluatingListener(new ChatAppraiseHolder.OnEvaluatingListener() {
                        @Override
                        public void onEvaluating(int starLevel) {
                            LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
                            chatModel.evaluating(starLevel, inbox.getUserId());
                        }

                        @Override
                        public void sendFlip() {
                            LoadingDialogUitl.showLoading(null, getSupportFragmentManager(), true);
                            chatModel.sendFlip(inbox.getUserId());
                        }
                    });
                    mChatAppraiseHolder.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(int dismiss) {
                        }
                    });
                    mChatAppraiseHolder.setData(response);
                    UmsAgentApiManager.showEvaluatePopup(inbox.getUserId());
                } else {
                    closeActivity();
                }
            }
        });
    }

    private void closeActivity() {
        // Every normal close counts toward the daily close number and returns RESULT_OK to the
        // caller.
        saveCloseNumber();
        setResult(Activity.RESULT_OK);
        finish();
    }


    //拦截未开通通知
    private boolean isNoticeIntercept() {
        boolean isNotKnownUser = !UserUtil.isKnownUser(Long.parseLong(inbox.getUserId()));
        // Only men leaving an unknown peer, with today's close count exactly equal to
        // Constant.retryInterval, get the notification dialog.
        boolean isNumber = closeNumber == Constant.retryInterval;

        if (UserUtil.isMan() && isNotKnownUser && isNumber) {
            return true;
        }
        return false;
    }

    private void showNotifyDialog() {

        // Confirming opens the system notification settings and sets the flag so the next back
        // press closes directly.
        final SystemNotifyDialog systemNotifyDialog = new SystemNotifyDialog();
        systemNotifyDialog.setNickName(inbox.getNickName());
        systemNotifyDialog.setListener(new com.yy.leopard.inter.CommonDialogListener() {
            @Override
            public void onConfirm() {
                NotificationUtil.openNotificationSetting(ChatActivity.this);
                UmsAgentApiManager.clickNoticePop("1");
                isShowNoticeInterceptDialog = true;
            }

            @Override
            public void onCancel() {
            }
        });
        systemNotifyDialog.show(getSupportFragmentManager());
        UmsAgentApiManager.showNoticePop("1");
        //关闭次数+1
        saveCloseNumber();
    }


    private void saveCloseNumber() {
        // Counted only for men with unknown peers; the count goes up by 1 and is saved with
        // today's date.
        if (UserUtil.isMan() && !UserUtil.isKnownUser(Long.parseLong(inbox.getUserId()))) {
            FraudShowStateBean fraudShowStateBean = new FraudShowStateBean();
            fraudShowStateBean.setCurrentTime(new SimpleDateFormat("yyyy-M-d").format(new Date()));
            // Example: when Constant.retryInterval is 3, a count of 2 loaded today closes normally
            // and saves 3; the next visit loads 3, so back shows the dialog.
            closeNumber = closeNumber + 1;
            fraudShowStateBean.setNumber(closeNumber);

            JSONObject json = new JSONObject();
            ShareUtil.saveUserString("MAN_COLSE_CHAT_NUMBER", JSONObject.toJSONString(fraudShowStateBean));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowSuccess(RefreshAttentionStateEvent event) {
        // Fetches the follow state again after a follow made on another screen.
        if (mFollowedModel != null && inbox != null) {
            mFollowedModel.getFollowStatus(inbox.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void heartSign(HeartSignEvent event) {
        // Refreshes role-play progress only when the event concerns this peer.
        if (event.getUid().equals(inbox.getUserId())) {
            chatModel.roleplayProgress(inbox.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftImgChangeEvent(GiftImgChangeEvent event) {
        // Robot gifts are skipped; otherwise the overlay takes the image of the current right-side
        // gift holder.
        if (judgeIsRobotGirlSend()) {
            return;
        }
        if (mAdapter.getChatItemGiftRightHolder() != null &&
                mAdapter.getChatItemGiftRightHolder() instanceof ChatItemGiftRightHolder) {
            ImageLoader.getInstance().loadImage(this,
                    ((ChatItemGiftRightHolder) mAdapter.getChatItemGiftRightHolder()).getImgUrl(), mBinding.ivGetGift, 0, 0);
        }
    }

    public boolean judgeIsRobotGirlSend() {
        // Reads the saved gift ext for this peer; missing or unparsable data counts as not from a
        // robot.
        String ext = ShareUtil.getUserString(getUid() + "SHOW_GIFT_RECEIVED_DIALOG_EXT", "");
        if (!TextUtils.isEmpty(ext)) {
            GiftMsgBean giftMsgBean = JSON.parseObject(ext, GiftMsgBean.class);
            if (giftMsgBean != null) {
                if ("1".equals(giftMsgBean.getIsRobot())) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }


    private void add1v1Holder(OthersZoneBtnStatusResponse response) {
        // The entry is created and logged once; later button status responses only affect the
        // container's visibility.
        if (chat1v1Holder == null) {
            UmsAgentApiManager.showChat1v1Enter(inbox.getUserId());
            chat1v1Holder = new Chat1v1Holder();
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.RIGHT;
            mBinding.layoutPlay1v1.addView(chat1v1Holder.getRootView(), layoutParam);
            mBinding.layoutPlay1v1.setVisibility(View.VISIBLE);
            chat1v1Holder.setOnClickPlay1v1Listener(new Chat1v1Holder.OnClickPlay1v1Listener() {
                @Override
                public void OnClickPlay1v1() {
                    // Continues only when UIUtils.isFastClick() returns true.
                    if (!UIUtils.isFastClick()) return;
                    UmsAgentApiManager.clickChat1v1Enter(inbox.getUserId());
                    // VIP users, or any nonzero Constant.pageSize, open FastQaActivity, and the
                    // shared counter is decremented in both cases; otherwise the VIP page opens.
                    if (UserUtil.isVip() || Constant.pageSize != 0) {
                        Constant.pageSize--;
                        FastQaActivity.openActivity(ChatActivity.this, inbox.getUserId(), inbox.getNickName(),
                                inbox.getReceiveIcon(), REQUEST_CHAT_PLAY_1V1, 2, response.getTemptationOfMindImg(), userAge);
                    } else {
                        openVip();
                    }


                }
            });
        }

    }


    private void openVip() {
        // The first time, Constant.lastPageName is set to the user id and the flag cleared; later
        // times clear it and show a toast, and the VIP page opens with source 10 either way.
        if (ShareUtil.getUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", true)) {
            Constant.lastPageName = Constant.userId;
            ShareUtil.saveUserBoolean("SHOW_1V1_PAY_INTERCEPT_GUIDE", false);
        } else {
            Constant.lastPageName = "";
            ToolsUtil.showToast("开通会员，无限畅玩");
        }
        PayInterceptH5Activity.openVIP(ChatActivity.this, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePayInterceptEvent(ClosePayInterceptEvent event) {
        if (chat1v1Holder != null) {
            // When a pay page closes without VIP, the 1v1 entry plays its tips animation.
            if (!UserUtil.isVip()) {
                chat1v1Holder.startTipsAnimation();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needEvaluate(EvaluatingEvent isNeedEvaluate) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onFastBlindDateDone(FastBlindDateDoneEvent event) {
        // Runs on a background thread; for this peer it marks the first unfinished invite (type
        // "10049") as done, saves it and stops.
        if (inbox.getUserId().equals(event.uid)) {
            List<MessageBean> beans = chatModel.getMessages().getValue();
            for (MessageBean bean : beans) {
                if ("10049".equals(bean.getTypeId())) {
                    FastBlindDateInvite invite = bean.getExtObject(FastBlindDateInvite.class);
                    if (invite.getIsDone() == 0) {
                        invite.setIsDone(1);
                        bean.setExt(JSON.toJSONString(invite));
                        MessageBeanDaoUtil.updateMessage(bean, true);
                        return;
                    }
                }
            }
        }
    }
}
