/*
 * Drives a one-on-one question-and-answer "drama" with one target user, whose uid, name and icon,
 * plus a source code, are set by the caller and sent with the backend requests. onCreate must run
 * first, since it creates the record lists and the shared LiveData. getUser1v1Drama saves the
 * server's requestId and sends it back on the next call. get1v1UserInfo saves a showTimeUrl that
 * user1v1MessageRecord sends later. Each drama step is logged by addRecord and finished by choose;
 * user1v1MessageRecord then uploads the whole log as JSON, stores the returned chats locally and
 * reports the outcome through a fresh LiveData.
 */
package com.yy.leopard.business.fastqa.boy.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renmevo.engine.core.http.callback.base.RequestCallBack;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.SoundPoolHelper;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.fastqa.boy.bean.Answer;
import com.yy.leopard.business.fastqa.boy.bean.BaseQuestion;
import com.yy.leopard.business.fastqa.boy.response.Drama1v1LabelResponse;
import com.yy.leopard.business.fastqa.boy.response.Get1v1UserInfoResponse;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.gift.response.GetOneGiftResponse;
import com.yy.leopard.business.msg.chat.bean.GetUserGiftResponse;
import com.yy.leopard.comutils.TimeSyncUtil;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastQaModel33 extends BaseViewModel {
    /**
     * getUser1v1Drama sends this only when it is positive, but user1v1MessageRecord always sends
     * it, even when it is zero.
     */
    private int mSource;

    /**
     * Holds one map per drama step, in order. choose and addLastRecord edit the last entry, so
     * addRecord must run before choose, or records.get(-1) throws on an empty list.
     */
    private List<Map<String, Object>> records;

    private SoundPoolHelper mSoundPool;
    private String mIcon;
    private String mUid;
    private String mName;
    /**
     * Changed only when getUser1v1Drama gets a positive round, so passing 0 keeps the previous
     * round; addRecord stamps the current value on each new record.
     */
    private int mRound;
    public List<Integer> times;
    private MutableLiveData<GetUser1v1DramaResponse> mGetUser1v1DramaLiveData;
    /**
     * Stays null until get1v1UserInfo succeeds with status 0, and is then sent as "url" by
     * user1v1MessageRecord.
     */
    private String mShowTimeUrl;
    /**
     * Empty until the first successful getUser1v1Drama; from then on each drama request carries
     * the id the server returned last.
     */
    private String mRequestId;
    private MutableLiveData<Get1v1UserInfoResponse> get1v1UserInfoData;

    public void setSoundPool(SoundPoolHelper soundPool) {
        mSoundPool = soundPool;
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        mSource = source;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public MutableLiveData<GetUser1v1DramaResponse> getGetUser1v1DramaLiveData() {
        return mGetUser1v1DramaLiveData;
    }

    @Override
    protected void onCreate() {
        //记录用户点击过程
        records = new ArrayList<>();
        times = new ArrayList<>();

        mGetUser1v1DramaLiveData = new MutableLiveData<>();
        // MediatorLiveData extends MutableLiveData, so the field's declared type and its setValue
        // calls still apply.
        get1v1UserInfoData = new MediatorLiveData<>();
    }

    /**
     * Adds requestId, dramaId and source only when they are present (a non-empty string or a
     * positive number), while targetUserId is always sent, even when mUid is null. The result
     * arrives on mGetUser1v1DramaLiveData: a network failure posts null, but a successful call
     * with a null body posts nothing, so observers get no update.
     */
    public void getUser1v1Drama(String id, int round) {
        HashMap<String, Object> requestMap = new HashMap(3);
        if (!TextUtils.isEmpty(mRequestId)) {
            requestMap.put("requestId", mRequestId);
        }

        if (!TextUtils.isEmpty(id)) {
            requestMap.put("dramaId", id);
        }

        if (mSource > 0) {
            requestMap.put("source", mSource);
        }

        if (round > 0) {
            mRound = round;
        }
        requestMap.put("targetUserId", mUid);

        HttpApiManger.getInstance().request("/drama1v1/getUser1v1Drama",
                requestMap, new GeneralRequestCallBack<GetUser1v1DramaResponse>() {
                    @Override
                    protected void onSuccess(GetUser1v1DramaResponse data) {
                        if (data != null) {
                            // The id is saved before setValue, which notifies observers
                            // synchronously, so an observer that asks for the next step at once
                            // already sends the new id.
                            mRequestId = data.getRequestId();
                            mGetUser1v1DramaLiveData.setValue(data);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        mGetUser1v1DramaLiveData.setValue(null);
                    }
                });


    }


    /**
     * Each call makes its own LiveData, so the caller must observe the instance returned here. Any
     * status other than 0, or a failed request, arrives as null.
     */
    public LiveData<Drama1v1LabelResponse> drama1v1Label(int type, String dramaId) {
        MutableLiveData<Drama1v1LabelResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> requestMap = new HashMap(3);
        requestMap.put("type", type);
        requestMap.put("dramaId", dramaId);

        HttpApiManger.getInstance().request("/drama1v1/drama1v1Label",
                requestMap, new GeneralRequestCallBack<Drama1v1LabelResponse>() {
                    @Override
                    protected void onSuccess(Drama1v1LabelResponse data) {
                        if (data != null && data.getStatus() == 0) {
                            liveData.setValue(data);
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        liveData.setValue(null);
                    }
                });


        return liveData;
    }


    /**
     * labelId is sent only when it is non-empty, and the target user always comes from mUid rather
     * than from a parameter. As in drama1v1Label, a non-zero status is posted as null.
     */
    public LiveData<BaseResponse> chooseDrama1v1Label(String chooseLabel, int type, String targetLuabelId) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> requestMap = new HashMap(3);
        requestMap.put("type", type);
        requestMap.put("chooseLabel", chooseLabel);
        requestMap.put("targetUserId", mUid);
        if (!TextUtils.isEmpty(targetLuabelId)) {
            requestMap.put("labelId", targetLuabelId);
        }

        HttpApiManger.getInstance().request("/drama1v1/chooseDrama1v1Label",
                requestMap, new GeneralRequestCallBack<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data != null && data.getStatus() == 0) {
                            liveData.setValue(data);
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        liveData.setValue(null);
                    }
                });


        return liveData;

    }

    /**
     * 获取1v1用户信息
     */
    public void get1v1UserInfo() {
        // On success with status 0, the loading dialog is left open for the caller to close; only
        // the error paths close it here.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("targetId", mUid);
        HttpApiManger.getInstance().request("/setting/get1v1UserInfo", hashMap,
                new GeneralRequestCallBack<Get1v1UserInfoResponse>() {
                    @Override
                    protected void onSuccess(Get1v1UserInfoResponse data) {
                        if (data != null && data.getStatus() == 0) {
                            mShowTimeUrl = data.getShowTimeUrl();
                            get1v1UserInfoData.setValue(data);
                        } else {
                            if (data != null) {
                                ToolsUtil.showToast(data.getToastMsg());
                            }
                            LoadingDialogUitl.closeLoadingDialog();
                            get1v1UserInfoData.setValue(null);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        LoadingDialogUitl.closeLoadingDialog();
                        ToolsUtil.showToast(errorMsg);
                        get1v1UserInfoData.setValue(null);
                    }
                });

    }

    /**
     * Long.parseLong throws NumberFormatException when targetUid is not numeric. The click records
     * are serialized as they stand at call time, so every addRecord and choose call must come
     * first.
     */
    public LiveData<GetUserGiftResponse> user1v1MessageRecord(String targetUid) {
        MutableLiveData<GetUserGiftResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("targetUserId", Long.parseLong(targetUid));
        hashMap.put("url", mShowTimeUrl);
        hashMap.put("source", mSource);
        hashMap.put("records", JSON.toJSONString(records));

        HttpApiManger.getInstance().request("/drama1v1/user1v1MessageRecord", hashMap,
                new GeneralRequestCallBack<GetUserGiftResponse>() {
                    @Override
                    protected void onSuccess(GetUserGiftResponse data) {
                        if (data != null) {
                            if (data.getStatus() == 0) {
                                // There is one slot per returned chat, plus one extra when bind
                                // drama content is present; for example, 3 chats with content give
                                // an array of 4, with the chats in slots 0 to 2 and the extra
                                // message in slot 3.
                                int length = data.getListChat().size();
                                if (!TextUtils.isEmpty(data.getBindDramaContent())) {
                                    length += 1;
                                }
                                // Starts at the synced current time, and the loop then overwrites
                                // it with each chat's send time, so it ends as the last chat's
                                // time. With no chats it stays at the current time.
                                long time = TimeSyncUtil.getCurrentTime();

                                MessageBean[] messages = new MessageBean[length];
                                for (int i = 0; i < data.getListChat().size(); i++) {
                                    messages[i] = MessageChatHandler.toMessageBean((Chat) data.getListChat().get(i));
                                    time = messages[i].getSendTime();
                                }

                                if (!TextUtils.isEmpty(data.getBindDramaContent())) {
                                    // The extra message is built from the target user's uid, name
                                    // and icon set on this model.
                                    MessageBean newMsg = ToolsUtil.createMessageBean(
                                            "10001", data.getBindDramaContent(),
                                            0, "", mUid, mName, mIcon);
                                    // Adding one to the last chat's time orders this message after
                                    // every returned chat.
                                    newMsg.setSendTime(time + 1);
                                    messages[length - 1] = newMsg;
                                }

                                // The LiveData is posted and the dialog closed only once the
                                // insert callback fires, so observers that read the database then
                                // find the new messages.
                                MessageBeanDaoUtil.insertMessages(messages, new ResultCallBack<long[]>() {
                                    @Override
                                    public void result(long[] ids) {
                                        liveData.setValue(data);
                                        LoadingDialogUitl.closeLoadingDialog();
                                    }
                                });

                            } else if (data.getStatus() == -10001) {
                                liveData.setValue(data);
                            } else {
                                liveData.setValue(null);
                                // The server's toastMsg is shown when present, with a fixed
                                // fallback text otherwise.
                                ToolsUtil.showShortToast(TextUtils.isEmpty(data.getToastMsg()) ? "送礼失败" : data.getToastMsg());
                                LoadingDialogUitl.closeLoadingDialog();
                            }
                        } else {
                            liveData.setValue(null);
                            ToolsUtil.showShortToast("送礼失败");
                            LoadingDialogUitl.closeLoadingDialog();
                        }
                        // Runs after every onSuccess branch, including a null body, but not in
                        // onFailure, so the score range is reset only when the server answered.
                        Constant.scoreRange = "0-0";
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        liveData.setValue(null);
                        ToolsUtil.showShortToast("送礼失败");
                        LoadingDialogUitl.closeLoadingDialog();
                    }
                });

        return liveData;

    }

    /**
     * Closes the loading dialog on every path; any status other than 0, or a failure, arrives as
     * null.
     */
    public MutableLiveData<GetOneGiftResponse> getOneGiftForQA(String targetUid) {
        MutableLiveData<GetOneGiftResponse> liveData = new MutableLiveData<>();
        HashMap<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("targetUserId", targetUid);
        HttpApiManger.getInstance().request("/drama1v1/getOneGift", hashMap, new GeneralRequestCallBack<GetOneGiftResponse>() {
            @Override
            protected void onSuccess(GetOneGiftResponse data) {
                if (data != null && data.getStatus() == 0) {
                    liveData.setValue(data);
                } else {
                    liveData.setValue(null);
                }
                LoadingDialogUitl.closeLoadingDialog();
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                liveData.setValue(null);
                LoadingDialogUitl.closeLoadingDialog();
            }
        });

        return liveData;
    }

    /**
     * For queFor 1, it logs the first entry of the base question list (an empty list throws) and
     * marks isCurrentUser 0; otherwise it only marks isCurrentUser 1 and leaves the question
     * fields for choose. The media id and type are added only when the question has a ugcView.
     */
    public void addRecord(GetUser1v1DramaResponse getUser1v1DramaResponse) {
        Map<String, Object> record = new HashMap<>();
        record.put("dramaId", getUser1v1DramaResponse.getId());
        record.put("round", mRound);
        if (getUser1v1DramaResponse.getQueFor() == 1) {
            record.put("isCurrentUser", 0);
            BaseQuestion baseQuestion = getUser1v1DramaResponse.getBaseQuestionList().get(0);
            record.put("questionContent", baseQuestion.getQuestionContent());
            record.put("questionId", baseQuestion.getQuestionId());
            if (baseQuestion.getUgcView() != null) {
                record.put("questionMedia", baseQuestion.getUgcView().getMongoId());
                record.put("qMediaType", baseQuestion.getUgcView().getType());
            }
        } else {
            record.put("isCurrentUser", 1);
        }

        records.add(record);
    }

    /**
     * Edits the newest record in place. Question type 1 keeps the question that addRecord logged,
     * while any other type writes the given questionId and text. A null answer writes no answerId,
     * and addLastRecord then returns early, leaving the record without answer fields.
     */
    public void choose(Answer answer, int questionType, String question, String questionId) {
        Map<String, Object> record = records.get(records.size() - 1);
        if (answer != null) {
            record.put("answerId", answer.getId());
        }
        if (questionType == 1) {
            //接上最后一条记录
            addLastRecord(answer);
        } else {
            //直接回答，没有问题
            record.put("questionId", questionId);
            record.put("questionContent", question);
            //接上最后一条记录
            addLastRecord(answer);
        }
    }

    private void addLastRecord(Answer answer) {
        if (answer == null) {
            return;
        }

        Map<String, Object> record = records.get(records.size() - 1);
        // File type 0 stores the text itself; any other type stores the answer media's mongoId,
        // which is left out when the media is null. The type is written in both cases.
        if (answer.getFileType() == 0) {
            record.put("answerContent", answer.getContent());
        } else {
            if (answer.getAnswer() != null) {
                record.put("answerContent", answer.getAnswer().getMongoId());
            }
        }
        record.put("type", answer.getFileType());
    }

    public MutableLiveData<Get1v1UserInfoResponse> getGet1v1UserInfoData() {
        return get1v1UserInfoData;
    }

    public void drama1V1End(String targetUserId, int stage) {
        HashMap<String, Object> requestMap = new HashMap(2);
        requestMap.put("type", stage);
        requestMap.put("targetUserId", targetUserId);
        // With a null callback the request's response is ignored, so the caller cannot learn
        // whether it succeeded.
        HttpApiManger.getInstance().request("/drama1v1/drama1V1End", requestMap, (RequestCallBack) null);
    }

    public void drama1V1WindowShow(String targetUserId, int stage) {
        HashMap<String, Object> requestMap = new HashMap(2);
        requestMap.put("type", stage);
        requestMap.put("targetUserId", targetUserId);
        // Reports that a window was shown, in the same fire-and-forget way as drama1V1End.
        HttpApiManger.getInstance().request("/drama1v1/drama1V1WindowShow", requestMap, (RequestCallBack) null);
    }

    public void startVoice(String name, int count, float distance) {
        // Playback is skipped, with no error, before setSoundPool has been called or after recycle
        // has run.
        if (mSoundPool != null) {
            mSoundPool.play(name, count, distance);
        }
    }


    public void recycle() {
        if (mSoundPool != null) {
            // Setting the field to null after release means repeated recycle calls and later
            // startVoice calls do nothing; setSoundPool is needed to enable sound again.
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
