/*
 * Holds two LiveData streams, each fed by a request with no parameters: hasHeart for the count of
 * new beckonings and requestHeartUserList for the list. Observers subscribe through the getters
 * and then trigger the matching request. Each successful answer replaces that stream's value.
 */
package com.yy.leopard.business.friends.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.friends.response.BeckoningListResponse;
import com.yy.leopard.business.friends.response.HasHeartResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * Beckonings (users whose heart beat for me): the count of new ones for the inbox's red dot, and
 * the list, whose loading marks them seen.
 */
public class BeckoningListModel extends BaseViewModel {
    /**
     * Both are created in onCreate, so the getters return null until it has run.
     */
    private MutableLiveData<HasHeartResponse> hasHeartData;
    private MutableLiveData<BeckoningListResponse> heartUserListData;

    @Override
    protected void onCreate() {
        hasHeartData = new MutableLiveData<>();
        heartUserListData = new MutableLiveData<>();
    }

    public LiveData<HasHeartResponse> getHasHeartData() {
        return hasHeartData;
    }

    public LiveData<BeckoningListResponse> getHeartUserListData() {
        return heartUserListData;
    }

    public void hasHeart() {
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.UserInfo.HEART_HASHEART, new HashMap<String, Object>(),
                new GeneralRequestCallBack<HasHeartResponse>() {
                    @Override
                    protected void onSuccess(HasHeartResponse response) {
                        // Null answers are dropped here, so observers keep the last count they
                        // saw.
                        if (response != null) {
                            hasHeartData.setValue(response);
                        }
                    }
                });
    }

    public void requestHeartUserList() {
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.UserInfo.HEART_HEARTUSERLIST, new HashMap<String, Object>(),
                new GeneralRequestCallBack<BeckoningListResponse>() {
                    @Override
                    protected void onSuccess(BeckoningListResponse response) {
                        // Unlike hasHeart, this passes a null answer through;
                        // BeckoningListActivity treats it as an empty list.
                        heartUserListData.setValue(response);
                    }
                });
    }
}
