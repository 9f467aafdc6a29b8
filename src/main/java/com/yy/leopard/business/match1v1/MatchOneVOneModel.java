package com.yy.leopard.business.match1v1;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.cose.response.StartGameResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

/**
 * The match page's data: batches of barrage lines, and the girl a tap on the match button finds.
 */
public class MatchOneVOneModel extends BaseViewModel {
    private MutableLiveData<Get1v1DramaMatchBarrageResponse> mDramaMatchBarrage;

    @Override
    protected void onCreate() {
        mDramaMatchBarrage = new MutableLiveData<>();
    }

    public MutableLiveData<Get1v1DramaMatchBarrageResponse> getDramaMatchBarrage() {
        return mDramaMatchBarrage;
    }

    /** The next batch; only a successful answer is published. */
    public void get1v1DramaMatchBarrage() {
        HttpApiManger.getInstance().request(HttpConstantUrl.FastQa.GET_1V1_BARRAGE,
                new GeneralRequestCallBack<Get1v1DramaMatchBarrageResponse>() {
                    @Override
                    protected void onSuccess(Get1v1DramaMatchBarrageResponse data) {
                        if (data != null && data.getStatus() == 0) {
                            mDramaMatchBarrage.setValue(data);
                        }
                    }
                });
    }

    /** The girl to start a 1v1 Q&A with, in a new holder per call; null when the call failed. */
    public LiveData<StartGameResponse> fastQaUser() {
        final MutableLiveData<StartGameResponse> data = new MutableLiveData<>();
        HttpApiManger.getInstance().request(HttpConstantUrl.GameEnter.FAST_QA_USER, new GeneralRequestCallBack<StartGameResponse>() {
            @Override
            protected void onSuccess(StartGameResponse response) {
                data.setValue(response != null && response.getStatus() == 0 ? response : null);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                data.setValue(null);
            }
        });
        return data;
    }
}
