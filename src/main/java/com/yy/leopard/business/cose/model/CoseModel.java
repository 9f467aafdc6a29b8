package com.yy.leopard.business.cose.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.cose.response.CoseListResponse;
import com.yy.leopard.business.cose.response.GetFixNumUserInfosResponse;
import com.yy.leopard.business.cose.response.StartGameResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * The home feed of recommended users, paged by the cursor of the previous page, and the quick
 * Q&A match started from it.
 */
public class CoseModel extends BaseViewModel {
    private MutableLiveData<CoseListResponse> mCoseListData;
    private MutableLiveData<StartGameResponse> startGameResponse;

    @Override
    protected void onCreate() {
        mCoseListData = new MutableLiveData<>();
        startGameResponse = new MutableLiveData<>();
    }

    public MutableLiveData<CoseListResponse> getMCoseListData() {
        return mCoseListData;
    }

    public MutableLiveData<StartGameResponse> getStartGameResponse() {
        return startGameResponse;
    }

    /**
     * One page of the feed; (0, 0, 0) is the first. A failed call publishes an answer marked with
     * aacStatus -1.
     */
    public void requestCoseList(long mainTime, long otherTime, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainTime", mainTime);
        params.put("otherTime", otherTime);
        params.put("pageNum", pageNum);
        HttpApiManger.getInstance().request(HttpConstantUrl.Cose.GET_COSE_LIST, params, new GeneralRequestCallBack<CoseListResponse>() {
            @Override
            protected void onSuccess(CoseListResponse data) {
                if (data == null || data.getStatus() != 0 || data.getCoseList() == null) {
                    data = data == null ? new CoseListResponse() : data;
                    data.setAacStatus(-1);
                }
                mCoseListData.setValue(data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                CoseListResponse failed = new CoseListResponse();
                failed.setAacStatus(-1);
                mCoseListData.setValue(failed);
            }
        });
    }

    /**
     * The avatars of the one-tap match entry, in a new holder per call.
     */
    public LiveData<GetFixNumUserInfosResponse> getFixNumUserInfos() {
        final MutableLiveData<GetFixNumUserInfosResponse> data = new MutableLiveData<>();
        HttpApiManger.getInstance().request(HttpConstantUrl.FastQa.GET_FIX_NUM_USER_INFOS, new GeneralRequestCallBack<GetFixNumUserInfosResponse>() {
            @Override
            protected void onSuccess(GetFixNumUserInfosResponse response) {
                data.setValue(response);
            }
        });
        return data;
    }

    /**
     * Picks a user for a quick Q&A; a failed call publishes null (nobody available).
     */
    public void fastQaUser() {
        HttpApiManger.getInstance().request(HttpConstantUrl.GameEnter.FAST_QA_USER, new GeneralRequestCallBack<StartGameResponse>() {
            @Override
            protected void onSuccess(StartGameResponse data) {
                startGameResponse.setValue(data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                startGameResponse.setValue(null);
            }
        });
    }
}
