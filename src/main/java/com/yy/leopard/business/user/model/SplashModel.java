package com.yy.leopard.business.user.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.business.user.response.AppConfigResponse;
import com.yy.leopard.business.user.response.GetUserAgreementResponse;
import com.yy.leopard.comutils.PreferenceUtil;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.config.SettingManager;
import com.yy.leopard.db.utils.UserDaoUtil;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.AppNetHelper;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;
import java.util.List;

/**
 * What the app loads at its start: the app configuration, the agreement pages and switches, the
 * device activation, and the account stored on the device (null when there is none).
 */
public class SplashModel extends BaseViewModel {
    private MutableLiveData<User> userMutableLiveData;
    private MutableLiveData<GetUserAgreementResponse> getUserAgreementData;

    @Override
    protected void onCreate() {
        userMutableLiveData = new MutableLiveData<>();
        getUserAgreementData = new MutableLiveData<>();
    }

    public MutableLiveData<User> getUserMutableLiveData() {
        return userMutableLiveData;
    }

    public MutableLiveData<GetUserAgreementResponse> getGetUserAgreementData() {
        return getUserAgreementData;
    }

    /** Loads the app configuration into AppConfig, and the server's settings (SettingManager). */
    public void appConfig() {
        SettingManager.getInstance().loadData();
        HttpApiManger.getInstance().request("/app/config", new GeneralRequestCallBack<AppConfigResponse>() {
            @Override
            protected void onSuccess(AppConfigResponse response) {
                if (response.getStatus() == 0) {
                    AppConfig.setData(response);
                }
            }
        });
    }

    /** Reports the client's start to the push publisher. */
    public void transformerInfo() {
        HttpApiManger.getInstance().request("/transformer/info", new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
            }
        });
    }

    /** Publishes the account stored on this device, or null when there is none. */
    public void requestUserInfo() {
        UserDaoUtil.getAllUser(new ResultCallBack<List<User>>() {
            @Override
            public void result(List<User> users) {
                userMutableLiveData.setValue(users == null || users.isEmpty() ? null : users.get(0));
            }
        });
    }

    /** Reports the first start of the app; once the server has it, it is not sent again. */
    public void activate() {
        HttpApiManger.getInstance().request("/app/activation", new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (response.getStatus() == 0) {
                    PreferenceUtil.saveBoolean(SplashActivity.SPLASH_ACTIVATE, true);
                }
            }
        });
    }

    /** Reports the device's IMEI, read once the phone-state permission is granted. */
    public void imeiActivation() {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("imei", AppNetHelper.getPlatformInfo().getImei());
        HttpApiManger.getInstance().request("/app/imeiActivation", params, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
            }
        });
    }

    public void getUserAgreement() {
        HttpApiManger.getInstance().request("/userAgreement/getUserAgreement", new GeneralRequestCallBack<GetUserAgreementResponse>() {
            @Override
            protected void onSuccess(GetUserAgreementResponse response) {
                if (response.getStatus() == 0) {
                    getUserAgreementData.setValue(response);
                }
            }
        });
    }
}
