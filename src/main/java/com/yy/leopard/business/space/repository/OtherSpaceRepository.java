/*
 * Keeps one shared LiveData for the header of another user's space. othersZone sets every answer
 * on it, whether it succeeded or not, so observers must check the status. clear() resets it to
 * null.
 */
package com.yy.leopard.business.space.repository;

import android.arch.lifecycle.MutableLiveData;

import com.yy.leopard.business.space.response.MySpaceHeaderResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * Header of another user's space (/zone/othersZone). A failed call publishes a header carrying
 * the status and message, which the page shows as a toast.
 */
public class OtherSpaceRepository {
    /**
     * Created lazily in the synchronized getInstance, so every caller shares this one LiveData.
     * Any page observing it also sees headers that another page requested.
     */
    private static OtherSpaceRepository instance;
    private final MutableLiveData<MySpaceHeaderResponse> headerResponseMutableLiveData = new MutableLiveData<>();

    public static synchronized OtherSpaceRepository getInstance() {
        if (instance == null) {
            instance = new OtherSpaceRepository();
        }
        return instance;
    }

    public MutableLiveData<MySpaceHeaderResponse> getHeaderResponseMutableLiveData() {
        return headerResponseMutableLiveData;
    }

    /**
     * An observer that attaches after clear() receives null rather than the previous user's
     * header.
     */
    public void clear() {
        headerResponseMutableLiveData.setValue(null);
    }

    /** visitType is the page the visit came from (OtherSpaceActivity.SOURCE_*). */
    public void othersZone(long userId, int visitType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("otherUserId", userId);
        params.put("source", visitType);
        HttpApiManger.getInstance().request("/zone/othersZone", params, new GeneralRequestCallBack<MySpaceHeaderResponse>() {
            @Override
            protected void onSuccess(MySpaceHeaderResponse response) {
                headerResponseMutableLiveData.setValue(response);
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                // A failure is wrapped as a header with no user data, carrying only the status
                // code and the message for the toast.
                MySpaceHeaderResponse response = new MySpaceHeaderResponse();
                response.setStatus(statusCode);
                response.setToastMsg(message);
                headerResponseMutableLiveData.setValue(response);
            }
        });
    }
}
