/*
 * Fetches one user's wonderful moments from /setting/getShowTime into a LiveData made in onCreate.
 * onSuccess passes a usable answer through and sends every other answer to onFailure, which
 * publishes a new response holding an empty list. As a result, every value this model publishes
 * has a non-null getShowFiles().
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.space.response.GetShowTimeResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A user's wonderful moments (/setting/getShowTime). Every answer is published, a failed one as
 * an empty list, so pages waiting for it go on.
 */
public class ShowTimeModel extends BaseViewModel {
    private MutableLiveData<GetShowTimeResponse> showTimeData;

    @Override
    protected void onCreate() {
        showTimeData = new MutableLiveData<>();
    }

    public MutableLiveData<GetShowTimeResponse> getShowTimeData() {
        return showTimeData;
    }

    public void getShowTime(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpApiManger.getInstance().request("/setting/getShowTime", params, new GeneralRequestCallBack<GetShowTimeResponse>() {
            @Override
            protected void onSuccess(GetShowTimeResponse response) {
                // A null answer, a nonzero status and a null file list are all treated as failure;
                // for example, status 0 with no files still gives an empty list.
                if (response == null || response.getStatus() != 0 || response.getShowFiles() == null) {
                    // Calling onFailure directly reuses the single empty-list path; its arguments
                    // are not used there.
                    onFailure(0, null);
                    return;
                }
                showTimeData.setValue(response);
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                // Only the file list is set on this new response.
                GetShowTimeResponse empty = new GetShowTimeResponse();
                empty.setShowFiles(new ArrayList<>());
                showTimeData.setValue(empty);
            }
        });
    }
}
