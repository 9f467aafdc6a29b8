/*
 * Backs a one-to-one chat screen: it keeps the current conversation's inbox record, loads and
 * publishes its stored messages, and sends text, voice and image messages through HTTP while
 * keeping the local message table in step. Each send first inserts a local row in sending state,
 * then uploads, then rewrites that row's send state, or inserts a fresh row if the first insert
 * failed. updateSendState also patches the in-memory list held by getMessages and posts the
 * changed index on getSendState so a list can refresh one row. The remaining methods wrap
 * roleplay, flip, tips, question-game and drama requests, publishing results through shared or
 * per-call LiveData. setInbox or requestInbox must supply a non-null inbox before any send,
 * because the message builders and request maps read it.
 */
package com.yy.leopard.business.msg.chat;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.http.utils.HttpMediaType;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.friends.MessagesInboxDaoUtil;
import com.yy.leopard.business.msg.chat.bean.AssistantDetailResponse;
import com.yy.leopard.business.msg.chat.bean.AssistantTipsResponse;
import com.yy.leopard.business.msg.chat.bean.EvaluateContentResponse;
import com.yy.leopard.business.msg.chat.bean.EvaluatingResponse;
import com.yy.leopard.business.msg.chat.bean.FlipReceiveResponse;
import com.yy.leopard.business.msg.chat.bean.FraudTextBean;
import com.yy.leopard.business.msg.chat.bean.GetTipsResponse;
import com.yy.leopard.business.msg.chat.bean.MatchGoBtnStatusResponse;
import com.yy.leopard.business.msg.chat.bean.MatchGoQAResponse;
import com.yy.leopard.business.msg.chat.bean.RoleChangeModeResponse;
import com.yy.leopard.business.msg.chat.bean.RoleplayModeResponse;
import com.yy.leopard.business.msg.chat.bean.RoleplayProgressResponse;
import com.yy.leopard.business.msg.chat.bean.SelectAnswerInMsgBoxResponse;
import com.yy.leopard.business.msg.chat.bean.SendFlipResponse;
import com.yy.leopard.business.msg.chat.bean.UserIntrouduceResponse;
import com.yy.leopard.business.msg.chat.holders.ChatItemSignalInterceptHolder;
import com.yy.leopard.comutils.TimeSyncUtil;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.response.UploadMediaResponse;
import com.yy.leopard.socketio.bean.MessageExt;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ChatModel extends BaseViewModel {
    /**
     * Current conversation's inbox; read for receiver id, nickname and avatar on every send, and
     * for the last-read time when loading messages.
     */
    private MessageInboxBean inbox;
    /**
     * Messages of the open conversation as loaded by requestAllMsg; updateSendState edits its
     * elements in place.
     */
    private MutableLiveData<List<MessageBean>> mData;
    /**
     * Carries a list index, not a state: updateSendState posts the position of the message whose
     * send state changed.
     */
    private MutableLiveData<Integer> sendState;
    /**
     * Set to 1 when a send response's status is -90098 and ToolsUtil.isUnInterceptFid() is false.
     */
    private MutableLiveData<Integer> mBuyVipData;

    private MutableLiveData<AssistantDetailResponse> assistantData;
    private MutableLiveData<AssistantTipsResponse> assistantTips;
    /**
     * Shared holder filled by roleplayProgress; null means the request failed or returned a
     * non-zero status.
     */
    private MutableLiveData<RoleplayProgressResponse> mRoleplayProgress;
    private MutableLiveData<RoleplayModeResponse> mRoleplayModeLiveData;
    private MutableLiveData<EvaluatingResponse> mEvaluateLiveData;
    private MutableLiveData<MatchGoBtnStatusResponse> mgBtnStatusLiveData;
    private MutableLiveData<MatchGoQAResponse> mgQuestionLiveData;

    @Override
    protected void onCreate() {
        // Each LiveData is created once here, so the getters return the same instance for the
        // model's whole life and observers can attach before any request runs.
        mData = new MutableLiveData<>();
        sendState = new MutableLiveData<>();
        assistantData = new MutableLiveData<>();
        mBuyVipData = new MutableLiveData<>();
        assistantTips = new MutableLiveData<>();
        mRoleplayProgress = new MutableLiveData<>();
        mRoleplayModeLiveData = new MutableLiveData<>();
        mEvaluateLiveData = new MutableLiveData<>();
        mgBtnStatusLiveData = new MutableLiveData<>();
        mgQuestionLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<EvaluatingResponse> getEvaluateLiveData() {
        return mEvaluateLiveData;
    }

    public MutableLiveData<RoleplayModeResponse> getRoleplayModeLiveData() {
        return mRoleplayModeLiveData;
    }

    public MutableLiveData<MatchGoBtnStatusResponse> getMgBtnStatusLiveData() {
        return mgBtnStatusLiveData;
    }

    public MutableLiveData<MatchGoQAResponse> getMgQuestionLiveData() {
        return mgQuestionLiveData;
    }

    /**
     * 发送消息
     */
    public LiveData<UploadMediaResponse> sendMsg(MessageInboxBean messageInboxBean, String content, int msgTypeId) {
        MutableLiveData<UploadMediaResponse> liveData = new MutableLiveData<>();
        // The row is stored with state 1 before the request so it can be shown at once; the
        // inserted row's id becomes the clientMsgId that later callbacks update.
        MessageBeanDaoUtil.insertMessage(createSendMsg("10001", content, 1,""), new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
                // The insert returns one id per inserted bean; a single bean was inserted, so only
                // the first entry is used.
                sendMsgText(content, liveData, data[0], msgTypeId);
            }

            @Override
            public void error(Throwable e) {
                // A failed insert passes 0 as the id, which makes sendMsgText insert a new row
                // with the final state once the server answers, instead of updating one.
                sendMsgText(content, liveData, 0, msgTypeId);
                super.error(e);
            }
        });
        return liveData;
    }

    /**
     * 创建一条发送的消息
     */
    public MessageBean createSendMsg(String type, String content, int sendState,String ext) {
        // Sender fields take the logged-in uid; receiver, nickname and avatar come from inbox, so
        // inbox must be set before this is called.
        MessageBean messageBean = new MessageBean();
        messageBean.setSendId(UserUtil.getUid() + "");
        messageBean.setFrom(UserUtil.getUid() + "");
        messageBean.setReceiveId(inbox.getUserId());
        messageBean.setTypeId(type);
        messageBean.setContent(content);
        messageBean.setNickName(inbox.getNickName());
        messageBean.setAvatar(inbox.getReceiveIcon());
        messageBean.setIsCreateByMyself(true);
        // Uses server-synced time rather than the device clock, so these rows sort against
        // messages stamped by the server.
        messageBean.setSendTime(TimeSyncUtil.getServerTime());
        messageBean.setExt(ext);
        messageBean.setSendState(sendState);
        return messageBean;
    }

    /**
     * 发送文本消息
     */
    private void sendMsgText(String content, MutableLiveData<UploadMediaResponse> liveData, long clientMsgId, int msgTypeId) {
        // The map carries four entries, so the initial capacity of 3 only affects resizing, not
        // content.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("toUserId", inbox.getUserId());
        map.put("content", content);
        map.put("msgType", 1);//消息类型：文本
        map.put("msgTypeId", msgTypeId);
        // The result reaches the caller only through liveData, and only after both the HTTP reply
        // and any local row write are done.
        HttpApiManger.getInstance().request("/send/msg/text", map, new GeneralRequestCallBack<UploadMediaResponse>() {
            @Override
            protected void onSuccess(UploadMediaResponse response) {
                //0-成功非0-失败
                int sendState = 0;
                // Send-state rules, traced: status -90098 with isUnInterceptFid() false sets
                // mBuyVipData to 1 and state 3; with it true the state stays 0. Status -90150
                // gives state 3 with no toast; any other non-zero status, say 7, toasts the server
                // message and gives state 3; status 0 keeps 0.
                if (response.getStatus() == -90098) {//开通vip提示
                    if (!ToolsUtil.isUnInterceptFid()) {
                        mBuyVipData.setValue(1);
                        sendState = 3;
                    }
                } else {
                    if (response.getStatus() != 0) {
                        if (response.getStatus() != -90150) {
                            ToolsUtil.showToast(response.getToastMsg());
                        }
                        sendState = 3;
                    }
                }

                // A positive id means the pending row exists, so it is updated and its id
                // returned; otherwise a new row is inserted with the already-decided state and the
                // ids from that insert are returned.
                if (clientMsgId > 0) {
                    updateSendState(clientMsgId, sendState);
                    response.setIds(new long[]{clientMsgId});
                    liveData.setValue(response);
                } else {
                    // The text is re-sent as type "10001" with the final state, so a failed first
                    // insert still leaves a stored row.
                    MessageBeanDaoUtil.insertMessage(createSendMsg("10001", content, sendState,""), new ResultCallBack<long[]>() {
                        @Override
                        public void result(long[] clientMsgIds) {
                            response.setIds(clientMsgIds);
                            liveData.setValue(response);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(UploadMediaResponse response, int statusCode, String error) {
                // On transport failure liveData is never set; the caller sees the outcome only
                // through the stored row's state 3 and getSendState.
                if (clientMsgId > 0) {
                    updateSendState(clientMsgId, 3);
                } else {
                    MessageBeanDaoUtil.insertMessage(createSendMsg("10001", content, 3,""), new ResultCallBack<long[]>() {
                        @Override
                        public void result(long[] data) {

                        }
                    });
                }
                super.onFailure(response, statusCode, error);
            }
        });
    }

    /**
     * Convenience overload for callbacks with no server URL; the null wholeUrl leaves the
     * message's ext untouched.
     */
    private void updateSendState(long clientMsgId, int sendState) {
        updateSendState(clientMsgId, sendState, null);
    }

    private void updateSendState(long clientMsgId, int sendState, String wholeUrl) {
        // Looks the row up by its client id as a string; if no row is found, nothing changes, not
        // even the in-memory list.
        MessageBean messageBean = MessageBeanDaoUtil.getByClientMsgId(clientMsgId + "");
        if (messageBean != null) {
            // Only media replies carry a URL: the server URL replaces the local path in ext, and
            // Constant.extraParams keeps a map from the new URL to the old local path.
            if (!TextUtils.isEmpty(wholeUrl)) {
                MessageExt messageExt = messageBean.getExtObject();
                Constant.extraParams.put(wholeUrl, messageExt.getUrl());
                messageExt.setUrl(wholeUrl);
                messageBean.setExt(ext2Json(messageExt));
            }

            messageBean.setSendState(sendState);
            // Searches the loaded list from the end; on the first match it updates that element
            // and posts its index, e.g. a match at index 12 of 13 posts 12.
            if (!CollectionUtils.isEmpty((Collection) getMessages().getValue())) {
                for (int i = getMessages().getValue().size() - 1; i >= 0; i--) {
                        if (clientMsgId == getMessages().getValue().get(i).getClientMsgId()) {
                            getMessages().getValue().get(i).setSendState(sendState);
                            this.sendState.setValue(i);
                            break;
                        }
                }
            }
            // Written to the database last, after the in-memory list and sendState are updated,
            // with the same state on both.
            MessageBeanDaoUtil.updateMessage(messageBean, true);
        }
    }

    private String ext2Json(MessageExt messageExt) {
        // Serialises the ext object with fastjson; every send path stores its ext through this so
        // rows hold the same JSON shape.
        return JSON.toJSONString(messageExt);
    }

    public MutableLiveData<List<MessageBean>> getMessages() {
        return mData;
    }

    /**
     * 从数据库中加载该会话的所有消息
     */
    public void requestAllMsg(String conversationId) {
        // Loads asynchronously; the result replaces mData as a whole rather than merging into a
        // list already shown.
        MessageBeanDaoUtil.getConversation(conversationId, new ResultCallBack<List<MessageBean> >() {
            @Override
            public void result(List<MessageBean> data) {
                // A non-empty list is first passed to readStatistics, which can advance the
                // inbox's last-read time before observers receive the list.
                if(data != null && data.size() > 0){
                    readStatistics(data);
                    mData.setValue(data);
                }else{
                    // Both an empty and a null result publish null, so observers must handle null
                    // rather than an empty list.
                    mData.setValue(null);
                }
            }
        });
    }

    private void readStatistics(List<MessageBean> messageBeans) {
        if(!CollectionUtils.isEmpty(messageBeans)){
            // A null inbox makes lastReadTime 0, so every message with a positive send time counts
            // as unread.
            long lastReadTime;
            if (inbox == null) {
                lastReadTime = 0;
            } else {
                lastReadTime = inbox.getLastReadedTime();
            }
            // Checking only the last element is a shortcut that relies on ascending send-time
            // order: if the newest message is not newer than lastReadTime, nothing is logged.
            if (messageBeans.get(messageBeans.size() - 1).getSendTime() > lastReadTime) {
                // Walks back from the newest and stops at the first message not newer than
                // lastReadTime; e.g. lastReadTime 1000 and send times 900, 1100, 1200 logs 1200
                // and 1100, stops at 900, and stores 1200.
                for (int i = messageBeans.size() - 1; i >= 0; i--) {
                    if (messageBeans.get(i).getSendTime() > lastReadTime) {
                        UmsAgentApiManager.logLookedMsg(messageBeans.get(i).getSendId(), messageBeans.get(i).getTypeId(), messageBeans.get(i).getMsgId());
                    } else {
                        break;
                    }
                }
                if (inbox != null) {
                    // Stored only when an inbox exists, so with a null inbox the same messages are
                    // logged again on the next load.
                    inbox.setLastReadedTime(messageBeans.get(messageBeans.size() - 1).getSendTime());
                    MessagesInboxDaoUtil.updateLastReadTime(inbox);
                }
            }
        }
    }


    /**
     * 获取当前界面的收件箱
     */
    public MutableLiveData<MessageInboxBean> requestInbox(String conversationId, String uId) {
        // A new LiveData is returned on each call, and setInbox runs inside the callback, so inbox
        // stays at its old value until the lookup completes.
        MutableLiveData<MessageInboxBean> liveData = new MutableLiveData<>();
        MessagesInboxDaoUtil.getMsgInbox(conversationId, uId, new ResultCallBack<MessageInboxBean>() {
            @Override
            public void result(MessageInboxBean data) {
                liveData.setValue(data);
                // A null lookup result is still posted to the caller but leaves the stored inbox
                // unchanged.
                if (data != null) setInbox(data);
            }
        });
        return liveData;
    }

    public void setInbox(MessageInboxBean data) {
        this.inbox = data;
    }

    public MutableLiveData<Integer> getBuyVipData() {
        return mBuyVipData;
    }

    /**
     * Same flow as sendMsg with type "10003": the pending row's ext holds the local file path and
     * the duration cut to int, so the row can be rendered before upload.
     */
    public LiveData<UploadMediaResponse> sendVoice(MessageInboxBean messageInboxBean, String path, long voiceTime, int msgTypeId) {
        MutableLiveData<UploadMediaResponse> liveData = new MutableLiveData<>();

        MessageExt messageExt = new MessageExt();
        messageExt.setUrl(path);
        messageExt.setTime((int) voiceTime);
        // A failed insert sends id 0, which makes sendMsgVoice insert a new row once the upload
        // answers.
        MessageBeanDaoUtil.insertMessage(createSendMsg("10003", "", 1,ext2Json(messageExt)), new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
                sendMsgVoice(path, voiceTime, liveData, data[0], msgTypeId);
            }

            @Override
            public void error(Throwable e) {
                sendMsgVoice(path, voiceTime, liveData, 0, msgTypeId);
                super.error(e);
            }
        });
        return liveData;
    }

    /**
     * 上传并发送语音消息
     */
    private void sendMsgVoice(String path, long voiceTime, MutableLiveData<UploadMediaResponse> liveData, long clientMsgId, int msgTypeId) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("toUserId", inbox.getUserId());
        map.put("voiceTime", voiceTime);
        map.put("voice", path);
        map.put("type", "10003");
        map.put("msgTypeId", msgTypeId);

        // Uploads the local file as multipart audio; the map fields go with it, and the file must
        // still exist at path when this runs.
        HttpApiManger.getInstance().uploadFile("voice", "/send/msg/voice", HttpMediaType.AUDIO, map, new File(path), null, new GeneralRequestCallBack<UploadMediaResponse>() {
            @Override
            protected void onSuccess(UploadMediaResponse response) {
                int sendState = 0;
                // Same state rules as the text path: -90098 turns on the VIP prompt unless
                // isUnInterceptFid() is true; other non-zero codes give state 3, and all but
                // -90150 show a toast.
                if (response.getStatus() == -90098) {
                    if (!ToolsUtil.isUnInterceptFid()) {
                        mBuyVipData.setValue(1);
                        sendState = 3;
                    }
                } else {
                    if (response.getStatus() != 0) {
                        if (response.getStatus() != -90150) {
                            ToolsUtil.showToast(response.getToastMsg());
                        }
                        sendState = 3;
                    }
                }

                if (clientMsgId > 0) {
                    // Passing response.getUrl() swaps the stored local path for the server URL
                    // while the state is updated.
                    updateSendState(clientMsgId, sendState, response.getUrl());
                    response.setIds(new long[]{clientMsgId});
                    liveData.setValue(response);
                } else {
                    // Without a pending row, the new row keeps the local path, not the server URL,
                    // together with the final state.
                    MessageExt messageExt = new MessageExt();
                    messageExt.setUrl(path);
                    messageExt.setTime((int) voiceTime);
                    MessageBeanDaoUtil.insertMessage(createSendMsg("10003", "", sendState,ext2Json(messageExt)), new ResultCallBack<long[]>() {
                        @Override
                        public void result(long[] clientMsgIds) {
                            response.setIds(clientMsgIds);
                            liveData.setValue(response);
                        }
                    });
                }

                // The click statistic is sent only for msgTypeId 1, with the server URL on success
                // and an empty string on failure.
                if (msgTypeId == 1) ChatItemSignalInterceptHolder.umsClickVoice(response.getUrl());
            }

            @Override
            protected void onFailure(UploadMediaResponse response, int statusCode, String error) {
                if (msgTypeId == 1) ChatItemSignalInterceptHolder.umsClickVoice("");
                if (clientMsgId > 0) {
                    updateSendState(clientMsgId, 3);
                } else {
                    MessageExt messageExt = new MessageExt();
                    messageExt.setUrl(path);
                    messageExt.setTime((int) voiceTime);
                    MessageBeanDaoUtil.insertMessage(createSendMsg("10003", "", 3,ext2Json(messageExt)), new ResultCallBack<long[]>() {
                        @Override
                        public void result(long[] data) {

                        }
                    });
                }
                super.onFailure(response, statusCode, error);
            }
        });
    }

    /**
     * 判断是否需要拦截
     */
    public boolean isPayIntercept() {
        if (UserUtil.isMan()) {//仅针对男性
            if (UserUtil.isVip()) {
                return false;
            }
                 return false;
        }
        return false;
    }
    /**
     * 发送图片消息
     */
    public LiveData<UploadMediaResponse> sendImg(List<String> imgString, int msgTypeId) {
        // Returns once the local rows are queued; the LiveData is filled later by the last image's
        // upload callback.
        MutableLiveData<UploadMediaResponse> liveData = new MutableLiveData<>();

        MessageExt messageExt = new MessageExt();
        // One row per image in list order; messageExt is reused, but each bean gets its own JSON
        // string when ext2Json runs.
        MessageBean[] messageBeans = new MessageBean[imgString.size()];
        //存入数据库
        for (int i = 0; i < imgString.size(); i++) {
            messageExt.setUrl(imgString.get(i));
            messageBeans[i] = createSendMsg("10002", "", 1,ext2Json(messageExt));
        }

        // Relies on the returned ids matching the image order, because sendMsgImage pairs
        // clientMsgIds[i] with imgStrings[i].
        MessageBeanDaoUtil.insertMessages(messageBeans, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
                sendMsgImage(imgString, liveData, data,msgTypeId);
            }

            @Override
            public void error(Throwable e) {
                // On insert failure an all-zero id array is passed, so each upload callback
                // inserts its own row rather than updating one.
                long[] clientMsgId=new long[imgString.size()];
                sendMsgImage(imgString, liveData, clientMsgId, msgTypeId);
                super.error(e);
            }
        });

        return liveData;
    }

    /**
     * 依次上传并发送图片消息
     */
    private void sendMsgImage(List<String> imgStrings, MutableLiveData<UploadMediaResponse> liveData, long[] clientMsgIds, int msgTypeId) {
        // Builds one deferred upload per image; none starts until concatArray subscribes.
        Observable[] ob = new Observable[imgStrings.size()];
        for (int i = 0; i < imgStrings.size(); i++) {
            int finalI = i;
            // The emitter completes only inside the upload callbacks, which is what holds back the
            // next image's upload until this one answers.
            ob[i] = Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                @Override
                public void subscribe(ObservableEmitter<BaseResponse> emitter) throws Exception {
                    HashMap<String, Object> map = new HashMap<>(3);
                    map.put("toUserId", inbox.getUserId());
                    map.put("image", imgStrings);
                    map.put("source", 1);//来源：聊天
                    map.put("msgTypeId", msgTypeId);
                    // Only the file at finalI is uploaded, while the map's image field holds the
                    // whole path list.
                    HttpApiManger.getInstance().uploadFile("image", "/send/msg/image", HttpMediaType.IMAGE, map, new File(imgStrings.get(finalI)), null, new GeneralRequestCallBack<UploadMediaResponse>() {
                        @Override
                        protected void onSuccess(UploadMediaResponse response) {
                            int sendState = 0;//1发送中；0发送成功；3发送失败
                            // Unlike text and voice, any non-zero status gives state 3 unless
                            // isUnInterceptFid() is true, which resets it to 0; -90098, -90130 and
                            // -90150 show no toast.
                            if (response.getStatus() != 0) {
                                sendState = 3;
                                if (ToolsUtil.isUnInterceptFid()) {
                                    sendState = 0;
                                }
                                if (response.getStatus() != -90098 && response.getStatus() != -90130 && response.getStatus() != -90150) {
                                    ToolsUtil.showToast(response.getToastMsg());
                                }
                            }

                            // A pending row gets its state and server URL; without one, a new row
                            // is inserted with the server URL and the final state.
                            if (clientMsgIds[finalI] > 0) {
                                updateSendState(clientMsgIds[finalI], sendState, response.getUrl());
                            } else {
                                MessageExt messageExt = new MessageExt();
                                messageExt.setUrl(response.getUrl());
                                MessageBeanDaoUtil.insertMessage(createSendMsg("10002", "", sendState,ext2Json(messageExt)), new ResultCallBack<long[]>() {
                                    @Override
                                    public void result(long[] data) {
                                    }
                                });
                            }

                            // Emitting and completing releases concatArray to subscribe to the
                            // next image's upload.
                            emitter.onNext(response);
                            emitter.onComplete();

                            // Only the callback for the last index publishes to liveData and may
                            // raise the VIP prompt, so the caller gets one response per batch
                            // carrying all ids.
                            if (finalI == imgStrings.size() - 1) {
                                if (response.getStatus() == -90098) {
                                    if (!ToolsUtil.isUnInterceptFid()) {
                                        mBuyVipData.setValue(1);
                                    }
                                }
                                response.setIds(clientMsgIds);
                                liveData.setValue(response);
                            }
                            if (msgTypeId == 1) {
                                ChatItemSignalInterceptHolder.umsClickImage(response.getUrl());
                            }
                        }

                        @Override
                        protected void onFailure(int errorCode, String msg) {
                            if (msgTypeId == 1) {
                                ChatItemSignalInterceptHolder.umsClickImage("");
                            }
                            if (clientMsgIds[finalI] > 0) {
                                updateSendState(clientMsgIds[finalI], 3);
                            } else {
                                MessageExt messageExt = new MessageExt();
                                messageExt.setUrl(imgStrings.get(finalI));
                                MessageBeanDaoUtil.insertMessage(createSendMsg("10002", "", 3,ext2Json(messageExt)), new ResultCallBack<long[]>() {
                                    @Override
                                    public void result(long[] data) {
                                    }
                                });
                            }

                            // Failure completes without emitting, which still lets the next image
                            // upload start.
                            emitter.onComplete();
                            super.onFailure(errorCode, msg);
                        }
                    });
                }
            });
        }
        // concatArray subscribes to each Observable only after the previous one completes, so the
        // images upload one at a time in list order; emitted items are ignored.
        Observable.concatArray(ob).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
            }
        });
    }

    public MutableLiveData<Integer> getSendState() {
        return sendState;
    }

    public void sendFailureMsg(MessageBean messageBean, int msgTypeId) {
        // Puts the message back into sending state before it is stored again and re-sent with its
        // existing clientMsgId.
        messageBean.setSendState(1);
        MessageBeanDaoUtil.insertMessage(messageBean, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
                // Dispatches on view style: "100" re-sends text, "200" re-sends one image from
                // ext, "300" re-sends voice with the ext path and duration; any other style is
                // stored but not sent.
                switch (messageBean.getMessageType().getViewStyle()) {
                    case "100":
                        // The new LiveData passed here has no observer, so the outcome is visible
                        // only through updateSendState and getSendState.
                        sendMsgText(messageBean.getContent(), new MutableLiveData<>(), messageBean.getClientMsgId(), msgTypeId);
                        break;
                    case "200":
                        List<String> strings = new ArrayList<>();
                        strings.add(messageBean.getExtObject().getUrl());
                        long[] msgId = new long[]{messageBean.getClientMsgId()};
                        sendMsgImage(strings, new MutableLiveData<>(), msgId, msgTypeId);
                        break;
                    case "300":
                        sendMsgVoice(messageBean.getExtObject().getUrl(), messageBean.getExtObject().getTime(), new MutableLiveData<>(), messageBean.getClientMsgId(), msgTypeId);
                        break;
                }
            }
        });
    }

    //----------------------呆萌小助手相关回调-------------------
    public MutableLiveData<AssistantDetailResponse> getAssistantData() {
        return assistantData;
    }

    public MutableLiveData<AssistantTipsResponse> getAssistantTips() {
        return assistantTips;
    }


    //----------------------剧本聊相关回调------------------
    /** 切换角色 */
    public LiveData<RoleChangeModeResponse> changeMode() {
        // Returns a new LiveData per call; null means the mode change failed in any way.
        MutableLiveData<RoleChangeModeResponse> liveData = new MutableLiveData<>();
        HttpApiManger.getInstance().request("/roleplay/changeMode", new GeneralRequestCallBack<RoleChangeModeResponse>() {
            @Override
            protected void onSuccess(RoleChangeModeResponse data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                } else {
                    liveData.setValue(null);
                    // Falls back to a fixed message when the body is null, otherwise shows the
                    // server's toast text.
                    ToolsUtil.showToastMsg(data == null ? "切换模式失败" : data.getToastMsg());
                }
                // The loading dialog is dismissed on every path, so callers may show it before
                // calling.
                LoadingDialogUitl.dismiss();
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                liveData.setValue(null);
                LoadingDialogUitl.dismiss();
            }
        });
        return liveData;
    }

    /** 获取进度条状态 */
    public void roleplayProgress(String targetUserId) {
        // Results go to the shared mRoleplayProgress rather than a per-call LiveData, so
        // overlapping calls all land in the same holder.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userId", targetUserId);
        HttpApiManger.getInstance().request("/roleplay/progress", params, new GeneralRequestCallBack<RoleplayProgressResponse>() {
            @Override
            protected void onSuccess(RoleplayProgressResponse data) {
                // A body with status 0 is published as is; a non-zero status or null body
                // publishes null and shows a toast, while transport failure publishes null
                // silently.
                if (data != null && data.getStatus() == 0) {
                    mRoleplayProgress.setValue(data);
                } else {
                    mRoleplayProgress.setValue(null);
                    ToolsUtil.showToastMsg(data == null ? "获取进度状态失败" : data.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                mRoleplayProgress.setValue(null);
            }
        });
    }

    public MutableLiveData<RoleplayProgressResponse> getRoleplayProgress() {
        return mRoleplayProgress;
    }

    /** 获取内容 */
    public LiveData<EvaluateContentResponse> evaluateContent(String targetUserId) {
        // Per-call LiveData: content on status 0, otherwise null, with a toast only when the
        // server answered.
        MutableLiveData<EvaluateContentResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userId", targetUserId);
        HttpApiManger.getInstance().request("/roleplay/evaluateContent", params, new GeneralRequestCallBack<EvaluateContentResponse>() {

            @Override
            protected void onSuccess(EvaluateContentResponse data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                } else {
                    liveData.setValue(null);
                    ToolsUtil.showToastMsg(data == null ? "获取进度状态失败" : data.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                liveData.setValue(null);
            }
        });
        return liveData;
    }

    /** 处理评价内容 */
    public void evaluating(int type, String targetUserId) {
        // The map holds two entries, so the initial capacity of 1 only affects resizing.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("type", type);
        params.put("userId", targetUserId);

        HttpApiManger.getInstance().request("/roleplay/evaluating", params, new GeneralRequestCallBack<EvaluatingResponse>() {
            @Override
            protected void onSuccess(EvaluatingResponse data) {
                LoadingDialogUitl.dismiss();
                // The response is published whatever its status, so observers must check getStatus
                // themselves.
                mEvaluateLiveData.setValue(data);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                LoadingDialogUitl.dismiss();
                // Transport failures are turned into a response holding the HTTP status code and
                // error text, so observers handle both cases through one type.
                EvaluatingResponse data = new EvaluatingResponse();
                data.setStatus(statusCode);
                data.setToastMsg(error);
                mEvaluateLiveData.setValue(data);
            }
        });
    }

    /** 翻牌接口 */
    public void sendFlip(String targetUserId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userId", targetUserId);
        // Nothing is returned; on success the chat list from the reply is saved through
        // MessageChatHandler so the messages arrive by the normal message path.
        HttpApiManger.getInstance().request("/roleplay/sendFlip", params, new GeneralRequestCallBack<SendFlipResponse>() {
            @Override
            protected void onSuccess(SendFlipResponse data) {
                if (data != null) {
                    //把消息直接存起来
                    MessageChatHandler.saveChatList(data.getChatList());
                }
                LoadingDialogUitl.dismiss();
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                LoadingDialogUitl.dismiss();
            }
        });
    }

    /** 翻牌接收接口 */
    public LiveData<FlipReceiveResponse> flipReceive(String targetUserId) {
        MutableLiveData<FlipReceiveResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("userId", targetUserId);
        // Successful status-0 replies reach the caller; a non-zero status shows the server toast
        // (an empty string if the body is null) and publishes null.
        HttpApiManger.getInstance().request("/heart/flipReceive", params, new GeneralRequestCallBack<FlipReceiveResponse>() {

            @Override
            protected void onSuccess(FlipReceiveResponse data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                } else {
                    ToolsUtil.showToastMsg(data == null ? "" : data.getToastMsg());
                    liveData.setValue(null);
                }
                LoadingDialogUitl.dismiss();
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                liveData.setValue(null);
                LoadingDialogUitl.dismiss();
            }
        });
        return liveData;
    }

    public LiveData<FraudTextBean> getFraudText() {
        MutableLiveData<FraudTextBean> liveData = new MutableLiveData<>();
        // Posts only a status-0 reply; every other outcome leaves the returned LiveData with no
        // value, so observers are never called.
        HttpApiManger.getInstance().request("/feedback/sensitiveTipsWords", new GeneralRequestCallBack<FraudTextBean>() {
            @Override
            protected void onSuccess(FraudTextBean data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                }
            }

            @Override
            protected void onFailure(int statusCode, String error) {

            }
        });
        return liveData;
    }

    public LiveData<UserIntrouduceResponse> getUserIntroduce(String targetUserId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("targetUserId", targetUserId);
        MutableLiveData<UserIntrouduceResponse> liveData = new MutableLiveData<>();
        // Failures are wrapped into a response with the status code and error text, so the
        // LiveData always gets a value.
        HttpApiManger.getInstance().request("/zone/userIntroduce", params, new GeneralRequestCallBack<UserIntrouduceResponse>() {
            @Override
            protected void onSuccess(UserIntrouduceResponse response) {
                liveData.setValue(response);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                UserIntrouduceResponse response = new UserIntrouduceResponse();
                response.setStatus(statusCode);
                response.setToastMsg(error);
                liveData.setValue(response);
            }
        });
        return liveData;
    }

    public void roleplayMode() {
        HttpApiManger.getInstance().request("/roleplay/mode", new GeneralRequestCallBack<RoleplayModeResponse>() {
            @Override
            protected void onSuccess(RoleplayModeResponse data) {
                if (data != null && data.getStatus() == 0) {
                    // A User holding only the role mode is passed to syncUserInfo, which carries
                    // just that field into the stored user info.
                    User user = new User();
                    user.setRoleMode(data.getModeType());
                    UserUtil.syncUserInfo(user);

                    // Also keeps the roleplay tip in the shared Constant.giftModeTipHtml for
                    // screens outside this model.
                    Constant.giftModeTipHtml = data.getRolePlayTip();
                }
                // Published on every reply, including non-zero status and null body; only status 0
                // also updates user info and the tip.
                mRoleplayModeLiveData.setValue(data);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                RoleplayModeResponse data = new RoleplayModeResponse();
                data.setStatus(statusCode);
                data.setToastMsg(error);
                mRoleplayModeLiveData.setValue(data);
            }
        });
    }

    /** 奇遇游戏按钮状态 */
    public void getMGBtnStatus(String targetUserId) {
        // Results go to the shared mgBtnStatusLiveData; failures become a response with the status
        // code and error text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("otherUserId", targetUserId);
        HttpApiManger.getInstance().request("/mg/getBtnStatus", params, new GeneralRequestCallBack<MatchGoBtnStatusResponse>() {
            @Override
            protected void onSuccess(MatchGoBtnStatusResponse data) {
                mgBtnStatusLiveData.setValue(data);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                MatchGoBtnStatusResponse data = new MatchGoBtnStatusResponse();
                data.setStatus(statusCode);
                data.setToastMsg(error);
                mgBtnStatusLiveData.setValue(data);
            }
        });
    }

    /** 奇遇游戏 */
    public void mgAskQuestion(String targetUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("otherUserId", targetUserId);
        params.put("type", 0);
        // Sends type 0 with the other user's id; chat messages in the reply are saved before the
        // response is published, so stored messages exist when observers run.
        HttpApiManger.getInstance().request("/mg/action", params, new GeneralRequestCallBack<MatchGoQAResponse>() {
            @Override
            protected void onSuccess(MatchGoQAResponse data) {
                if (data != null) {
                    //把消息直接存起来
                    MessageChatHandler.saveChatList(data.getChatList());
                }
                mgQuestionLiveData.setValue(data);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                MatchGoQAResponse data = new MatchGoQAResponse();
                data.setStatus(statusCode);
                data.setToastMsg(error);
                mgQuestionLiveData.setValue(data);
            }
        });
    }


    //呆萌tips
    public LiveData<GetTipsResponse> getTips(String targetUserId, long lastTime) {
        MutableLiveData<GetTipsResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("targetUserId", targetUserId);
        // lastTime is sent as a string; a non-zero status, null body and transport failure all
        // publish null.
        params.put("lastTime", lastTime + "");
        HttpApiManger.getInstance().request("/blindDate/getTips", params, new GeneralRequestCallBack<GetTipsResponse>() {
            @Override
            protected void onSuccess(GetTipsResponse data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                } else {
                    liveData.setValue(null);
                }
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                liveData.setValue(null);
            }
        });
        return liveData;
    }



    /** 互动剧发送文本同时选题 */
    public LiveData<SelectAnswerInMsgBoxResponse> selectAnswerInMsgBox(String content, String dramaId, String questionId, String answerId) {
        // The text row is stored with state 0 at once and never updated, whatever the request
        // outcome; inbox must already be set.
        MessageBeanDaoUtil.insertMessage(createSendMsg("10001", content, 0,""), new ResultCallBack<long[]>() {
            @Override
            public void result(long[] data) {
            }
        });

        MutableLiveData<SelectAnswerInMsgBoxResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("dramaId", dramaId);
        params.put("questionId", questionId);
        params.put("answerId", answerId);
        // The target user comes from inbox, not from a parameter, so the request goes to the
        // current conversation's peer.
        params.put("targetUserId", inbox.getUserId());
        HttpApiManger.getInstance().request("/drama1v1/selectAnswerInMsgBox", params, new GeneralRequestCallBack<SelectAnswerInMsgBoxResponse>() {
            @Override
            protected void onSuccess(SelectAnswerInMsgBoxResponse data) {
                // Stores an absolute time keyed by the peer's id: sumDelayTime times 1000 plus
                // server time, e.g. 5 gives now + 5000; zero or less leaves any earlier value in
                // place.
                if (data != null && data.getSumDelayTime() > 0) {
                    //保存回复时间
                    ShareUtil.saveUserLong("FAST_BLIND_DATE_SUMDELAYTIME" + inbox.getUserId(), data.getSumDelayTime() * 1000L + TimeSyncUtil.getServerTime());
                }
                // The reply is published even when no delay was saved; null is published only on
                // transport failure.
                liveData.setValue(data);
            }

            @Override
            protected void onFailure(int statusCode, String error) {
                liveData.setValue(null);
            }
        });
        return liveData;
    }
}
