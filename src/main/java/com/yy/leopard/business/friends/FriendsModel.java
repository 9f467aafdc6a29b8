package com.yy.leopard.business.friends;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.business.friends.response.GradeDetailResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * The inbox: conversations of the signed-in user read from the local database, newest first, and
 * the count of users who secretly like me (/grade/gradeDetail).
 */
public class FriendsModel extends BaseViewModel {
    private MutableLiveData<List<MessageInboxBean>> inboxs;

    @Override
    protected void onCreate() {
        inboxs = new MutableLiveData<>();
    }

    public LiveData<List<MessageInboxBean>> getInboxs() {
        return inboxs;
    }

    public void requestMsgInbox() {
        MessagesInboxDaoUtil.getAllMsgInbox(new ResultCallBack<List<MessageInboxBean>>() {
            @Override
            public void result(List<MessageInboxBean> data) {
                inboxs.setValue(data);
            }
        });
    }

    /**
     * Clears the unread count of the conversation with row id _id, then reloads the inbox.
     */
    public void updateUnReadCount(long id) {
        MessagesInboxDaoUtil.clearUnReadCount(id, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer data) {
                requestMsgInbox();
            }
        });
    }

    /**
     * Each call returns a new LiveData; a failure publishes nothing.
     */
    public LiveData<GradeDetailResponse> requestFavorCount() {
        final MutableLiveData<GradeDetailResponse> data = new MutableLiveData<>();
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.FavorGrade.FAVOR_DETAIL_INFO, new HashMap<String, Object>(),
                new GeneralRequestCallBack<GradeDetailResponse>() {
                    @Override
                    protected void onSuccess(GradeDetailResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
}
