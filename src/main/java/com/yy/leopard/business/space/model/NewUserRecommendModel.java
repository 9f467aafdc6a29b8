/*
 * Fetches recommended users and sends greetings to a chosen set of them, each result on its own
 * LiveData. requestRecommendedUsers publishes only a non-empty list.
 * requestNewUserRecommendSendData posts the ids to /newUser/sayHello and publishes the answer only
 * when it carries chat messages. On the greeting path, each refusal or failure dismisses the
 * loading dialog here, while a success leaves that to the observer.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.cose.response.RecommendedUserResponse;
import com.yy.leopard.business.space.bean.NewUserRecommendSendBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.HashMap;

/**
 * The users recommended to a new user, and the greetings to them. The greetings sent come back as
 * chat messages.
 */
public class NewUserRecommendModel extends BaseViewModel {
    private MutableLiveData<NewUserRecommendSendBean> newUserRecommendSendData;
    /**
     * Created with the object rather than in onCreate, so it exists as soon as the model does.
     */
    private MutableLiveData<RecommendedUserResponse> recommendedUserData = new MutableLiveData<>();

    @Override
    protected void onCreate() {
        newUserRecommendSendData = new MutableLiveData<>();
    }

    public MutableLiveData<NewUserRecommendSendBean> getNewUserRecommendSendData() {
        return newUserRecommendSendData;
    }

    public MutableLiveData<RecommendedUserResponse> getRecommendedUserData() {
        return recommendedUserData;
    }

    /** Only an answer with users is published. */
    public void requestRecommendedUsers() {
        HttpApiManger.getInstance().request(HttpConstantUrl.Cose.RECOMMEND, new GeneralRequestCallBack<RecommendedUserResponse>() {
            @Override
            protected void onSuccess(RecommendedUserResponse response) {
                // A missing or empty list publishes nothing, so observers keep the previous
                // recommendation.
                if (response.getStatus() == 0 && response.getSimpleUserInfoViewList() != null
                        && !response.getSimpleUserInfoViewList().isEmpty()) {
                    recommendedUserData.setValue(response);
                }
            }
        });
    }

    /** userIds "1,2"; a refusal is a toast. */
    public void requestNewUserRecommendSendData(String userIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        HttpApiManger.getInstance().request("/newUser/sayHello", params, new GeneralRequestCallBack<NewUserRecommendSendBean>() {
            @Override
            protected void onSuccess(NewUserRecommendSendBean response) {
                // An answer with status 0 but no chat list counts as a refusal and takes the else
                // branch.
                if (response != null && response.getStatus() == 0 && response.getListChat() != null) {
                    newUserRecommendSendData.setValue(response);
                } else {
                    LoadingDialogUitl.dismissLoading();
                    // A null answer has no message, so null is passed to the toast.
                    ToolsUtil.showToast(response == null ? null : response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                LoadingDialogUitl.dismissLoading();
                ToolsUtil.showToast(message);
            }
        });
    }
}
