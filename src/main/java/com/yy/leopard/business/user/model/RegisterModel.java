package com.yy.leopard.business.user.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.user.response.RegisterResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.HashMap;

/**
 * Registers a new account from the chosen sex and birthday, with a verified phone when the
 * register flow went through phone input. A registered account becomes the current session
 * before the answer is published; a refused or failed registration shows its message, closes the
 * loading dialog and publishes null.
 */
public class RegisterModel extends BaseViewModel {
    private MutableLiveData<RegisterResponse> registerLiveData;

    @Override
    protected void onCreate() {
        registerLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<RegisterResponse> getRegisterLiveData() {
        return registerLiveData;
    }

    public void register(int sex, String birthday) {
        register(sex, birthday, null, null);
    }

    public void register(int sex, String birthday, String mobileNo, String verifyCode) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("sex", sex);
        params.put("birthday", birthday);
        if (mobileNo != null) {
            params.put("mobile", mobileNo);
            params.put("code", verifyCode);
        }
        HttpApiManger.getInstance().request("/register/signUp", params, new GeneralRequestCallBack<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse response) {
                if (response.getStatus() == 0 && response.getUserInfo() != null) {
                    LoginModel.saveLoginUser(response.getUserInfo());
                    registerLiveData.setValue(response);
                } else {
                    refused(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                refused(msg);
            }
        });
    }

    private void refused(String msg) {
        ToolsUtil.showToast(msg);
        LoadingDialogUitl.dismissDialog();
        registerLiveData.setValue(null);
    }
}
