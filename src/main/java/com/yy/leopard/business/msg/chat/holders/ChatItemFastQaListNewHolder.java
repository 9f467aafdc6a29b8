/*
 * Binds one chat message that carries a quick question-and-answer review (QaReviewInfo) into three
 * parts: a header with the peer's age, location and picture, a horizontal strip of cards, and a
 * vertical list of question and answer rows. refreshView splits the review's entries by round;
 * rounds 1 and 2 go to the card adapter and every other round goes to MyAdapter. MyAdapter's
 * convert fills each row with portraits, a text, image, voice or video answer, the question's own
 * media, and a nested list of follow-up replies built by FastQaItemReviewAdapter. Voice bubbles in
 * the list and reply rows start and stop the AudioPlayer passed in. Each clip's status and wave
 * animations sit in two maps keyed by file url; binding fills them, and audioPlayStatus and
 * onError update them. Portrait taps post FingerEvent(false), while a one-time guide posts
 * FingerEvent(true) with a portrait's screen position.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListenerV2;
import com.example.audiorecorder.play.AudioPlayer;
import com.flyup.common.utils.AppContextHolder;
import com.renmevo.engine.core.adapter.ItemViewHolder;
import com.renmevo.engine.core.adapter.MultiTypeAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.game.entity.DramaAppendView;
import com.yy.leopard.business.game.entity.DramaQaView;
import com.yy.leopard.business.game.entity.QaReviewInfo;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.msg.chat.event.FingerEvent;
import com.yy.leopard.business.msg.chat.input.SmileyParser;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.adapter.FastQaCardAdapter;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.databinding.ChatItemFastQaListNewHolderBinding;
import com.yy.leopard.widget.FullScreenVideoAct;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binding only stores each wave animation with its status set to STOPED; the
 * AudioPlayStatusListenerV2 callbacks at the end of the class are what start and stop those
 * animations.
 */
public class ChatItemFastQaListNewHolder extends ChatBaseHolder<ChatItemFastQaListNewHolderBinding> implements AudioPlayStatusListenerV2 {

    /**
     * The instance given to the constructor; the same object goes to FastQaCardAdapter, and every
     * voice tap in the list and reply rows calls start or stop on it.
     */
    private AudioPlayer mAudioPlayer;
    private final MyAdapter myAdapter;
    /**
     * Backing list of MyAdapter. refreshView clears and refills this same instance instead of
     * assigning a new list, then posts a notify to the adapter.
     */
    private List<DramaQaView> qas;
    /**
     * Rows of rounds 1 and 2, shown by FastQaCardAdapter in the horizontal strip; like qas, each
     * refresh clears and refills this instance.
     */
    private List<DramaQaView> cardList = new ArrayList<>();


    // 音频播放相关
    private Map<String, AnimationDrawable> mAnims;
    /**
     * Both maps use a clip's file url as key. mAnims holds the wave of the main bubble and, under
     * url + "_two", the mirrored bubble's wave; mStatus holds the last status seen for that url,
     * so a tap can choose between stop and start. refreshView clears both, and the rows refill
     * them as they bind.
     */
    private Map<String, AudioPlayStatus> mStatus;
    /**
     * Extension payload of the message currently bound. refreshView sets it, and the bind methods
     * below read the peer's icon, id and user info from it.
     */
    private QaReviewInfo qaReviewInfo;
    private FastQaCardAdapter fastQaCardAdapter;


    /**
     * Sets up both recycler views once. Their adapters are built over the field lists, so a later
     * refresh only changes list contents and notifies.
     */
    public ChatItemFastQaListNewHolder(AudioPlayer mAudioPlayer) {
        super(R.layout.chat_item_fast_qa_list_new_holder);
        this.mAudioPlayer = mAudioPlayer;
        mBinding.rvQa.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        qas = new ArrayList<>();
        mAnims = new HashMap<>();
        mStatus = new HashMap<>();

        // The adapters receive qas and cardList themselves, which is why refreshView must never
        // replace those fields.
        myAdapter = new MyAdapter(qas);
        mBinding.rvQa.setAdapter(myAdapter);

        // Horizontal strip for the round 1 and round 2 cards.
        mBinding.rvCard.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fastQaCardAdapter = new FastQaCardAdapter(cardList, mAudioPlayer);
        mBinding.rvCard.setAdapter(fastQaCardAdapter);
    }


    @Override
    public void refreshView() {
        if (fastQaCardAdapter != null) {
            fastQaCardAdapter.setmActivity(getActivity());
        }
        // Bind first resets all per-message state, the two lists and both audio maps, so nothing
        // from a message shown earlier in a recycled holder survives.
        qas.clear();
        if (mAnims != null) {
            mAnims.clear();
        }
        mStatus.clear();
        // The loop below requires this result and its DramaQaView list to be non-null.
        qaReviewInfo = getData().getExtObject(QaReviewInfo.class);
        // The card adapter gets the other party's uid: the receiver when the current user sent the
        // message, otherwise the sender. The header's click statistic uses the same expression.
        fastQaCardAdapter.setUid(getData().isSendFromSelf() ? getData().getReceiveId() : getData().getSendId());
        List<DramaQaView> qasTemp = new ArrayList<>();
        if (cardList != null) {
            cardList.clear();
        }
        // Splits entries by round and keeps their order; for example rounds [1, 2, 3, 5] give two
        // cards and two list rows.
        for (DramaQaView view : qaReviewInfo.getDramaQaViewList()) {
            // Card rows get an answerType: 0 when the question has text, otherwise the type of the
            // question media. The empty-text branch needs getqMediaUgc to be non-null.
            if (view.getRound() == 1 || view.getRound() == 2) {
                if (TextUtils.isEmpty(view.getQuestionContent())) {
                    // Only media types 1 to 4 are copied; any other type leaves the answerType the
                    // view already had.
                    switch (view.getqMediaUgc().getType()) {
                        case 1://图
                            view.setAnswerType(1);
                            break;
                        case 2://语音
                            view.setAnswerType(2);
                            break;
                        case 3://视频
                            view.setAnswerType(3);
                            break;
                        case 4:
                            view.setAnswerType(4);
                            break;
                    }
                } else {
                    view.setAnswerType(0);
                }
                cardList.add(view);
            } else {
                qasTemp.add(view);
            }
        }
        // new Handler() uses the calling thread's looper, so this notify runs on a later pass of
        // that loop, after refreshView has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fastQaCardAdapter.notifyDataSetChanged();
            }
        });

        // qas is refilled at once, but MyAdapter learns of it only in the posted runnable below.
        qas.addAll(qasTemp);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                myAdapter.notifyDataSetChanged();
            }
        });
        // The header is filled last, from the same qaReviewInfo.
        setUserData(qaReviewInfo);
    }


    private void setUserData(QaReviewInfo qaReviewInfo) {
        // The age number gets the 岁 suffix. Location comes from UserUtil, not from qaReviewInfo.
        mBinding.tvAge.setText(qaReviewInfo.getSimpleUserInfoView().getAge() + "岁");
        mBinding.tvLocation.setText(UserUtil.getLocation());

        // A non-empty show-time image takes the place of the peer's avatar in the header; both
        // calls pass the same default icon for both fallback arguments.
        if (TextUtils.isEmpty(qaReviewInfo.getShowTimeImage())) {
            ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon(), mBinding.ivShowImage, R.mipmap.icon_man_default, R.mipmap.icon_man_default);
        } else {
            ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getShowTimeImage(), mBinding.ivShowImage, R.mipmap.icon_man_default, R.mipmap.icon_man_default);
        }

        // The header click is attached only when user info exists. It opens the peer's space with
        // 34 as the third argument, posts FingerEvent(false), and logs a space click for the other
        // party's uid with the value 1.
        if (qaReviewInfo.getSimpleUserInfoView() != null) {
            mBinding.userInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherSpaceActivity.openActivity(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserId(), 34);
                    EventBus.getDefault().post(new FingerEvent(false));


                    UmsAgentApiManager.clickNewSimpleSpace(getData().isSendFromSelf() ? getData().getReceiveId() : getData().getSendId(), 1);//空间
                }
            });
        }
    }


    /**
     * Text answer, for answerType 0 or 4: both mirrored bubble groups are hidden when the answer
     * text is empty. Both text views are given the answer text with smiley spans, whatever its
     * visibility.
     */
    private void convertText(ItemViewHolder helper, DramaQaView item) {
        if (TextUtils.isEmpty(item.getAnswerContent())) {
            helper.getView(R.id.group).setVisibility(View.GONE);
            helper.getView(R.id.groupTwo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group).setVisibility(View.VISIBLE);
            helper.getView(R.id.groupTwo).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_answer, SmileyParser.getInstance(AppContextHolder.getContext()).addSmileySpansWithoutScal(item.getAnswerContent(), false));
        helper.setText(R.id.tv_question_two, SmileyParser.getInstance(AppContextHolder.getContext()).addSmileySpansWithoutScal(item.getAnswerContent(), false));

    }


    /**
     * Draws the question's own media (qMediaUgc) under a row. The current user's icon goes to the
     * plain up and below portraits and the peer's icon to the _two portraits; each VIP badge
     * follows the status of that portrait's owner.
     */
    private void setAnswerUgcData(ItemViewHolder helper, DramaQaView item) {
        if (item.getqMediaUgc() != null) {
            ContextUtils.getInstance().loadAvatar(getActivity(), UserInfoCache.getInstance().getUserInfo().getUserIcon(), helper.getView(R.id.iv_portrait_up), 0, 0);
            ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon(), helper.getView(R.id.iv_portrait_up_two), 0, 0);
            ContextUtils.getInstance().loadAvatar(getActivity(), UserInfoCache.getInstance().getUserInfo().getUserIcon(), helper.getView(R.id.iv_portrait_below), 0, 0);
            ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon(), helper.getView(R.id.iv_portrait_below_two), 0, 0);
            if (otherIsVip()) {
                ((ImageView) helper.getView(R.id.iv_portrait_up_two_vip)).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_portrait_below_two_vip)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) helper.getView(R.id.iv_portrait_up_two_vip)).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_portrait_below_two_vip)).setVisibility(View.GONE);
            }
            if (UserUtil.isVip()) {
                ((ImageView) helper.getView(R.id.iv_portrait_up_vip)).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_portrait_below_vip)).setVisibility(View.VISIBLE);

            } else {
                ((ImageView) helper.getView(R.id.iv_portrait_up_vip)).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_portrait_below_vip)).setVisibility(View.GONE);
            }
            // The peer's id comes from qaReviewInfo, the same one the header opens.
            helper.getView(R.id.rl_portrait_up_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(qaReviewInfo.getSimpleUserInfoView().getUserId());//对方
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            // The plain up and below portraits open the current user's space and the _two
            // portraits open the peer's; every tap also posts FingerEvent(false).
            helper.getView(R.id.rl_portrait_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(UserUtil.getUid());//自己
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            helper.getView(R.id.rl_portrait_below_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(qaReviewInfo.getSimpleUserInfoView().getUserId());//对方
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            helper.getView(R.id.rl_portrait_below).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(UserUtil.getUid());//自己
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });


            // qMediaOrder picks the slot: 0 shows only the below pair, 1 only the up pair, and any
            // other value hides all four, as a missing qMediaUgc does.
            switch (item.getqMediaOrder()) {
                case 0:
                    helper.getView(R.id.ctl_up).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_below).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ctl_up_two).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_below_two).setVisibility(View.VISIBLE);
                    // Type 4, like any type outside 1 to 3, leaves the chosen slot visible with
                    // nothing filled into it.
                    switch (item.getqMediaUgc().getType()) {
                        case 1://图
                            setDownAnswerImageData(helper, item);
                            break;
                        case 2://语音
                            setDownAnswerAudioData(helper, item);
                            break;
                        case 3://视频
                            setDownAnswerVideoData(helper, item);
                            break;
                        case 4:
                            break;
                    }
                    break;
                case 1:
                    helper.getView(R.id.ctl_up).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ctl_below).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_up_two).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ctl_below_two).setVisibility(View.GONE);
                    switch (item.getqMediaUgc().getType()) {
                        case 1://图
                            setUpAnswerImageData(helper, item);
                            break;
                        case 2://语音
                            setUpAnswerAudioData(helper, item);
                            break;
                        case 3://视频
                            setUpAnswerVideoData(helper, item);
                            break;
                        case 4:
                            break;
                    }
                    break;
                default:
                    helper.getView(R.id.ctl_up).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_below).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_up_two).setVisibility(View.GONE);
                    helper.getView(R.id.ctl_below_two).setVisibility(View.GONE);
                    break;

            }

        } else {
            helper.getView(R.id.ctl_up).setVisibility(View.GONE);
            helper.getView(R.id.ctl_below).setVisibility(View.GONE);
            helper.getView(R.id.ctl_up_two).setVisibility(View.GONE);
            helper.getView(R.id.ctl_below_two).setVisibility(View.GONE);
        }
    }


    /**
     * Each up and below setter shows one child in both mirrored bubbles (image, voice plus
     * duration, or video group) and hides the others, because a recycled row may still show a
     * different media kind.
     */
    private void setUpAnswerVideoData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_up).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_up).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_up).setVisibility(View.GONE);
        helper.getView(R.id.group_video_up).setVisibility(View.VISIBLE);

        helper.getView(R.id.iv_answer_up_two).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_up_two).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_up_two).setVisibility(View.GONE);
        helper.getView(R.id.group_video_up_two).setVisibility(View.VISIBLE);

        // A video shows its first-frame image as a cover; a tap starts FullScreenVideoAct with the
        // file url and that same cover path.
        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer_video_up), 0, 0, 20);
        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer_video_up_two), 0, 0, 20);

        helper.getView(R.id.iv_answer_video_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoAct.start(getActivity(), item.getqMediaUgc().getFileUrl(), item.getqMediaUgc().getFirstImagePath(), 0);
            }
        });

        helper.getView(R.id.iv_answer_video_up_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoAct.start(getActivity(), item.getqMediaUgc().getFileUrl(), item.getqMediaUgc().getFirstImagePath(), 0);
            }
        });
    }


    /**
     * Voice question media in the up slot: both bubbles show the wave and the duration.
     */
    private void setUpAnswerAudioData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_up).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_up).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_time_up).setVisibility(View.VISIBLE);
        helper.getView(R.id.group_video_up).setVisibility(View.GONE);

        helper.getView(R.id.iv_answer_up_two).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_up_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_time_up_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.group_video_up_two).setVisibility(View.GONE);

        ImageView img = helper.getView(R.id.voice_wave_up);
        // The cast requires the voice_wave image's drawable, as set in the layout, to be an
        // AnimationDrawable.
        AnimationDrawable mAnim = (AnimationDrawable) img.getDrawable();
        ImageView img_two = helper.getView(R.id.voice_wave_up_two);
        AnimationDrawable mAnim_two = (AnimationDrawable) img_two.getDrawable();
        // The duration is followed by a ″ mark; a time of 12 shows as 12″.
        helper.setText(R.id.tv_time_up, item.getqMediaUgc().getTime() + "″");
        helper.setText(R.id.tv_time_up_two, item.getqMediaUgc().getTime() + "″");
        // The "" + prefix turns a null url into the key "null". The _two key lets audioPlayStatus
        // drive the mirrored bubble's wave too.
        mAnims.put("" + item.getqMediaUgc().getFileUrl(), mAnim);
        mAnims.put("" + item.getqMediaUgc().getFileUrl() + "_two", mAnim_two);
        // Every bind resets the status to STOPED, so a row bound again during playback shows as
        // stopped until the player reports again.
        mStatus.put("" + item.getqMediaUgc().getFileUrl(), AudioPlayStatus.STOPED);//存储语音播放状态和动画


        helper.getView(R.id.voice_layout_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayOrStopVoice(item);
            }
        });
        helper.getView(R.id.voice_layout_up_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayOrStopVoice(item);
            }
        });
    }

    /**
     * Image question media in the up slot: both bubbles load the file url itself.
     */
    private void setUpAnswerImageData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_up).setVisibility(View.VISIBLE);
        helper.getView(R.id.voice_layout_up).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_up).setVisibility(View.GONE);
        helper.getView(R.id.group_video_up).setVisibility(View.GONE);


        helper.getView(R.id.iv_answer_up_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.voice_layout_up_two).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_up_two).setVisibility(View.GONE);
        helper.getView(R.id.group_video_up_two).setVisibility(View.GONE);


        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer_up), 0, 0, 20);
        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer_up_two), 0, 0, 20);

        // A tap opens BigPhotoShowActivity with a one-item list, start index 0 and the other
        // party's uid.
        helper.getView(R.id.iv_answer_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getqMediaUgc().getFileUrl());
                BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
            }
        });
        helper.getView(R.id.iv_answer_up_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getqMediaUgc().getFileUrl());
                BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
            }
        });
    }


    /**
     * Same as setUpAnswerVideoData, but for the below slot.
     */
    private void setDownAnswerVideoData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_below).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_below).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_below).setVisibility(View.GONE);
        helper.getView(R.id.group_video_below).setVisibility(View.VISIBLE);

        helper.getView(R.id.iv_answer_below_two).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_below_two).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_below_two).setVisibility(View.GONE);
        helper.getView(R.id.group_video_below_two).setVisibility(View.VISIBLE);

        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer_video_below), 0, 0, 20);
        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer_video_below_two), 0, 0, 20);

        helper.getView(R.id.iv_answer_video_below).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoAct.start(getActivity(), item.getqMediaUgc().getFileUrl(), item.getqMediaUgc().getFirstImagePath(), 0);
            }
        });
        helper.getView(R.id.iv_answer_video_below_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoAct.start(getActivity(), item.getqMediaUgc().getFileUrl(), item.getqMediaUgc().getFirstImagePath(), 0);
            }
        });
    }


    /**
     * Same as setUpAnswerAudioData, but for the below slot, with the same map keys, so both slots
     * of a clip share one status.
     */
    private void setDownAnswerAudioData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_below).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_below).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_time_below).setVisibility(View.VISIBLE);
        helper.getView(R.id.group_video_below).setVisibility(View.GONE);

        helper.getView(R.id.iv_answer_below_two).setVisibility(View.GONE);
        helper.getView(R.id.voice_layout_below_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_time_below_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.group_video_below_two).setVisibility(View.GONE);

        ImageView img = helper.getView(R.id.voice_wave_below);
        AnimationDrawable mAnim = (AnimationDrawable) img.getDrawable();

        ImageView img_two = helper.getView(R.id.voice_wave_below_two);
        AnimationDrawable mAnim_two = (AnimationDrawable) img_two.getDrawable();

        helper.setText(R.id.tv_time_below, item.getqMediaUgc().getTime() + "″");
        helper.setText(R.id.tv_time_below_two, item.getqMediaUgc().getTime() + "″");

        mAnims.put("" + item.getqMediaUgc().getFileUrl(), mAnim);
        mAnims.put("" + item.getqMediaUgc().getFileUrl() + "_two", mAnim_two);

        mStatus.put("" + item.getqMediaUgc().getFileUrl(), AudioPlayStatus.STOPED);//存储语音播放状态和动画

        helper.getView(R.id.voice_layout_below).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayOrStopVoice(item);
            }
        });
        helper.getView(R.id.voice_layout_below_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayOrStopVoice(item);
            }
        });


    }

    /**
     * Toggles on the last status stored for the url: PLAYING stops the shared player, and any
     * other or missing status starts it. The AudioBean carries this holder's adapter position as a
     * string. mStatus changes only when the player calls back, not here.
     */
    private void clickPlayOrStopVoice(DramaQaView item) {
        if (mStatus.get(item.getqMediaUgc().getFileUrl()) == AudioPlayStatus.PLAYING) {
            mAudioPlayer.stop();
        } else {
            mAudioPlayer.start(new AudioBean(item.getqMediaUgc().getFileUrl(), getAdapterPosition() + ""));
        }
    }


    /**
     * Same as setUpAnswerImageData, but for the below slot.
     */
    private void setDownAnswerImageData(ItemViewHolder helper, final DramaQaView item) {
        helper.getView(R.id.iv_answer_below).setVisibility(View.VISIBLE);
        helper.getView(R.id.voice_layout_below).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_below).setVisibility(View.GONE);
        helper.getView(R.id.group_video_below).setVisibility(View.GONE);

        helper.getView(R.id.iv_answer_below_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.voice_layout_below_two).setVisibility(View.GONE);
        helper.getView(R.id.tv_time_below_two).setVisibility(View.GONE);
        helper.getView(R.id.group_video_below_two).setVisibility(View.GONE);

        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer_below), 0, 0, 20);
        ContextUtils.getInstance().loadRoundImage(getActivity(), item.getqMediaUgc().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer_below_two), 0, 0, 20);

        helper.getView(R.id.iv_answer_below).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getqMediaUgc().getFileUrl());
                BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
            }
        });
        helper.getView(R.id.iv_answer_below_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getqMediaUgc().getFileUrl());
                BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
            }
        });
    }


    // 评论区
    private void setReviewData(ItemViewHolder helper, DramaQaView data) {
        // A fresh layout manager and adapter are set on every bind, because the nested list sits
        // in a recycled row and must show only this row's append list.
        RecyclerView recyclerView = helper.getView(R.id.rv_review);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new FastQaItemReviewAdapter(data.getAppendViewArrayList(), getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon()));
    }


    /**
     * Lists the follow-up replies under one row. Every reply is drawn with the peer's avatar and
     * VIP badge, and the reply's type picks its converter: 0 and 4 text, 1 image, 2 voice, 3
     * video.
     */
    private class FastQaItemReviewAdapter extends MultiTypeAdapter<DramaAppendView, ItemViewHolder> {
        private Activity mActivity;

        public FastQaItemReviewAdapter(List<DramaAppendView> data, Activity mActivity, String headUrl) {
            super(data);
            // Types 0 and 4 share the text layout, matching the shared text branch in convert.
            addItemType(0, R.layout.chat_item_fast_qa_text_review_list);
            addItemType(4, R.layout.chat_item_fast_qa_text_review_list);
            addItemType(1, R.layout.chat_item_fast_qa_image_review_list);
            addItemType(2, R.layout.chat_item_fast_qa_audio_review_list);
            addItemType(3, R.layout.chat_item_fast_qa_video_review_list);
            this.mActivity = mActivity;
        }

        @Override
        protected void convert(final ItemViewHolder helper, final DramaAppendView item) {
            // Reply avatars use the female default icon for both fallback arguments, unlike the
            // header's male default.
            ContextUtils.getInstance().loadAvatar(mActivity, qaReviewInfo.getSimpleUserInfoView().getUserIcon(), helper.getView(R.id.iv_portrait2), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
            ((ImageView) helper.getView(R.id.iv_portrait2_vip)).setVisibility(otherIsVip() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.rl_portrait2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(qaReviewInfo.getSimpleUserInfoView().getUserId());//对方
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });

            // A type outside 0 to 4 gets only the avatar and its click from this method.
            switch (item.getType()) {
                case 0:
                case 4:
                    convertReviewText(helper, item);
                    break;
                case 1:
                    convertReviewImage(helper, item);
                    break;
                case 2:
                    convertReviewAudio(helper, item);
                    break;
                case 3:
                    covertReviewVideo(helper, item);
                    break;
            }
        }


        private void convertReviewText(ItemViewHolder helper, DramaAppendView item) {

            helper.setText(R.id.tv_answer, item.getContent());
        }



        private void convertReviewImage(ItemViewHolder helper, final DramaAppendView item) {



            // With a media description the reply shows the g_location group, its image plus the
            // description text; with none it shows only the plain iv_answer image.
            if (TextUtils.isEmpty(item.getMediaDesc())) {
                helper.setVisible(R.id.iv_answer, true);
                helper.setVisible(R.id.g_location, false);
                ContextUtils.getInstance().loadRoundImage(mActivity, item.getUrl(), (ImageView) helper.getView(R.id.iv_answer), 0, 0, 20);
            } else {
                helper.setVisible(R.id.iv_answer, false);
                helper.setVisible(R.id.g_location, true);
                ContextUtils.getInstance().loadRoundImage(mActivity, item.getUrl(), (ImageView)  helper.getView(R.id.iv_location), 0, 0, 20);
                helper.setText(R.id.tv_location,item.getMediaDesc());
            }

            // The tap is set on iv_answer in both cases, even when that view is hidden because the
            // location group shows.
            helper.getView(R.id.iv_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getUrl());
                    BigPhotoShowActivity.openActivity(mActivity, list, 0, getOtherUid());
                }
            });
        }

        /**
         * Video reply: first-frame cover, and a tap opens the full-screen player with the reply's
         * url.
         */
        private void covertReviewVideo(ItemViewHolder helper, final DramaAppendView item) {
            ContextUtils.getInstance().loadRoundImage(mActivity, item.getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer), 0, 0, 20);

            helper.getView(R.id.iv_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoAct.start(ChatItemFastQaListNewHolder.this.getActivity(), item.getUrl(), item.getFirstImagePath(), 0);
                }
            });
        }

        /**
         * Reply clips register only the main key, so audioPlayStatus finds no _two entry for them
         * and stopAnim passes over it.
         */
        private void convertReviewAudio(ItemViewHolder helper, final DramaAppendView item) {
            ImageView img = helper.getView(R.id.voice_wave);
            AnimationDrawable mAnim = (AnimationDrawable) img.getDrawable();
            helper.setText(R.id.tv_time, item.getTime() + "″");
            mAnims.put("" + item.getUrl(), mAnim);
            mStatus.put("" + item.getUrl(), AudioPlayStatus.STOPED);//存储语音播放状态和动画
            helper.getView(R.id.voice_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same stop-or-start toggle as clickPlayOrStopVoice, keyed by the reply's url.
                    if (mStatus.get(item.getUrl()) == AudioPlayStatus.PLAYING) {
                        mAudioPlayer.stop();
                    } else {
                        mAudioPlayer.start(new AudioBean(item.getUrl(), getAdapterPosition() + ""));
                    }
                }
            });

        }
    }

    /**
     * Adapter for the vertical list of later rounds. It registers the same type-to-layout pairs as
     * the reply adapter, and convert fills each row in a fixed order: block variant, question
     * text, portrait taps, answer, portraits, question media, replies, then the guide check.
     */
    private class MyAdapter extends MultiTypeAdapter<DramaQaView, ItemViewHolder> {

        public MyAdapter(List<DramaQaView> data) {
            super(data);
            addItemType(0, R.layout.chat_item_fast_qa_text_list);
            addItemType(4, R.layout.chat_item_fast_qa_text_list);
            addItemType(1, R.layout.chat_item_fast_qa_image_list);
            addItemType(2, R.layout.chat_item_fast_qa_audio_list);
            addItemType(3, R.layout.chat_item_fast_qa_video_list);
        }

        @Override
        protected void convert(final ItemViewHolder helper, final DramaQaView item) {
            // isCurrentUser 0 shows the woman-asks-man block and 1 shows the man-asks-woman block;
            // any other value leaves whatever visibility the recycled view already had.
            if (item.getIsCurrentUser() == 0) {//女
                helper.getView(R.id.ctl_woman_ask_man).setVisibility(View.VISIBLE);
                helper.getView(R.id.ctl_man_ask_woman).setVisibility(View.GONE);
            } else if (item.getIsCurrentUser() == 1) {//男
                helper.getView(R.id.ctl_woman_ask_man).setVisibility(View.GONE);
                helper.getView(R.id.ctl_man_ask_woman).setVisibility(View.VISIBLE);
            }


            // Without question text, the question bubble and its portrait are hidden in both
            // blocks. With text, it goes, with smiley spans, to tv_question and to tv_answer_two,
            // the other block's copy.
            if (TextUtils.isEmpty(item.getQuestionContent())) {
                helper.setVisible(R.id.tv_question, false);
                helper.setVisible(R.id.tv_answer_two, false);
                helper.setVisible(R.id.rl_portrait, false);
                helper.setVisible(R.id.rl_portrait2_two, false);
            } else {
                helper.setVisible(R.id.tv_question, true);
                helper.setVisible(R.id.tv_answer_two, true);
                helper.setVisible(R.id.rl_portrait, true);
                helper.setVisible(R.id.rl_portrait2_two, true);
                helper.setText(R.id.tv_question, SmileyParser.getInstance(AppContextHolder.getContext()).addSmileySpansWithoutScal(item.getQuestionContent(), false));
                helper.setText(R.id.tv_answer_two, SmileyParser.getInstance(AppContextHolder.getContext()).addSmileySpansWithoutScal(item.getQuestionContent(), false));

            }
            // rl_portrait and rl_portrait_two open the current user's space, rl_portrait2 and
            // rl_portrait2_two the peer's; every tap posts FingerEvent(false).
            helper.getView(R.id.rl_portrait).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(UserUtil.getUid());//自己
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            helper.getView(R.id.rl_portrait2_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The peer's id comes from qaReviewInfo, the same one the header opens.
                    openSpaceActivity(qaReviewInfo.getSimpleUserInfoView().getUserId());//对方
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            helper.getView(R.id.rl_portrait2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(qaReviewInfo.getSimpleUserInfoView().getUserId());//对方
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });
            helper.getView(R.id.rl_portrait_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpaceActivity(UserUtil.getUid());//自己
                    EventBus.getDefault().post(new FingerEvent(false));
                }
            });


            // For list rows, answerType is whatever the DramaQaView already carries, since
            // refreshView rewrites it only for card rows. 0 and 4 are text; any value outside 0 to
            // 4 fills no answer.
            switch (item.getAnswerType()) {
                case 0:
                case 4:
                    convertText(helper, item);
                    break;
                case 1:
                    convertImage(helper, item);
                    break;
                case 2:
                    convertAudio(helper, item);
                    break;
                case 3:
                    convertVideo(helper, item);
                    break;
            }
            // Portraits and question media are filled for every row, whatever its answer type.
            setHeadData(helper, item);
            setAnswerUgcData(helper, item);
            // A null or empty reply list hides the nested list and leaves its adapter untouched.
            if (item.getAppendViewArrayList() != null && item.getAppendViewArrayList().size() > 0) {
                helper.getView(R.id.rv_review).setVisibility(View.VISIBLE);
                setReviewData(helper, item);
            } else {
                helper.getView(R.id.rv_review).setVisibility(View.GONE);
            }

            /**
             * 判断是否让手指显示出来
             */
            if ((getParentPosition(item) == (qas.size() - 1) || getParentPosition(item) == (qas.size() - 2)) && ShareUtil.getUserBoolean("CHAT_ENTER_SPACE_GUIDE", true)) {
                // Only the last two rows are checked, and only while CHAT_ENTER_SPACE_GUIDE is
                // true (default true). The second-to-last row fires only when the last row has
                // isCurrentUser 1 and no answer text or media. With 5 rows, row 3 fires if row 4
                // is unanswered; otherwise row 4 fires, and the flag is already false by then.
                if (getParentPosition(item) == (qas.size() - 2)) {//最后两个
                    DramaQaView dramaQaView = qas.get(qas.size() - 1);
                    if (dramaQaView.getIsCurrentUser() == 1 && TextUtils.isEmpty(dramaQaView.getAnswerContent()) && dramaQaView.getAnswerUgcView() == null) {
                        sendFingerEvent(item, helper);
                    }
                }else {
                    sendFingerEvent(item, helper);
                }
            }

        }
    }

    /**
     * 手指向导
     */
    private void sendFingerEvent(final DramaQaView item, final ItemViewHolder helper) {
        // The flag is cleared before the delay, so once one row gets here the check in convert
        // blocks all later rows, even if the delayed code below then returns without posting.
        ShareUtil.saveUserBoolean("CHAT_ENTER_SPACE_GUIDE", false);
        // The 300 ms delay lets the bound row reach the screen before its portrait's position is
        // read.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                // Picks the portrait to point at. With isCurrentUser 1 it is the peer's
                // iv_portrait2, or nothing if the row has no answer. Otherwise it is
                // iv_portrait_below_two when the question has no text, else iv_portrait2_two.
                if (item.getIsCurrentUser() == 1) {
                    if (TextUtils.isEmpty(item.getAnswerContent()) && item.getAnswerUgcView() == null) {
                        return;
                    }
                    helper.getView(R.id.iv_portrait2).getLocationOnScreen(location);
                } else {
                    if (TextUtils.isEmpty(item.getQuestionContent())) {
                        helper.getView(R.id.iv_portrait_below_two).getLocationOnScreen(location);
                    } else {
                        helper.getView(R.id.iv_portrait2_two).getLocationOnScreen(location);
                    }
                }
                // The screen x and y go to any subscriber of FingerEvent on the default EventBus.
                FingerEvent event = new FingerEvent(true);
                event.setX(location[0]);
                event.setY(location[1]);
                EventBus.getDefault().post(event);
            }
        }, 300L);
    }

    /**
     * Both blocks of a row carry the current user's icon on iv_portrait and iv_portrait_two and
     * the peer's icon on iv_portrait2 and iv_portrait2_two.
     */
    private void setHeadData(ItemViewHolder helper, DramaQaView item) {
        ContextUtils.getInstance().loadAvatar(getActivity(), UserInfoCache.getInstance().getUserInfo().getUserIcon(),
                helper.getView(R.id.iv_portrait), 0, 0);
        ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon(),
                helper.getView(R.id.iv_portrait2), 0, 0);

        ContextUtils.getInstance().loadAvatar(getActivity(), UserInfoCache.getInstance().getUserInfo().getUserIcon(), helper.getView(R.id.iv_portrait_two),
                0, 0);
        ContextUtils.getInstance().loadAvatar(getActivity(), qaReviewInfo.getSimpleUserInfoView().getUserIcon(),
                helper.getView(R.id.iv_portrait2_two), 0, 0);

        // The peer's badges follow otherIsVip and the current user's follow UserUtil.isVip, in
        // both blocks.
        if (otherIsVip()) {
            ((ImageView) (helper.getView(R.id.iv_portrait2_vip))).setVisibility(View.VISIBLE);
            ((ImageView) (helper.getView(R.id.iv_portrait2_two_vip))).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) (helper.getView(R.id.iv_portrait2_vip))).setVisibility(View.GONE);
            ((ImageView) (helper.getView(R.id.iv_portrait2_two_vip))).setVisibility(View.GONE);
        }
        if (UserUtil.isVip()) {
            ((ImageView) (helper.getView(R.id.iv_portrait_vip))).setVisibility(View.VISIBLE);


            ((ImageView) (helper.getView(R.id.iv_portrait_two_vip))).setVisibility(View.VISIBLE);


        } else {
            ((ImageView) (helper.getView(R.id.iv_portrait_vip))).setVisibility(View.GONE);
            ((ImageView) (helper.getView(R.id.iv_portrait_two_vip))).setVisibility(View.GONE);


        }
    }

    /**
     * Answer media comes from getAnswerUgcView; with none, both bubble groups hide. Both mirrored
     * images load and open the same file.
     */
    private void convertImage(ItemViewHolder helper, final DramaQaView item) {

        if (item.getAnswerUgcView() == null) {
            helper.getView(R.id.group).setVisibility(View.GONE);
            helper.getView(R.id.groupTwo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group).setVisibility(View.VISIBLE);
            helper.getView(R.id.groupTwo).setVisibility(View.VISIBLE);
            ContextUtils.getInstance().loadRoundImage(getActivity(), item.getAnswerUgcView().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer), 0, 0, 20);
            ContextUtils.getInstance().loadRoundImage(getActivity(), item.getAnswerUgcView().getFileUrl(), (ImageView) helper.getView(R.id.iv_answer_two), 0, 0, 20);

            helper.getView(R.id.iv_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getAnswerUgcView().getFileUrl());
                    BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
                }
            });
            helper.getView(R.id.iv_answer_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getAnswerUgcView().getFileUrl());
                    BigPhotoShowActivity.openActivity(getActivity(), list, 0, getOtherUid());
                }
            });
        }
    }

    /**
     * Voice answer: with no answer media both groups hide; otherwise both bubbles show the
     * duration and toggle the same clip.
     */
    private void convertAudio(ItemViewHolder helper, final DramaQaView item) {
        if (item.getAnswerUgcView() == null) {
            helper.getView(R.id.group).setVisibility(View.GONE);
            helper.getView(R.id.groupTwo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group).setVisibility(View.VISIBLE);
            helper.getView(R.id.groupTwo).setVisibility(View.VISIBLE);


            ImageView img = helper.getView(R.id.voice_wave);
            AnimationDrawable mAnim = (AnimationDrawable) img.getDrawable();

            ImageView img_two = helper.getView(R.id.voice_wave);
            AnimationDrawable mAnim_two = (AnimationDrawable) img_two.getDrawable();

            helper.setText(R.id.tv_time, item.getAnswerUgcView().getTime() + "″");
            helper.setText(R.id.tv_time_two, item.getAnswerUgcView().getTime() + "″");
            // Stored under the answer's file url so audioPlayStatus can find the wave; the status
            // starts at STOPED on every bind.
            mAnims.put("" + item.getAnswerUgcView().getFileUrl(), mAnim);
            mAnims.put("" + item.getAnswerUgcView().getFileUrl(), mAnim_two);

            mStatus.put("" + item.getAnswerUgcView().getFileUrl(), AudioPlayStatus.STOPED);//存储语音播放状态和动画
            // Both voice layouts use the same stop-or-start rule as clickPlayOrStopVoice, with the
            // answer's own url.
            helper.getView(R.id.voice_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStatus.get(item.getAnswerUgcView().getFileUrl()) == AudioPlayStatus.PLAYING) {
                        mAudioPlayer.stop();
                    } else {
                        mAudioPlayer.start(new AudioBean(item.getAnswerUgcView().getFileUrl(), getAdapterPosition() + ""));
                    }
                }
            });
            helper.getView(R.id.voice_layout_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStatus.get(item.getAnswerUgcView().getFileUrl()) == AudioPlayStatus.PLAYING) {
                        mAudioPlayer.stop();
                    } else {
                        mAudioPlayer.start(new AudioBean(item.getAnswerUgcView().getFileUrl(), getAdapterPosition() + ""));
                    }
                }
            });
        }
    }

    /**
     * Video answer: a first-frame cover in both bubbles, and either tap opens the full-screen
     * player with the answer's file url.
     */
    private void convertVideo(ItemViewHolder helper, final DramaQaView item) {
        if (item.getAnswerUgcView() == null) {
            helper.getView(R.id.group).setVisibility(View.GONE);
            helper.getView(R.id.groupTwo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group).setVisibility(View.VISIBLE);
            helper.getView(R.id.groupTwo).setVisibility(View.VISIBLE);
            ContextUtils.getInstance().loadRoundImage(getActivity(), item.getAnswerUgcView().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer), 0, 0, 20);
            ContextUtils.getInstance().loadRoundImage(getActivity(), item.getAnswerUgcView().getFirstImagePath(), (ImageView) helper.getView(R.id.iv_answer_two), 0, 0, 20);

            helper.getView(R.id.iv_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoAct.start(getActivity(), item.getAnswerUgcView().getFileUrl(), item.getAnswerUgcView().getFirstImagePath(), 0);
                }
            });
            helper.getView(R.id.iv_answer_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoAct.start(getActivity(), item.getAnswerUgcView().getFileUrl(), item.getAnswerUgcView().getFirstImagePath(), 0);
                }
            });
        }
    }

    @Override
    public void audioPlayStatus(AudioPlayStatus status, AudioBean audioBean) {
        // Callbacks without a bean or a path are ignored.
        if (audioBean == null || audioBean.getPath() == null) {
            return;
        }
        // The status is stored before the animation lookup, so later taps see it even when this
        // holder has no wave for that path.
        mStatus.put(audioBean.getPath(), status);
        if (mAnims == null || mAnims.get(audioBean.getPath()) == null) {
            return;
        }

        // PLAYING starts the main wave and, if present, the _two wave. STOPED and PAUSE reset both
        // to frame 0 and stop them. Any other status only updates mStatus.
        switch (status) {
            case PLAYING:
                mAnims.get(audioBean.getPath()).start();
                if (mAnims.get(audioBean.getPath() + "_two") != null) {
                    mAnims.get(audioBean.getPath() + "_two").start();
                }
                break;
            case STOPED:
            case PAUSE:
                mAnims.get(audioBean.getPath()).selectDrawable(0);
                mAnims.get(audioBean.getPath()).stop();
                stopAnim(audioBean.getPath() + "_two");
                break;
        }
    }

    /**
     * Resets the wave to its first frame and then stops it; a key with no entry is ignored.
     */
    private void stopAnim(String key) {
        AnimationDrawable anim = mAnims.get(key);
        if (anim != null) {
            anim.selectDrawable(0);
            anim.stop();
        }
    }

    @Override
    public void onError(AudioPlayError error, AudioBean audioBean) {
        // A failed clip is marked STOPED, so the next tap starts it again; its waves are reset as
        // on stop, and a toast reports the error.
        mStatus.put(audioBean.getPath(), AudioPlayStatus.STOPED);
        if (mAnims != null && mAnims.get(audioBean.getPath()) != null) {
            mAnims.get(audioBean.getPath()).selectDrawable(0);
            mAnims.get(audioBean.getPath()).stop();
            stopAnim(audioBean.getPath() + "_two");
        }

        ToolsUtil.showToast("播放错误");
    }
}
