/*
 * Adapts a list of chat MessageBean items to a RecyclerView. getItemViewType turns each message's
 * view-style string, and for paired styles its sender side, into an integer type.
 * onCreateViewHolder turns that integer into a holder class, and onBindViewHolder hands the holder
 * the inbox bean, an activity provider, the message and its position. Binding also schedules a
 * delayed rewrite of any message whose ext JSON carries a returnExt block; when that message is
 * the last such one, the messages in returnMessageList are rewritten instead. Partial refreshes
 * carry audio play states, audio errors or an integer gift code as payloads.
 */
package com.yy.leopard.business.msg.chat.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.example.audiorecorder.model.AudioBean;
import com.example.audiorecorder.play.AudioPlayError;
import com.example.audiorecorder.play.AudioPlayStatus;
import com.example.audiorecorder.play.AudioPlayStatusListener;
import com.example.audiorecorder.play.AudioPlayStatusListenerV2;
import com.example.audiorecorder.play.AudioPlayer;
import com.flyup.common.utils.CollectionUtils;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.msg.chat.bean.ReturnExt;
import com.yy.leopard.business.msg.chat.holders.ChatBaseHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemAssistantContactHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemAssistantGiftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemDynamicLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemFastBlindDateInviteHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemFastQaHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemFastQaListHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemFastQaListNewHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGiftRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGirlAskQaHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemGirlFastQaHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemHeartGirlLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemHeartRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemHostReplyLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemHostReplyRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemImageLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemImageRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemInputingLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemLikeYouLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemLikeYouRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemLocationLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemMGAnswerLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemMGAnswerRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemMGQuestionLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemMGQuestionRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemOffcialPicTextHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemSignalInterceptHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemSystemHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemTextRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemUserinfoCardHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVideoLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVideoRightHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVoiceLeftHolder;
import com.yy.leopard.business.msg.chat.holders.ChatItemVoiceRightHolder;
import com.yy.leopard.business.msg.chat.inter.GetActivityListener;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：聊天adapter
 */
public class ChatAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final int TYPE_FOTTER = -1001;
    private final int TYPE_HEADER = -1002;
    /**
     * Backing list held by reference, as given to setmData or setData, so adapter mutators change
     * the caller's list in place; it may be null, in which case getItemCount reports 0.
     */
    private List<MessageBean> mData;
    /**
     * Passed to every ChatBaseHolder on each bind, so a new value from setMessageInboxBean reaches
     * rows as they are rebound.
     */
    private MessageInboxBean mMessageInboxBean;
    private GetActivityListener getActivityListener;
    /**
     * Handed to voice, quick-QA and multi-reply holders when they are created; holders built
     * before setAudioPlayer keep whatever value was here at that moment.
     */
    private AudioPlayer audioPlayer;
    private ChatActivity mActivity;

    /**
     * Holder most recently created for view type 35, overwritten each time another such holder is
     * created.
     */
    private ViewHolder mViewHolder;
    /**
     * Holder most recently created for the typing-indicator view type.
     */
    private ViewHolder inputingViewHolder;//输入中holder
    /**
     * Set to the first gift-right holder created while it is null; later type 11 holders are new
     * instances that do not replace it.
     */
    private ViewHolder chatItemGiftRightHolder;//送礼盒子

    /**
     * Messages rewritten together when the timer of the last returnExt message fires; may be null,
     * which skips that rewrite.
     */
    private List<MessageBean> returnMessageList;//收到的自动回复消息列表

    public ChatAdapter(ChatActivity activity, MessageInboxBean messageInboxBean) {
        this.mActivity = activity;
        this.mMessageInboxBean = messageInboxBean;
        // Returns whatever mActivity holds at call time; holders get this provider instead of the
        // activity itself.
        getActivityListener = new GetActivityListener() {
            @Override
            public FragmentActivity getActivity() {
                return mActivity;
            }
        };
    }

    public void setMessageInboxBean(MessageInboxBean messageInboxBean) {
        this.mMessageInboxBean = messageInboxBean;
    }


    public ViewHolder getmViewHolder() {
        return mViewHolder;
    }

    public void setmViewHolder(ViewHolder mViewHolder) {
        this.mViewHolder = mViewHolder;
    }

    public ViewHolder getInputingViewHolder() {
        return inputingViewHolder;
    }

    public void setInputingViewHolder(ViewHolder inputingViewHolder) {
        this.inputingViewHolder = inputingViewHolder;
    }

    public ViewHolder getChatItemGiftRightHolder() {
        return chatItemGiftRightHolder;
    }

    public void setChatItemGiftRightHolder(ViewHolder chatItemGiftRightHolder) {
        this.chatItemGiftRightHolder = chatItemGiftRightHolder;
    }

    public void setmData(List<MessageBean> mData) {
        this.mData = mData;
    }

    /**
     * Returns a fresh empty list when no data is set, so edits to that result never reach the
     * adapter; otherwise returns the live backing list.
     */
    public List<MessageBean> getData() {
        if (mData == null) {
            return new ArrayList<>();
        }
        return mData;
    }

    public void setData(List<MessageBean> data) {
        this.mData = data;
    }

    /**
     * Inserts in place and redraws every row; does nothing while no list is set, and position must
     * lie in 0..size or List.add throws.
     */
    public void addMessageBean(int position, MessageBean bean) {
        if (mData != null) {
            mData.add(position, bean);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Null for a null or empty list, otherwise the final element.
     */
    public MessageBean getLastData() {
        if (CollectionUtils.isEmpty(mData)) {
            return null;
        } else {
            return mData.get(mData.size() - 1);
        }
    }

    /**
     * Walks backwards from the end and returns the newest message with send state 0; null when the
     * list is empty or no message has that state.
     */
    public MessageBean getLastEffectiveData() {
        if (CollectionUtils.isEmpty(mData)) {
            return null;
        }
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).getSendState() == 0) {
                return mData.get(i);
            }
        }
        return null;
    }

    /**
     * Searches strictly before lastPosition, going backwards, for the nearest message with send
     * state 3; e.g. lastPosition 5 checks indexes 4 down to 0. lastPosition must not exceed the
     * list size.
     */
    public MessageBean getLastDataBySendFail(int lastPosition) {
        if (CollectionUtils.isEmpty(mData)) {
            return null;
        }
        for (int i = lastPosition - 1; i >= 0; i--) {
            MessageBean messageBean = mData.get(i);
            if (messageBean.getSendState() == 3) {
                return messageBean;
            }

        }
        return null;
    }

    /**
     * Removes the first element equal to messageBean and redraws all rows; does nothing on a null
     * or empty list.
     */
    public void removeBean(MessageBean messageBean) {
        if (!CollectionUtils.isEmpty(mData)) {
            mData.remove(messageBean);
            this.notifyDataSetChanged();
        }
    }


    /**
     * Index of the newest message with send state 3; the result is 0 when the list is empty, when
     * none matches, or when the match sits at index 0, so the value alone does not tell these
     * apart.
     */
    public int getLastDataBySendFailPostion() {
        int position = 0;
        if (CollectionUtils.isEmpty(mData)) {
            return position;
        }
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).getSendState() == 3) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 根据位置position获取item实体
     *
     * @param position
     * @return
     */
    public MessageBean getItemByPosition(int position) {
        // Out-of-range positions on either side yield null; mData must be non-null here.
        if (position < 0) {
            return null;
        }
        if (position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several view types share one holder class, e.g. 1, 25, 31, 33, 16 and 17 all become left
        // text rows; an unknown type returns null.
        switch (viewType) {
            case 1:
            case 25:
            case 31:
            case 33:
            case 16:
            case 17:
                return new ChatItemTextLeftHolder();
            case 2:
                return new ChatItemTextRightHolder();
            case 3:
            case 27:
                return new ChatItemImageLeftHolder();
            case 4:
                return new ChatItemImageRightHolder();
            case 5:
            case 29:
                return new ChatItemVoiceLeftHolder(audioPlayer);
            case 6:
                return new ChatItemVoiceRightHolder(audioPlayer);
            case 7:
                return new ChatItemVideoLeftHolder();
            case 8:
                return new ChatItemVideoRightHolder();
            case 9:
                return new ChatItemSystemHolder();
            case 10:
                return new ChatItemGiftLeftHolder();
            case 11:
                // Only the first gift-right holder is stored in the field; once it is set, each
                // later type 11 row gets a new holder that is not stored.
                if (chatItemGiftRightHolder != null) {
                    return new ChatItemGiftRightHolder();
                } else {
                    chatItemGiftRightHolder = new ChatItemGiftRightHolder();
                    return chatItemGiftRightHolder;
                }
            case 12:
                return new ChatItemHostReplyLeftHolder();
            case 13:
                return new ChatItemHostReplyRightHolder();
            case 14://个人信息点赞/问答回复
                return new ChatItemLikeYouLeftHolder();
            case 15://个人信息点赞/问答回复
                return new ChatItemLikeYouRightHolder();
            case 18:
                return new ChatItemFastQaHolder(audioPlayer);
            case 19:
                return new ChatItemFastQaListHolder(audioPlayer);
            case 20:
                return new ChatItemAssistantGiftHolder();
            case 21:
                return new ChatItemAssistantContactHolder();
            case 22:
                return new ChatItemHeartRightHolder();
            case 23:
                return new ChatItemHeartGirlLeftHolder();
            case -252740:
                return new ChatItemUserinfoCardHolder();
            case -252729:
                return new ChatItemSignalInterceptHolder();
            case 43://多问合并-问题
                return new ChatItemMGQuestionLeftHolder();
            case 44://多问合并-问题
                return new ChatItemMGQuestionRightHolder();
            case 45://多问合并-回复
                return new ChatItemMGAnswerLeftHolder();
            case 46://多问合并-回复
                return new ChatItemMGAnswerRightHolder();
            case 47:
                return new ChatItemFastBlindDateInviteHolder();
            case 48:
                return new ChatItemGirlFastQaHolder(audioPlayer);
            case 49:
                return new ChatItemGirlAskQaHolder(audioPlayer);
            case 39://多功能回复 文字+语音
                return new ChatItemFastQaListNewHolder(audioPlayer);
            case 37://动态
                return new ChatItemDynamicLeftHolder();
            case 35://地址
                // Kept so getmViewHolder can return the newest location holder.
                mViewHolder = new ChatItemLocationLeftHolder();
                return mViewHolder;
            case -8261337:
                // Kept so getInputingViewHolder can return the typing-indicator holder.
                inputingViewHolder = new ChatItemInputingLeftHolder();
                return inputingViewHolder;
            case 41:
                return new ChatItemOffcialPicTextHolder();
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders that are not ChatBaseHolder receive no data here. The inbox bean and activity
        // provider are set before setData, so the holder already has them when the message
        // arrives.
        if (holder instanceof ChatBaseHolder) {
            ((ChatBaseHolder) holder).setMessageInboxBean(mMessageInboxBean);
            ((ChatBaseHolder) holder).setGetActivityListener(getActivityListener);
            ((ChatBaseHolder) (holder)).setData(mData.get(position));
            ((ChatBaseHolder) (holder)).setItemPosition(position);
            // Runs on every bind, so scrolling a returnExt message back into view schedules
            // another delayed rewrite.
            handleMessageReturn(position);

        }
    }

    /**
     * 处理自动回复的信息
     *
     * @param position
     */
    private void handleMessageReturn(int position) {
        // Returns early for null data, a null element or a position past the end.
        if (mData == null || mData.get(position) == null || position >= mData.size()) {
            return;
        }
        MessageBean messageBean = mData.get(position);
        // Parses ext as JSON; a null result or a missing returnExt key ends handling without
        // scheduling anything.
        JSONObject jsonExt = JSONObject.parseObject(messageBean.getExt());
        if (jsonExt == null || jsonExt.get("returnExt") == null) {
            return;
        }
        // The returnExt value is turned back into text and parsed into ReturnExt to read its
        // content and delay.
        ReturnExt returnExt = JSONObject.parseObject(jsonExt.get("returnExt").toString(), ReturnExt.class);
        if (returnExt == null) {
            return;
        }
//          延时操作
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When no later message carries returnExt, every message in returnMessageList is
                // rewritten and this one is left alone; otherwise only this message is rewritten.
                if (isLastReturnMessage(messageBean, mData, position)) {//如果是最后一条回复
                    if (returnMessageList != null && returnMessageList.size() > 0) {//处理本地列表中收到的消息
                        for (int i = 0; i < returnMessageList.size(); i++) {
                            MessageBean messageBean = returnMessageList.get(i);
                            // Each rewrite sets type 10007 and view style 500, which
                            // getItemViewType maps to system row 9. It also replaces the content
                            // with returnExt's text, sets ext to an empty string, flags the
                            // message box for update and saves the message through
                            // MessageBeanDaoUtil.
                            messageBean.setTypeId("10007");
                            messageBean.setContent(returnExt.getContent());
                            ConfigMessage_MessageType messageType = new ConfigMessage_MessageType();
                            messageType.setViewStyle("500");
                            messageBean.setMessageType(messageType);
                            messageBean.setExt("");
                            messageBean.setNeedUpdateMessageBox(true);
                            MessageBeanDaoUtil.updateMessage(messageBean, true);
                        }
                    }
                } else {
                    // Same rewrite as in the loop above, applied to this single message.
                    messageBean.setTypeId("10007");
                    messageBean.setContent(returnExt.getContent());
                    ConfigMessage_MessageType messageType = new ConfigMessage_MessageType();
                    messageType.setViewStyle("500");
                    messageBean.setMessageType(messageType);
                    messageBean.setExt("");
                    messageBean.setNeedUpdateMessageBox(true);
                    MessageBeanDaoUtil.updateMessage(messageBean, true);
                }
            }
        }, returnExt.getTime() * 1000);
    }

    /**
     * 获取该消息是否为最后的自动回复消息
     *
     * @param messageBean
     * @param messageList
     */
    private boolean isLastReturnMessage(MessageBean messageBean, List<MessageBean> messageList, final int position) {
        // Scans only the messages after position and returns false at the first whose ext yields a
        // non-null returnExt; returns true when none does, including when position is the last
        // index.
        for (int i = position + 1; i < messageList.size(); i++) {
            MessageBean messageBean1 = messageList.get(i);
            JSONObject jsonExt = JSONObject.parseObject(messageBean1.getExt());
            if (jsonExt == null || jsonExt.get("returnExt") == null) {
                continue;
            }
            ReturnExt returnExt1 = JSONObject.parseObject(jsonExt.get("returnExt").toString(), ReturnExt.class);
            if (returnExt1 != null) {
                return false;
            }
        }
        return true;
    }

    //当需要局部刷新时会被调用
    //实现的方式是再写一个方法onBindViewHolder(ViewHolder viewHolder, int position, List<Object> payloads)
    //payloads全称应该是payloadList, 这个list里装的是用户在执行局部刷新时传入的参数,用户可以通过notifyItemChanged传递
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base class does a full rebind through the two-argument
        // onBindViewHolder.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Only the first payload is read, even when several notifyItemChanged calls are merged
        // into one bind.
        Object payload = payloads.get(0);
        if (payload instanceof List) {
            // A list payload must hold a status at index 0 and an item at index 1; a shorter list
            // makes get throw.
            List ext = (List) payload;
            Object status = ext.get(0);
            Object bean = ext.get(1);

            if (status instanceof AudioPlayStatus) {
                // Plain listener holders get a null bean, while V2 holders get the bean only when
                // it is an AudioBean, otherwise null. A holder that implements both interfaces is
                // treated as the plain listener.
                if (holder instanceof AudioPlayStatusListener) {
                    ((AudioPlayStatusListener) holder).audioPlayStatus((AudioPlayStatus) status, null);
                } else if (holder instanceof AudioPlayStatusListenerV2) {
                    ((AudioPlayStatusListenerV2) holder).audioPlayStatus((AudioPlayStatus) status, (AudioBean) (bean instanceof AudioBean ? bean : null));
                }
            } else if (status instanceof AudioPlayError) {
                if (holder instanceof AudioPlayStatusListener) {
                    ((AudioPlayStatusListener) holder).onError((AudioPlayError) status, null);
                } else if (holder instanceof AudioPlayStatusListenerV2) {
                    ((AudioPlayStatusListenerV2) holder).onError((AudioPlayError) status, (AudioBean) (bean instanceof AudioBean ? bean : null));
                }
            } else {
                // Any other status falls back to a full rebind.
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

        } else if (payload instanceof Integer) {
            // Code 105 calls reReceive on left gift holders; other integer codes, and payloads
            // that are neither List nor Integer, do nothing.
            switch ((Integer) payload) {
                case 105://礼物倒计时
                    if (holder instanceof ChatItemGiftLeftHolder) {
                        ((ChatItemGiftLeftHolder) holder).reReceive();
                    }
                    break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // 根据数据在集合中位置的不同，返回不同的viewType，创建不同的布局
        if (mData.get(position).getMessageType() != null) {
            // Maps the view style, and for paired styles whether the message was sent by self, to
            // a view type; e.g. style 200 from self gives 4, from the other side 3.
            String viewStyle = mData.get(position).getMessageType().getViewStyle();
            switch (viewStyle) {
                case "100":
                case "1605"://文字
                case "105"://粗体文字
                    return mData.get(position).isSendFromSelf() ? 2 : 1;
                case "200"://图片
                    return mData.get(position).isSendFromSelf() ? 4 : 3;
                case "300"://语音
                    return mData.get(position).isSendFromSelf() ? 6 : 5;
                case "400"://视频
                    return mData.get(position).isSendFromSelf() ? 8 : 7;
                case "500"://第一次系统消息，TTP:10007
                case "503"://更多匹配查看视频
                    return 9;
                case "600"://礼物
                    return mData.get(position).isSendFromSelf() ? 11 : 10;
                case "700":  //用户签名文字
                    // Logs the sender flag at error level on every call for this style.
                    Log.e("TAG", "mData.get(position).isSendFromSelf():" + mData.get(position).isSendFromSelf());
                    return mData.get(position).isSendFromSelf() ? 13 : 12;
                case "800":
                case "801":
                case "802":
                    //点赞/问答回复
                    return mData.get(position).isSendFromSelf() ? 15 : 14;
                // Style 900 is chosen by the current user's sex from UserInfoCache rather than by
                // sender: sex 1 gives 16 and any other value gives 17, and both render as left
                // text.
                case "900":
                    //个人资料卡片
                    return UserInfoCache.getInstance().getUserInfo().getSex() == 1 ? 16 : 17;
                case "901":
                    return 18;
                case "601":
                    return 20;
                case "602":
                    return 21;
                case "603":
                    return 22;
                case "604":
                    return 23;
                case "101":
                    return 25;
                case "201":
                    return 27;
                case "301":
                    return 29;
                case "-101201301":
                    return -252729;
                case "102":
                    return 31;
                case "104":
                    return 33;
                case "501":
                    return 35;
                case "1000":
                    return 37;
                case "-101201120": //分享自己
                    return -252740;
                case "1500":
                    return 39;
                case "1600"://公众号-图文消息
                    return 41;
                case "1601"://多问合并-问题文字
                case "1603"://多问合并-问题语音
                    return mData.get(position).isSendFromSelf() ? 44 : 43;
                case "1602"://多问合并-答案文字
                case "1604"://多问合并-答案语音
                    return mData.get(position).isSendFromSelf() ? 46 : 45;
                case "-20190826"://对方输入中
                    return -8261337;
                case "504":
                    return 47;
                case "1501":
                    return 48;
                case "1700":
                    return 49;
                default:
                    //默认显示文字
                    return mData.get(position).isSendFromSelf() ? 2 : 1;
            }
        }
        // Messages without a message type render as left text, type 1.
        return 1;
    }


    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Must be called before rows are created, since existing holders keep the player they were
     * given.
     */
    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * Stored by reference and read only when a delayed returnExt task finds its message is the
     * last one.
     */
    public void setReturnMessageList(List<MessageBean> returnMessageList) {
        this.returnMessageList = returnMessageList;
    }
}
