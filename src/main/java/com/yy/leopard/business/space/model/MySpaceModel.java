/*
 * Requests a space header from /zone/myZone with the user id and source, and publishes it to the
 * LiveData made in onCreate. A refused answer or a failed call only shows a toast, so observers
 * get nothing in those cases and keep any header they already had.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * Header of my own space (/zone/myZone). Only successful answers are published.
 */
public class MySpaceModel extends BaseViewModel {
    private MutableLiveData<MySpaceHeaderResponse> headerResponseMutableLiveData;

    @Override
    protected void onCreate() {
        headerResponseMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<MySpaceHeaderResponse> getHeaderResponseMutableLiveData() {
        return headerResponseMutableLiveData;
    }

    public void myZone(long userId, int source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("source", source);
        HttpApiManger.getInstance().request("/zone/myZone", params, new GeneralRequestCallBack<MySpaceHeaderResponse>() {
            @Override
            protected void onSuccess(MySpaceHeaderResponse response) {
                // Status 0 means success. A null answer is dropped with no toast.
                if (response != null && response.getStatus() == 0) {
                    headerResponseMutableLiveData.setValue(response);
                } else if (response != null) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                // Only a toast; nothing is published, so an observer waiting for the header gets
                // no signal.
                ToolsUtil.showToast(message);
            }
        });
    }
}
