/*
 * Shows a gift message received from another user in a chat list and runs the flow for claiming
 * it. When the message is bound, it draws the gift, tips and claim state, and for non-male users
 * it starts a countdown toward the first reward window that has not ended. Tapping an unclaimed
 * gift first checks the gift's status on the server, then loads the reply config, then opens a
 * dialog where the user answers by text or voice. The answer is sent to the claim endpoint, and
 * the result is written back into the stored message and then shown in point dialogs. The holder
 * keeps the pending answer in fields so that reReceive can send it again after a phone-marking
 * screen.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.audiorecorder.model.AudioBean;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.gift.ReceiveGiftDialog;
import com.yy.leopard.business.gift.ReceiveGiftGuideDialog;
import com.yy.leopard.business.msg.chat.bean.GetUserGiftResponse;
import com.yy.leopard.business.msg.chat.bean.GiftMsgBean;
import com.yy.leopard.business.msg.chat.bean.GiftReplyConfigResponse;
import com.yy.leopard.business.msg.chat.bean.GiftStatusResponse;
import com.yy.leopard.business.msg.chat.inter.SendMsgListener;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.msg.chat.ui.NewUserGiftGetDialog;
import com.yy.leopard.business.msg.chat.ui.VerifyDialog;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.dialog.GetPointDialog;
import com.yy.leopard.business.user.activity.PhoneMarkActivity;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.comutils.SpeechRecognitionUtil;
import com.yy.leopard.comutils.TimeSyncUtil;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.config.EmptyAudioConfig;
import com.yy.leopard.databinding.ChatItemGiftLeftHolderBinding;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.event.ReceiveGiftEvent;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.callback.base.GeneralRequestSubCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadVoiceResponse;
import com.yy.leopard.socketio.bean.MessageExt;
import com.yy.util.util.ClickUtils;
import com.yy.util.util.DateTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChatItemGiftLeftHolder extends ChatBaseHolder<ChatItemGiftLeftHolderBinding> {
    /**
     * The fields from here through mCacheMsgBean hold a text or voice answer that was stopped for
     * phone marking, so that reReceive can submit it later. reReceive clears the content, audio
     * and gift after use but keeps the message bean.
     */
    private String mCacheContent;
    private GiftMsgBean mCacheGift;
    private MessageBean mCacheMsgBean;
    private AudioBean mCacheAudio;
    /**
     * Set from the reply config's tips2. It is used as the tips for replayed answers and is sent
     * with every voiceEvent report.
     */
    private String mCacheTips;
    /**
     * Holds the most recently built claim dialog. reReceive calls isAdded on it, so a claim dialog
     * must have been built before reReceive is called.
     */
    private ReceiveGiftDialog mReceiveGiftDialog;
    private VerifyDialog mVerifyDialog;

    /**
     * Stays empty until a reply config succeeds. After that it is sent with the analytics reports.
     */
    private String tipTitle = "";

    public ChatItemGiftLeftHolder() {
        super(R.layout.chat_item_gift_left_holder);
    }

    @Override
    public void refreshView() {
        LogUtil.e("refresh view", "=======================");
        MessageBean tempMessageBean = getData();
        // Parses the message's ext JSON as the gift. The gift supplies the image, the tips and the
        // reward windows used by the countdown.
        GiftMsgBean msgBean = JSON.parseObject(getData().getExt(), GiftMsgBean.class);
        ContextUtils.getInstance().loadImage(getActivity(), msgBean.getGiftImg(), mBinding.ivGift, 0, 0);
        // The male tip layout is shown only when the cached user's sex is 1.
        mBinding.layoutMaleTip.setVisibility(UserInfoCache.getInstance().getUserInfo().getSex() == 1 ? View.VISIBLE : View.GONE);
        setPortrait(mBinding.layoutPortrait);
        setPortrait(mBinding.layoutPortraitBottom);
        if (!TextUtils.isEmpty(tempMessageBean.getContent())) {
            mBinding.tvContent.setText(tempMessageBean.getContent());
            mBinding.layoutContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutContent.setVisibility(View.GONE);
        }
        // Uses toTipsNew when it is non-empty and falls back to toTips otherwise.
        mBinding.tvTips.setText(TextUtils.isEmpty(msgBean.getToTipsNew()) ? msgBean.getToTips() : msgBean.getToTipsNew());
        // receiveGift encodes the claim state: 0 is unclaimed and tappable, 1 is claimed, 2 is
        // expired. Only state 0 gets a click listener.
        if (tempMessageBean.getReceiveGift() == 0) {
            mBinding.tvReceiveStatus.setBackgroundResource(R.mipmap.bg_receive_gift);
            mBinding.tvReceiveStatus.setText("");
            mBinding.layoutGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live bean rather than the value at bind time. Once a server check
                    // or claim sets the state to 1 or 2, further taps do nothing even before the
                    // view is rebound.
                    if (tempMessageBean.getReceiveGift() != 0) {
                        return;
                    }
                    // Ignores repeat taps that come within 1000 ms of each other.
                    if (ClickUtils.isFastClick(1000L)) {
                        return;
                    }
                    UmsAgentApiManager.clickGetGift(tempMessageBean.getSendId(), tempMessageBean
                            .getTypeId(), tempMessageBean.getMsgId());
                    checkGiftReceiveStat(msgBean, tempMessageBean);
                }
            });
        } else if (tempMessageBean.getReceiveGift() == 1) {
            mBinding.tvReceiveStatus.setBackgroundResource(R.mipmap.bg_no_receive_gift);
            // giftScore is written into ext by receiveGift after a successful claim. When the key
            // is missing, getIntValue gives 0 and the label reads "已领取"; a score of 30 shows
            // "获得30积分".
            JSONObject object = JSON.parseObject(tempMessageBean.getExt());
            int giftScore = 0;
            if (object != null) {
                giftScore = object.getIntValue("giftScore");
            }
            mBinding.tvReceiveStatus.setText(giftScore > 0 ? "获得" + giftScore + "积分" : "已领取");
            mBinding.layoutGift.setOnClickListener(null);
        } else if (tempMessageBean.getReceiveGift() == 2) {
            mBinding.tvReceiveStatus.setBackgroundResource(R.mipmap.bg_no_receive_gift);
            mBinding.tvReceiveStatus.setText("已过期");
            mBinding.layoutGift.setOnClickListener(null);
        }
        mBinding.layoutPortrait.ivPortraitChatBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sender's space with source code 7 and sets the global scoreRange to
                // "3-1". The sender id must parse as a long.
                OtherSpaceActivity.openActivity(getActivity(), Long.parseLong(getData().getSendId()), 7);
                Constant.scoreRange = "3-1";
            }
        });
        mBinding.layoutPortraitBottom.ivPortraitChatBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherSpaceActivity.openActivity(getActivity(), Long.parseLong(getData().getSendId()), 7);
                Constant.scoreRange = "3-1";
            }
        });
        // Runs last because an expired countdown overwrites the status label and background set
        // above.
        initCountdown(tempMessageBean, msgBean);
    }

    /**
     * - 0：无有效倒计时
     * - 1：追加奖励倒计时
     * - 2：普通倒计时
     */
    private int currentCountdownState = 0;

    /**
     * Picks the reward window to count down to. If none is left, it marks an unclaimed gift as
     * expired. It is called on bind and again from each timer's onFinish.
     */
    private void initCountdown(MessageBean bean, GiftMsgBean bean1) {
        // Stops the countdown left from an earlier bind, since the same holder is reused for other
        // messages.
        timerCancel();
        //女生、领取状态为0且存在倒计时数据时走这里
        if (!UserUtil.isMan() && bean.getReceiveGift() == 0 && !CollectionUtils.isEmpty(bean1.getListReward())) {
            currentCountdownState = 0;
            for (GiftMsgBean.ListReward reward : bean1.getListReward()) {
                //取第一个还未到结束时间的奖励
                if (TimeSyncUtil.getCurrentTime() < reward.getEndTime()) {
                    // A window flagged as a reward uses the extra-reward layout (state 1); any
                    // other window uses the plain countdown (state 2).
                    if (reward.isReward()) {
                        currentCountdownState = 1;
                    } else {
                        currentCountdownState = 2;
                    }
                    initCountdownView(bean, reward);
                    return;
                }
            }
            //仍为0说明全部已过期，标记为2
            if (currentCountdownState == 0) {
                mBinding.layoutCountdown.setVisibility(View.GONE);
                mBinding.layoutAdditionalCountdown.setVisibility(View.GONE);
                mBinding.tvReceiveStatus.setBackgroundResource(R.mipmap.bg_no_receive_gift);
                mBinding.tvReceiveStatus.setText("已过期");
                CrashReportProxy.reportDiscarded("礼物状态1", UserUtil.getUidString() + "|" + bean.toString());
                bean.setReceiveGift(2);
                MessageBeanDaoUtil.insertMessage(bean, null);
                timerCancel();
            }
        } else {
            mBinding.layoutCountdown.setVisibility(View.GONE);
            mBinding.layoutAdditionalCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both countdown layouts and then shows only the one that matches currentCountdownState,
     * so a reused view never shows both.
     */
    private void initCountdownView(MessageBean bean, GiftMsgBean.ListReward reward) {
        mBinding.layoutCountdown.setVisibility(View.GONE);
        mBinding.layoutAdditionalCountdown.setVisibility(View.GONE);
        if (currentCountdownState == 1) {
            // A color of "1" selects the first extra-reward style; any other value selects the
            // second.
            if (reward.getColor().equals("1")) {
                mBinding.ivCountdownTag.setImageResource(R.mipmap.bg_gift_countdown_additional_one_tag);
                mBinding.layoutAdditionalCountdownBg.setBackgroundResource(R.mipmap.bg_gift_countdown_additional_one);
            } else {
                mBinding.ivCountdownTag.setImageResource(R.mipmap.bg_gift_countdown_additional_two_tag);
                mBinding.layoutAdditionalCountdownBg.setBackgroundResource(R.mipmap.bg_gift_countdown_additional_two);
            }
            mBinding.layoutAdditionalCountdown.setVisibility(View.VISIBLE);
            mBinding.tvRewardDescribe.setText(reward.getDescribe());
            mBinding.tvAdditionalDescribe.setText(reward.getAdditionalDescribe());
        } else {
            mBinding.layoutCountdown.setVisibility(View.VISIBLE);
            mBinding.tvCountdownDescribe.setText(reward.getDescribe());
        }
        // The timer length is the window end minus the synced now. An end time 90000 ms ahead
        // gives a 90-second countdown that ticks every 1000 ms.
        long nowTime = TimeSyncUtil.getCurrentTime();
        timerStart(bean, reward.getEndTime() - nowTime);
    }

    private CountDownTimer timer;
    /**
     * These are static, so they are shared by every holder. Each started timer is stored under the
     * next integer key. Nothing in this file removes entries or reads them back.
     */
    public static int timerMapSize = 0;
    public static Map<Integer, CountDownTimer> timerMap = new HashMap<>();

    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void timerStart(MessageBean messageBean, long duration) {
        timerCancel();
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Picks the text view by the state at tick time, so the extra-reward label and the
                // plain label each show only their own countdown.
                if (currentCountdownState == 1) {
                    mBinding.tvAdditionalCountdown.setText(DateTimeUtils.formatTimeAll(millisUntilFinished));
                } else {
                    mBinding.tvCountdown.setText(DateTimeUtils.formatTimeAll(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // When the window ends, the gift is parsed again from the holder's current data
                // and initCountdown runs again. That run moves on to the next open window or marks
                // the gift expired.
                GiftMsgBean bean = JSON.parseObject(getData().getExt(), GiftMsgBean.class);
                initCountdown(messageBean, bean);
            }
        };
        timer.start();
        // The post-increment gives each timer a new key, starting at 0.
        timerMap.put(timerMapSize++, timer);
    }

    /**
     * Needs a reward view in the response; without one, nothing is shown. It posts
     * ReceiveGiftEvent(-1000), shows the points dialog, and then calls getGiftAdditional with the
     * reward's id.
     */
    private void showGiftDialog(GetUserGiftResponse response) {
        if (response == null || response.getGiftRewardView() == null) {
            return;
        }
        EventBus.getDefault().post(new ReceiveGiftEvent(-1000));
        GetPointDialog.newInstance(response.getGiftRewardView().getRewardDescribe(), response.getIntegralCount(), response.getGiftRewardView().getRewardIntegral(), response.getGiftRewardView().isSuccessGetReward(), response.getPushTipJurisdictionWindowView()).show(getActivity().getSupportFragmentManager());
        getGiftAdditional(response.getGiftRewardView().getRewardId());
    }

    /**
     * Requires only a non-null response. It posts the same -1000 event and shows the new-user
     * dialog with the points earned.
     */
    private void showNewUserGiftDialog(GetUserGiftResponse response) {
        if (response == null) {
            return;
        }
        EventBus.getDefault().post(new ReceiveGiftEvent(-1000));
        NewUserGiftGetDialog.newInstance(response.getIntegralCount()).show(getActivity().getSupportFragmentManager());
    }

    /**
     * Asks the server for the gift's current status before any dialog opens, so a gift that is
     * stale locally is corrected instead of being claimed.
     */
    private void checkGiftReceiveStat(GiftMsgBean msgBean, MessageBean currentMsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("giftPackageRecordId", msgBean.getGiftPackageRecordId());
        HttpApiManger.getInstance().request("/gift/getGiftStatus", map, new GeneralRequestCallBack<GiftStatusResponse>() {
            @Override
            protected void onSuccess(GiftStatusResponse response) {
                switch (response.getGiftStatus()) {
                    // Statuses -1 and 2 mean expired. The stored bean is updated and persisted;
                    // this method does not redraw the view itself.
                    case -1:
                    case 2:
                        //已过期
                        currentMsg.setReceiveGift(2);
                        CrashReportProxy.reportDiscarded("礼物状态2", UserUtil.getUidString() + "|" + currentMsg
                                .toString());
                        MessageBeanDaoUtil.insertMessage(currentMsg, null);
                        break;
                    // Status 0 means the gift can still be claimed, so the reply config is loaded
                    // next. Other unlisted statuses do nothing.
                    case 0:
                        getGiftReplyConfig(currentMsg, msgBean);
                        break;
                    case 1:
                        //已领取
                        currentMsg.setReceiveGift(1);
                        MessageBeanDaoUtil.insertMessage(currentMsg, null);
                        break;
                }
            }
        });
    }

    /**
     * Loads the prompt that the answer must follow, using the sender, the gift id and the package
     * record id.
     */
    private void getGiftReplyConfig(MessageBean currentBean, GiftMsgBean msgBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fromUserId", currentBean.getSendId());
        map.put("giftId", msgBean.getGiftId());
        map.put("giftPackageRecordId", msgBean.getGiftPackageRecordId());
        HttpApiManger.getInstance().request("/gift/getGiftReplyConfig", map, new GeneralRequestCallBack<GiftReplyConfigResponse>() {
            @Override
            protected void onSuccess(GiftReplyConfigResponse response) {
                if (response != null && response.getStatus() == 0) {
                    // Keeps the title and tips2 for the analytics reports and for replaying a
                    // cached answer in reReceive.
                    tipTitle = response.getTipTitle();
                    mCacheTips = response.getTips2();
                    // The guide dialog is shown once per user: only for non-male users in
                    // role-play mode while the saved flag is still at its default of true. The
                    // flag is cleared before the guide opens, so dismissing it early does not
                    // bring it back.
                    if (!UserUtil.isMan() && ShareUtil.getUserBoolean("IS_FIRST_RECEIVE_GIFT",
                            true) && UserUtil.isRolePlayMode()) {
                        ShareUtil.saveUserBoolean("IS_FIRST_RECEIVE_GIFT", false);
                        showGiftGuideDialog(currentBean, response, msgBean);
                    } else {
                        showGiftDialog(currentBean, response, msgBean);
                    }
                } else {
                    // A non-zero status shows the server's toast message, or a fixed fallback when
                    // that message is empty.
                    ToolsUtil.showToastCenter(TextUtils.isEmpty(response.getToastMsg()) ? "获取礼物配置失败" :
                            response.getToastMsg());
                }
            }
        });
    }

    /**
     * Opens the claim dialog only after the guide dialog is dismissed, so the two are never shown
     * at the same time.
     */
    private void showGiftGuideDialog(MessageBean currentBean, GiftReplyConfigResponse data,
                                     GiftMsgBean msgBean) {
        ReceiveGiftGuideDialog dialog = new ReceiveGiftGuideDialog();
        dialog.setOnDismissListener(new ReceiveGiftGuideDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                showGiftDialog(currentBean, data, msgBean);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Builds the claim dialog from the config's title, media type, tips2 and random voice tips,
     * with the fixed value 2 and the sender id.
     */
    private void showGiftDialog(final MessageBean currentBean, final GiftReplyConfigResponse data,
                                final GiftMsgBean msgBean) {
        mReceiveGiftDialog = ReceiveGiftDialog.newInstance(data.getTipTitle(), data.getMediaType(), data.getTips2(),
                data.getVoiceRandomTips(), 2, currentBean.getSendId());
        // The dialog was just created, so this check passes here. It guards against the dialog
        // being shown twice.
        if (!mReceiveGiftDialog.isAdded()) {
            mReceiveGiftDialog.setOnCommitListener(new ReceiveGiftDialog.OnCommitListener() {
                @Override
                public void onCommitVoice(ReceiveGiftDialog dialog, AudioBean bean) {
                    // When phone marking is required, the recording is cached, the activity is
                    // given this row's adapter position, and PhoneMarkActivity opens with 2 and
                    // 105. The claim dialog stays open until reReceive dismisses it.
                    if (ToolsUtil.isNeedPhoneMark()) {
                        mCacheAudio = bean;
                        mCacheGift = msgBean;
                        mCacheMsgBean = currentBean;
                        if (getActivity() instanceof SendMsgListener) {
                            ((SendMsgListener) getActivity()).giftMsg(getAdapterPosition());
                        }
                        PhoneMarkActivity.openActivity(getActivity(), 2, 105);
                        return;
                    }
                    // The upload and the claim finish later. The dialog is dismissed right away,
                    // without waiting for them.
                    uploadVoice(bean, currentBean, msgBean, data.getTips2(), false);
                    dialog.dismiss();
                }

                @Override
                public void onCommitText(ReceiveGiftDialog dialog, String s) {
                    // Reports the text before the empty check, so empty submissions are also
                    // reported.
                    voiceEvent(s, "", "", "", "", "", -1);
                    if (!TextUtils.isEmpty(s)) {
                        if (ToolsUtil.isNeedPhoneMark()) {
                            mCacheContent = s;
                            mCacheGift = msgBean;
                            mCacheMsgBean = currentBean;
                            if (getActivity() instanceof SendMsgListener) {
                                ((SendMsgListener) getActivity()).giftMsg(getAdapterPosition());
                            }
                            PhoneMarkActivity.openActivity(getActivity(), 2, 105);
                            return;
                        }
                        // In role-play mode, a type 0 wait dialog is shown before the claim;
                        // verifyResult later shows the result in it.
                        if (UserUtil.isRolePlayMode()) {
                            showWaitDialog(0);
                        }
                        // mediaType 0 marks a text answer. The typed text is sent both as the
                        // message and as the user text used for matching.
                        receiveGift(msgBean, currentBean, s, 0, data.getTips2(), null, s, "");
                        dialog.dismiss();
                    } else {
                        ToolsUtil.showToast("不能输入空内容");
                    }
                }

                @Override
                public void onEmptyVoice(AudioBean bean) {
                    // An empty recording is uploaded only when isUpload is 1, with type 39001. Its
                    // callbacks skip the claim because isEmpty is true.
                    if (EmptyAudioConfig.isUpload == 1) {
                        uploadVoice(bean, currentBean, msgBean, data.getTips2(), true);
                    }
                    // The result codes used in voiceEvent are "6" for empty voice, "4" for too
                    // short, "5" for cancel, "3" for upload failure, "1" for a claim, and "7" for
                    // server status -90161.
                    voiceEvent("", "", "6", "", "", "", -1);
                    // Posted with zero delay, so the toast runs after the current work on the UI
                    // queue.
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolsUtil.showToast("说话声音大点才行哦~");
                        }
                    }, 0);
                }

                @Override
                public void onTimeShort() {
                    voiceEvent("", "", "4", "", "", "", -1);
                }

                @Override
                public void onCancel() {
                    voiceEvent("", "", "5", "", "", "", -1);
                }
            });
            mReceiveGiftDialog.show(getActivity().getSupportFragmentManager());
        }
    }

    private void uploadVoice(AudioBean bean, MessageBean currentBean, GiftMsgBean msgBean,
                             String tips, boolean isEmpty) {
        // Only recordings longer than 2000 are handled. voiceTime divides the length by 1000, so
        // 2000 is two seconds; shorter recordings are dropped without any message.
        if (bean != null && bean.getLength() > 2000) {
            // In role-play mode, a non-empty recording goes through upload plus speech
            // recognition. The recognized text then becomes the user text for matching.
            if (UserUtil.isRolePlayMode() && !isEmpty) {
                showWaitDialog(1);
                SpeechRecognitionUtil.uploadAndRecognize(bean, isEmpty ? "39001" : "30001",
                        new GeneralRequestSubCallBack<SpeechRecognitionUtil.SpeechRecognitionnResponse>() {
                            @Override
                            public void onSuccess(SpeechRecognitionUtil.SpeechRecognitionnResponse response) {
                                if (!isEmpty) {
                                    uploadVoiceSuccess(response.getUploadVoiceResponse(), currentBean, msgBean, tips,
                                            response.getRecognitionResult());
                                }
                            }

                            @Override
                            public void onFailure(int error, final String msg) {
                                // Dismisses the type 1 wait dialog created just above by
                                // showWaitDialog(1).
                                mVerifyDialog.dismiss();
                                if (!isEmpty) {
                                    uploadVoiceFailure();
                                }
                            }
                        });
            } else {
                // Plain upload path. voiceTime is in whole seconds; for example, a length of 5400
                // sends 5.
                HashMap<String, Object> map = new HashMap<>(3);
                map.put("voice", new File(bean.getPath()));
                map.put("voiceTime", bean.getLength() / 1000);
                if (isEmpty) {
                    map.put("type", "39001");
                } else {
                    map.put("type", "30001");
                }
                HttpApiManger.getInstance().uploadFile("voice", "/upload/uploadAudio", HttpMediaType.AUDIO, map,
                        new File(bean.getPath()), null, new GeneralRequestCallBack<UploadVoiceResponse>() {
                            @Override
                            protected void onSuccess(UploadVoiceResponse response) {
                                if (!isEmpty) {
                                    uploadVoiceSuccess(response, currentBean, msgBean, tips, null);
                                }
                            }

                            @Override
                            protected void onFailure(int error, String msg) {
                                if (!isEmpty) {
                                    uploadVoiceFailure();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Each call creates a new VerifyDialog and replaces the field. Type 0 is used for text and
     * type 1 for voice, and verifyResult uses the type to choose its delays.
     */
    private void showWaitDialog(int type) {
        mVerifyDialog = new VerifyDialog();
        mVerifyDialog.setType(type);
        mVerifyDialog.show(getActivity().getSupportFragmentManager());
    }

    private void uploadVoiceFailure() {
        ToolsUtil.showToast("语音上传失败");
        voiceEvent("", "", "3", "", "", "", -1);
    }

    /**
     * Claims with mediaType 2. The uploaded audio id is the content, and the ext carries the audio
     * URL and duration for the local voice message.
     */
    private void uploadVoiceSuccess(UploadVoiceResponse response, MessageBean bean,
                                    GiftMsgBean msgBean, String tips, String spText) {
        MessageExt ext = new MessageExt();
        ext.setUrl(response.getAudioPath());
        ext.setTime((int) response.getTime());
        receiveGift(msgBean, bean, response.getId(), 2, tips, ext, spText, response.getAudioPath());
    }

    /**
     * Sends one female-gift-claim analytics event. It adds the sender, the cached tips and the tip
     * title to the values passed in.
     */
    private void voiceEvent(String postText, String girlAudioUrl, String result, String score,
                            String userText, String dramaInfo, int integralCount) {
        UmsAgentApiManager.reportFemaleReceiveGift(getData().getSendId(), mCacheTips, girlAudioUrl,
                postText, result, score, userText, tipTitle, dramaInfo, integralCount);
    }

    /**
     * Submits the claim. On success it stores the user's answer as a local chat message, marks the
     * gift as claimed with its score, and chooses which result dialogs to show.
     */
    private void receiveGift(GiftMsgBean bean, MessageBean currentMsg, String content,
                             int mediaType, String s1, MessageExt ext, String userText,
                             String audioPath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("targetId", currentMsg.getSendId());
        map.put("giftId", bean.getGiftId());
        map.put("giftName", bean.getGiftName());
        map.put("price", bean.getPrice());
        map.put("giftCount", bean.getGiftSendCount());
        map.put("collectionId", bean.getCollectionId());
        map.put("giftImg", bean.getGiftImg());
        map.put("source", 1);
        map.put("msg", content);
        map.put("tips", s1);
        map.put("mediaType", mediaType);
        map.put("giftPackageRecordId", bean.getGiftPackageRecordId());
        // Matching fields are sent only in role-play mode with a non-null user text. The plain
        // voice path passes null, so it sends no matching fields.
        if (UserUtil.isRolePlayMode() && userText != null) {
            map.put("matchText", s1);
            map.put("userText", userText);
        }
        HttpApiManger.getInstance().request("/gift/getUserGift", map, new GeneralRequestCallBack<GetUserGiftResponse>() {
            @Override
            protected void onSuccess(GetUserGiftResponse response) {
                if (response.getStatus() == 0) {
                    voiceEvent("", audioPath, "1", response.getMatchPercent() + "",
                            userText, response.getDramaInfo(), response.getIntegralCount());
                    // A text answer is stored as a "10001" message with the text as content. A
                    // voice answer is stored as "10003" with the audio ext as JSON.
                    if (mediaType == 0) {
                        MessageBean bean = ToolsUtil.createMessageBean("10001", content, 0,
                                "", currentMsg.getSendId(), currentMsg.getNickName(),
                                currentMsg.getAvatar());
                        // The send time is the first returned chat's cTime plus one, which places
                        // the answer right after it. For a cTime of 1000 it is 1001; with no chats
                        // it falls back to the synced now.
                        bean.setSendTime(CollectionUtils.isEmpty(response.getListChat()) ? TimeSyncUtil.getCurrentTime() :
                                ((Chat) response.getListChat().get(0)).getCTime() + 1);
                        MessageBeanDaoUtil.insertMessage(bean, null);
                    } else {
                        MessageBean bean = ToolsUtil.createMessageBean("10003", "", 0,
                                JSON.toJSONString(ext), currentMsg.getSendId(),
                                currentMsg.getNickName(), currentMsg.getAvatar());
                        bean.setSendTime(CollectionUtils.isEmpty(response.getListChat()) ? TimeSyncUtil.getCurrentTime() :
                                ((Chat) response.getListChat().get(0)).getCTime() + 1);

                        MessageBeanDaoUtil.insertMessage(bean, null);
                    }
                    // The score saved in ext is integralCount plus the reward integral when the
                    // reward succeeded. For example, 20 + 10 = 30, which the next bind shows as
                    // "获得30积分".
                    currentMsg.setReceiveGift(1);
                    // Errors while editing ext are caught, so the claimed state below is still
                    // persisted.
                    try {
                        JSONObject object = JSON.parseObject(currentMsg.getExt());
                        if (response.getGiftRewardView().isSuccessGetReward()) {
                            object.put("giftScore", response.getIntegralCount() + response.getGiftRewardView().getRewardIntegral());
                        } else {
                            object.put("giftScore", response.getIntegralCount());
                        }
                        currentMsg.setExt(object.toJSONString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MessageBeanDaoUtil.insertMessage(currentMsg, null);
                    if (getActivity() != null && getActivity() instanceof ChatActivity) {
                        ((ChatActivity) getActivity()).setPushTipJurisdictionWindowView(response.getPushTipJurisdictionWindowView());
                    }
                    // Outside role-play mode, roleModel 0 shows the standard points dialog, 2
                    // shows the new-user dialog, and 1 shows nothing. In role-play mode, the
                    // dialogs come later from verifyResult. When no points are earned, the
                    // activity may show its notice dialog instead.
                    if (response.getIntegralCount() > 0) {
                        if (!UserUtil.isRolePlayMode()) {
                            switch (response.getRoleModel()) {
                                case 1:
                                    break;
                                case 0:
                                    showGiftDialog(response);
                                    break;
                                case 2:
                                    //新用户礼物积分弹框
                                    showNewUserGiftDialog(response);
                                    break;
                            }
                        }
                    } else {
                        if (getActivity() != null && getActivity() instanceof ChatActivity) {
                            ((ChatActivity) getActivity()).judgeShowNoticeDialog();
                        }
                    }
                    // Called on every successful claim. It returns at once when no wait dialog was
                    // ever created.
                    verifyResult(1, response.getIntegralCount(), response.getAdditional(), response);
                } else {
                    // -90059 means expired and -90060 means already claimed; both are persisted.
                    // -90161 is reported with result "7" and is not persisted.
                    if (response.getStatus() == -90059) {
                        currentMsg.setReceiveGift(2);
                        CrashReportProxy.reportDiscarded("礼物状态3", UserUtil.getUidString() + "|" + currentMsg
                                .toString());
                        MessageBeanDaoUtil.insertMessage(currentMsg, new ResultCallBack<long[]>() {
                            @Override
                            public void result(long[] longs) {

                            }
                        });
                    } else if (response.getStatus() == -90060) {
                        //已领取
                        currentMsg.setReceiveGift(1);
                        MessageBeanDaoUtil.insertMessage(currentMsg, new ResultCallBack<long[]>() {
                            @Override
                            public void result(long[] longs) {

                            }
                        });
                    } else if (response.getStatus() == -90161) {
                        voiceEvent("", "", "7", response.getMatchPercent() + "",
                                userText, response.getDramaInfo(), response.getIntegralCount());
                    }
                    // While a wait dialog is showing, the failure is shown inside it as result 0.
                    // Otherwise the server's toast message is shown.
                    if (mVerifyDialog != null && mVerifyDialog.isAdded()) {
                        verifyResult(0, 0, "", null);
                    } else {
                        ToolsUtil.showToast(response.getToastMsg());
                    }
                }
            }

            // A network failure closes any wait dialog and shows the error message as a toast.
            @Override
            protected void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                if (mVerifyDialog != null && mVerifyDialog.isAdded()) {
                    mVerifyDialog.dismiss();
                }
                ToolsUtil.showToast(msg);
            }
        });
    }

    /**
     * Shows the claim result in the wait dialog. A type 0 dialog gets the result after 1800 ms and
     * closes at 2800 ms; a type 1 dialog gets it at once and closes at 1000 ms.
     */
    private void verifyResult(final int result, int i1, String s, final GetUserGiftResponse data) {
        if (mVerifyDialog == null) {
            return;
        }
        if (mVerifyDialog.getType() == 0) {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVerifyDialog.result(result);
                }
            }, 1800);
        } else {
            mVerifyDialog.result(result);
        }
        // Only a success schedules the close and the points dialogs. After a failure, the wait
        // dialog stays open for VerifyDialog to handle.
        if (result > 0) {
            UIUtils.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              mVerifyDialog.dismiss();
                              // In role-play mode, roleModel 2 gets the new-user dialog and every
                              // other value gets the standard one. Outside role-play mode, only
                              // the event is posted, because receiveGift already showed any
                              // dialog.
                              if (UserUtil.isRolePlayMode()) {
                                  switch (data.getRoleModel()) {
                                      case 2:
                                          //新用户走新户礼物积分弹框
                                          showNewUserGiftDialog(data);
                                          break;
                                      default:
                                          //展示原来标准弹框
                                          showGiftDialog(data);
                                          break;
                                  }
                              } else {
                                  EventBus.getDefault().post(new ReceiveGiftEvent(-1000));
                              }
                          }
                      },
                    mVerifyDialog.getType() == 0 ? 2800 : 1000
            );
        }
    }

    /**
     * Replays the answer cached before phone marking. It first dismisses the claim dialog if that
     * dialog is still attached.
     */
    public void reReceive() {
        if (mReceiveGiftDialog.isAdded()) {
            mReceiveGiftDialog.dismiss();
        }
        // A cached recording takes priority over cached text. mCacheMsgBean and mCacheTips are
        // kept after the replay.
        if (mCacheAudio != null) {
            uploadVoice(mCacheAudio, mCacheMsgBean, mCacheGift, mCacheTips, false);
            mCacheAudio = null;
            mCacheGift = null;
        } else if (!TextUtils.isEmpty(mCacheContent)) {
            if (UserUtil.isRolePlayMode()) {
                showWaitDialog(0);
            }
            receiveGift(mCacheGift, mCacheMsgBean, mCacheContent, 0, mCacheTips, null, mCacheContent, "");
            mCacheGift = null;
            mCacheContent = null;
        }
    }

    /**
     * Sends the given id as giftPackageRecordId. The response is read for its status but not acted
     * on.
     */
    public void getGiftAdditional(String giftPackageRecordId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("giftPackageRecordId", giftPackageRecordId);
        HttpApiManger.getInstance().request("/gift/getGiftAdditional", map, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                response.getStatus();
            }
        });
    }

}
