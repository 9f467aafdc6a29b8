/*
 * Sends one request for the answered-question list and splits the outcome across two LiveData
 * fields. onCreate creates both fields, so it must run before any getter or request. Observers
 * tell success from failure by which of the two fires.
 */
package com.yy.leopard.business.fastqa.girl.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

/**
 * The girl's answered questions (/fastqa/getQAList). A list that came back is published on
 * getBestQaListData; a failed call publishes 0 on getErrorStatData.
 */
public class BestQaModel extends BaseViewModel {
    private MutableLiveData<BestQaBean> mBestQaListData;
    private MutableLiveData<Integer> mErrorStatData;

    @Override
    protected void onCreate() {
        mBestQaListData = new MutableLiveData<>();
        mErrorStatData = new MutableLiveData<>();
    }

    public MutableLiveData<BestQaBean> getBestQaListData() {
        return mBestQaListData;
    }

    public MutableLiveData<Integer> getErrorStatData() {
        return mErrorStatData;
    }

    public void requestBestQaListData() {
        HttpApiManger.getInstance().request(HttpConstantUrl.QA.QA_GET_QA_LIST, new GeneralRequestCallBack<BestQaBean>() {
            @Override
            protected void onSuccess(BestQaBean data) {
                // A reply with a non-zero status or no qaViews list counts as a failure, just like
                // a network error. As a result, the list LiveData only ever receives a usable
                // value.
                if (data != null && data.getStatus() == 0 && data.getQaViews() != null) {
                    mBestQaListData.setValue(data);
                } else {
                    mErrorStatData.setValue(0);
                }
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                mErrorStatData.setValue(0);
            }
        });
    }
}
