package com.yy.leopard.business.msg.favor;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * The page of users I scored: pages arrive on getmFavorMyData, failures on getErrorStatData
 * (the failure code).
 */
public class FavorGetModel extends BaseViewModel {
    private MutableLiveData<FavorGetBean> mFavorMyData;
    private MutableLiveData<Integer> errorStatData;

    @Override
    protected void onCreate() {
        mFavorMyData = new MutableLiveData<>();
        errorStatData = new MutableLiveData<>();
    }

    public LiveData<FavorGetBean> getmFavorMyData() {
        return mFavorMyData;
    }

    public LiveData<Integer> getErrorStatData() {
        return errorStatData;
    }

    /**
     * lastDataTime 0 asks for the first page; otherwise the page after the user scored at that time.
     */
    public void requestFavorMyData(long lastDataTime, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastDataTime", lastDataTime);
        params.put("pageSize", pageSize);
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.FavorGrade.FAVOR_HAS_LIST, params,
                new GeneralRequestCallBack<FavorGetBean>() {
                    @Override
                    protected void onSuccess(FavorGetBean data) {
                        if (data != null && data.getStatus() == 0) {
                            mFavorMyData.setValue(data);
                        } else {
                            errorStatData.setValue(data == null ? -1 : data.getStatus());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        errorStatData.setValue(code);
                    }
                });
    }

    /**
     * Asks the users who secretly like me (scored me high without an avatar) to upload one.
     * accessTime is the time of the count shown. The answer is published whatever its status.
     */
    public LiveData<BaseResponse> requestAskPhotoData(long accessTime) {
        final MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessTime", accessTime);
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.FavorGrade.FAVOR_ASK_USER_ICON, params,
                new GeneralRequestCallBack<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
}
