package com.yy.leopard.business.space.repository;

import android.arch.lifecycle.MutableLiveData;

import com.yy.leopard.business.space.response.DynamicListResponse;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * The signed-in user's summary (/zone/userCenter) and first page of posts, shared by the me tab,
 * the profile editor and the chat page while the me tab lives.
 */
public class TabMeRepository {
    private static TabMeRepository instance;
    private final MutableLiveData<UserCenterResponse> userCenterMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<DynamicListResponse> dynamicListMutableLiveData = new MutableLiveData<>();

    public static synchronized TabMeRepository getInstance() {
        if (instance == null) {
            instance = new TabMeRepository();
        }
        return instance;
    }

    public MutableLiveData<UserCenterResponse> getUserCenterMutableLiveData() {
        return userCenterMutableLiveData;
    }

    public MutableLiveData<DynamicListResponse> getDynamicListMutableLiveData() {
        return dynamicListMutableLiveData;
    }

    /** Drops the shared data; the next getInstance() starts empty. */
    public static synchronized void clearInstance() {
        instance = null;
    }

    public void clear() {
        clearInstance();
    }

    /** Publishes successful answers only; a failure keeps what is shown. */
    public void userCenter() {
        HttpApiManger.getInstance().requestNoParams("/zone/userCenter", new GeneralRequestCallBack<UserCenterResponse>() {
            @Override
            protected void onSuccess(UserCenterResponse response) {
                if (response != null && response.getStatus() == 0) {
                    userCenterMutableLiveData.setValue(response);
                }
            }
        });
    }

    /** The user's posts older than lastTime (0: the newest page). */
    public void getDynamicList(long userId, long lastTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("lastTime", lastTime);
        HttpApiManger.getInstance().request("/zone/findDynamicList", params, new GeneralRequestCallBack<DynamicListResponse>() {
            @Override
            protected void onSuccess(DynamicListResponse response) {
                if (response != null && response.getStatus() == 0) {
                    response.setClear(lastTime == 0);
                    dynamicListMutableLiveData.setValue(response);
                }
            }
        });
    }
}
