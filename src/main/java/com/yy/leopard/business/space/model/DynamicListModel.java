/*
 * Loads a user's posts page by page from /zone/findDynamicList and sends likes to /dynamic/like.
 * Pages and failures both go through the one LiveData created in onCreate, so observers tell them
 * apart by status and by the clear flag. Likes publish nothing; only a refused like shows a toast.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.response.DynamicListResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * Pages of one user's posts, and likes given from that list. A page asked with lastTime 0 starts
 * the list anew (clear); a failed call is published with its status.
 */
public class DynamicListModel extends BaseViewModel {
    /**
     * Created in onCreate; reading it before then gives null.
     */
    private MutableLiveData<DynamicListResponse> dynamicListMutableLiveData;

    @Override
    protected void onCreate() {
        dynamicListMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DynamicListResponse> getDynamicListMutableLiveData() {
        return dynamicListMutableLiveData;
    }

    public void getDynamicList(long userId, final long lastTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // lastTime is the paging cursor; 0 asks for the first page.
        params.put("lastTime", lastTime);
        HttpApiManger.getInstance().request("/zone/findDynamicList", params, new GeneralRequestCallBack<DynamicListResponse>() {
            @Override
            protected void onSuccess(DynamicListResponse response) {
                // A null answer publishes nothing, so observers get no update for that request.
                if (response != null) {
                    response.setClear(lastTime == 0);
                    dynamicListMutableLiveData.setValue(response);
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                DynamicListResponse response = new DynamicListResponse();
                // A failure is never published with status 0, the value the success checks in
                // these models test for. A statusCode of 0 becomes -1, while 500 stays 500.
                response.setStatus(statusCode == 0 ? -1 : statusCode);
                response.setToastMsg(message);
                dynamicListMutableLiveData.setValue(response);
            }
        });
    }

    /** Likes a post; source is the page it was liked on. A refusal is shown as a toast. */
    public void normalDynamicPraise(String dynamicId, int source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("source", source);
        HttpApiManger.getInstance().request("/dynamic/like", params, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Any nonzero status counts as a refusal. A successful like changes no state here.
                if (response != null && response.getStatus() != 0) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }
        });
    }
}
