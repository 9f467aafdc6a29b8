package com.yy.leopard.business.square.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.business.show.response.BannerListResponse;
import com.yy.leopard.business.space.bean.FocusRedBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * Data of the square tab's frame: whether the followed users posted since the newest post the
 * user has seen in the follow list (the red point of that tab), and the activities of the banner.
 */
public class TimeGiftModel extends BaseViewModel {
    private MutableLiveData<FocusRedBean> focusRedBeanData;
    private MutableLiveData<BannerListResponse> bannerListResponseMutableLiveData;

    @Override
    protected void onCreate() {
        focusRedBeanData = new MutableLiveData<>();
        bannerListResponseMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<FocusRedBean> getFocusRedBeanData() {
        return focusRedBeanData;
    }

    public MutableLiveData<BannerListResponse> getBannerListResponseMutableLiveData() {
        return bannerListResponseMutableLiveData;
    }

    /**
     * Asks whether a followed user posted after FIRST_FOCUS_TIME, the time of the newest post the
     * follow list showed. Only answers that arrive are published.
     */
    public void requestFocusRedData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lastTime", ShareUtil.getUserLong("FIRST_FOCUS_TIME"));
        HttpApiManger.getInstance().request(HttpConstantUrl.Square.FOLLOW_RED, params, new GeneralRequestCallBack<FocusRedBean>() {
            @Override
            protected void onSuccess(FocusRedBean data) {
                if (data != null) {
                    focusRedBeanData.setValue(data);
                }
            }
        });
    }

    /**
     * The running activities; a failed call publishes null.
     */
    public void requestBanner() {
        HttpApiManger.getInstance().request(HttpConstantUrl.Action.GET_BANNER, new GeneralRequestCallBack<BannerListResponse>() {
            @Override
            protected void onSuccess(BannerListResponse data) {
                bannerListResponseMutableLiveData.setValue(data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                bannerListResponseMutableLiveData.setValue(null);
            }
        });
    }
}
