package com.yy.leopard.business.msg.follow.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.msg.follow.response.FollowListResponse;
import com.yy.leopard.business.msg.follow.response.FollowStatusResponse;
import com.yy.leopard.business.square.event.RefreshAttentionStateEvent;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Following users: follow one (source tells the page it was done from), whether I follow one, and
 * the lists of my follows and my followers.
 */
public class FollowedModel extends BaseViewModel {
    private MutableLiveData<Integer> followStatusLivaData;

    @Override
    protected void onCreate() {
        followStatusLivaData = new MutableLiveData<>();
    }

    /**
     * The answer is published whatever its status; a failed call publishes nothing. A follow that
     * succeeds is also posted as a RefreshAttentionStateEvent.
     */
    public LiveData<BaseResponse> follow(final String userId, int source) {
        final MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", userId);
        params.put("source", source);
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.Follow.FOLLOW_DYNAMIC, params,
                new GeneralRequestCallBack<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        data.setValue(response);
                        // Pages showing the user update their follow state.
                        if (response != null && response.getStatus() == 0) {
                            EventBus.getDefault().post(new RefreshAttentionStateEvent(Long.parseLong(userId), 1));
                        }
                    }
                });
        return data;
    }

    /**
     * Publishes 1 (followed) or 0 on getFollowStatusLivaData.
     */
    public void getFollowStatus(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", userId);
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.Follow.FOLLOW_STATUS, params,
                new GeneralRequestCallBack<FollowStatusResponse>() {
                    @Override
                    protected void onSuccess(FollowStatusResponse response) {
                        if (response != null && response.getStatus() == 0) {
                            followStatusLivaData.setValue(response.getFollowStatus());
                        }
                    }
                });
    }

    public LiveData<Integer> getFollowStatusLivaData() {
        return followStatusLivaData;
    }

    /**
     * path is HttpConstantUrl.Follow.FOLLOW_MY (whom I follow) or MY_FOLLOW (who follows me).
     */
    public LiveData<FollowListResponse> requestFollowList(String path) {
        final MutableLiveData<FollowListResponse> data = new MutableLiveData<>();
        HttpApiManger.getInstance().requestWithParams(path, new HashMap<String, Object>(),
                new GeneralRequestCallBack<FollowListResponse>() {
                    @Override
                    protected void onSuccess(FollowListResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
}
