package com.yy.leopard.business.user.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.business.user.response.LoginResponse;
import com.yy.leopard.comutils.PreferenceUtil;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.db.utils.UserDaoUtil;
import com.yy.leopard.entities.User;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.util.util.UserPreference;

import java.util.HashMap;
import java.util.List;

/**
 * Logs in by stored token, by account and password, or by phone and verification code. A
 * successful login becomes the current session (token, cached and stored user) before the answer
 * is published; every answer, including a failed request, is published so the screens can route.
 */
public class LoginModel extends BaseViewModel {
    private MutableLiveData<LoginResponse> loginLiveData;

    @Override
    protected void onCreate() {
        loginLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<LoginResponse> getLoginLiveData() {
        return loginLiveData;
    }

    /** The accounts stored on this device, the last one used first. */
    public LiveData<List<User>> getAllUser() {
        final MutableLiveData<List<User>> users = new MutableLiveData<>();
        UserDaoUtil.getAllUser(new ResultCallBack<List<User>>() {
            @Override
            public void result(List<User> data) {
                users.setValue(data);
            }
        });
        return users;
    }

    public void loginByToken(String token) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("token", token);
        login("/login/byToken", params, false);
    }

    public void loginByAccount(String userId, String password) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("account", userId);
        params.put("password", password);
        login("/login/byAccount", params, false);
    }

    public void loginByMobile(String mobileNo, String verifyCode) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("mobile", mobileNo);
        params.put("code", verifyCode);
        login("/login/byMobile", params, true);
    }

    /** showRefusal: the phone-code screen shows no refusal itself, so the model shows the server's text. */
    private void login(String path, HashMap<String, Object> params, final boolean showRefusal) {
        HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse response) {
                if (response.getStatus() == 0 && response.getUserInfo() != null) {
                    saveLoginUser(response.getUserInfo());
                } else if (showRefusal) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
                loginLiveData.setValue(response);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // The screens read the status of every answer, so a failed request is published
                // as a refused login.
                LoginResponse response = new LoginResponse();
                response.setStatus(errorCode == 0 ? -1 : errorCode);
                response.setToastMsg(msg);
                loginLiveData.setValue(response);
            }
        });
    }

    /**
     * Makes the account the current session: the token and user id that every request carries,
     * the cached user that UserUtil reads (marked current, so its online state is reported), the
     * stored user that the splash restores, and the user of crash reports. A login also ends a
     * forced logout, so the next start logs in again by itself.
     */
    static void saveLoginUser(User user) {
        UserPreference.setCurrentToken(user.getToken());
        UserPreference.setUserId(String.valueOf(user.getUserId()));
        user.setIsCurrentUser(1);
        UserInfoCache.getInstance().updateUser(user, null);
        CrashReportProxy.updateUserId(String.valueOf(user.getUserId()));
        PreferenceUtil.saveBoolean("is_exit", false);
    }
}
