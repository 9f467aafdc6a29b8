package com.yy.leopard.business.user.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.comutils.RegexUtil;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;

/**
 * Sends verification codes to a phone (for register, login, password and binding flows) and binds
 * a verified phone to the account. Every answer is published; a failed request is published as a
 * refused one carrying its message.
 */
public class PhoneModel extends BaseViewModel {
    private MutableLiveData<BaseResponse> phoneLiveData;
    private MutableLiveData<BaseResponse> bindPhoneLiveData;

    @Override
    protected void onCreate() {
        phoneLiveData = new MutableLiveData<>();
        bindPhoneLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResponse> getPhoneLiveData() {
        return phoneLiveData;
    }

    public MutableLiveData<BaseResponse> getBindPhoneLiveData() {
        return bindPhoneLiveData;
    }

    /**
     * True when the number is no mobile number; the user is told so.
     */
    public boolean checkPhoneWithToast(String phone) {
        if (!RegexUtil.isMobile((CharSequence) phone)) {
            ToolsUtil.showToast("请输入正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * @param type the flow the code is for: 1 register, 2 login, 3 forgotten password, 5 change
     *             password
     */
    public void commitPhone(String mobileNo, int type) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("mobile", mobileNo);
        params.put("type", type);
        HttpApiManger.getInstance().request("/mobile/sendSmsVerifyCode", params, callback(phoneLiveData));
    }

    /** Sends the code that proves the phone before it is bound to the account. */
    public void commitPhoneForCertificate(String mobileNo) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("mobile", mobileNo);
        HttpApiManger.getInstance().request("/mobile/sendAuthCode", params, callback(phoneLiveData));
    }

    public void bindPhone(String mobileNo, String verifyCode, int type) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("mobile", mobileNo);
        params.put("code", verifyCode);
        params.put("type", type);
        HttpApiManger.getInstance().request("/setting/bindMobile", params, callback(bindPhoneLiveData));
    }

    private static GeneralRequestCallBack<BaseResponse> callback(final MutableLiveData<BaseResponse> liveData) {
        return new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                liveData.setValue(response);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                BaseResponse response = new BaseResponse();
                response.setStatus(errorCode == 0 ? -1 : errorCode);
                response.setToastMsg(msg == null ? "" : msg);
                liveData.setValue(response);
            }
        };
    }
}
