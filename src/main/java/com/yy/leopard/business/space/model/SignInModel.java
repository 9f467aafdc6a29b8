/*
 * Sends the three sign-in requests (the week view, a sign-in and the doubling of today's reward)
 * and puts each answer in its own LiveData for a page to observe. A null answer or one with a
 * non-zero status is dropped, so an observer is never told that a call failed.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.business.space.response.SignInResponse;
import com.yy.leopard.business.space.response.SignInViewResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

/**
 * The daily sign-in: the week's view, signing in and doubling today's reward. Only successful
 * answers are published (signing in twice a day is refused quietly).
 */
public class SignInModel extends BaseViewModel {
    private MutableLiveData<SignInViewResponse> signInViewResponseData;
    private MutableLiveData<SignInResponse> signInResponseData;
    private MutableLiveData<SignInResponse> doubleRewardResponseData;

    /**
     * The getters return null until onCreate has run, because the three LiveData are created only
     * here.
     */
    @Override
    protected void onCreate() {
        signInViewResponseData = new MutableLiveData<>();
        signInResponseData = new MutableLiveData<>();
        doubleRewardResponseData = new MutableLiveData<>();
    }

    public MutableLiveData<SignInViewResponse> getSignInViewResponseData() { return signInViewResponseData; }
    public MutableLiveData<SignInResponse> getSignInResponseData() { return signInResponseData; }
    public MutableLiveData<SignInResponse> getDoubleRewardResponseData() { return doubleRewardResponseData; }

    public void signInView() {
        HttpApiManger.getInstance().requestNoParams("/signIn/signInView", new GeneralRequestCallBack<SignInViewResponse>() {
            @Override
            protected void onSuccess(SignInViewResponse response) {
                if (response != null && response.getStatus() == 0) {
                    signInViewResponseData.setValue(response);
                }
            }
        });
    }

    public void signIn() {
        sign("/signIn/signIn", signInResponseData);
    }

    public void doubleReward() {
        sign("/signIn/doubleReward", doubleRewardResponseData);
    }

    /**
     * Used by both signIn and doubleReward, which differ only in path and target. Both answers are
     * SignInResponse, so the separate targets are what keep a sign-in answer and a doubling answer
     * apart.
     */
    private void sign(String path, final MutableLiveData<SignInResponse> target) {
        HttpApiManger.getInstance().requestNoParams(path, new GeneralRequestCallBack<SignInResponse>() {
            @Override
            protected void onSuccess(SignInResponse response) {
                // No onFailure is overridden here, so a failed call sets no value and the observer
                // keeps its last one.
                if (response != null && response.getStatus() == 0) {
                    target.setValue(response);
                }
            }
        });
    }
}
