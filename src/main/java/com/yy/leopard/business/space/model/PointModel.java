/*
 * Loads the points detail into one LiveData and sends other point calls through post, whose
 * successes all go to a second, shared LiveData. Because several calls share getResult(), an
 * observer can tell which call answered only from the order of its own calls or from the answer's
 * content. Refusals and failures only show a toast. Both LiveData are created in onCreate.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;

import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.space.response.IntegralDetailResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;

import java.util.Map;

/**
 * My points and what they are worth (/integral/integralDetail), and the calls of a withdrawal:
 * real-name check, the withdrawal agreement and the withdrawal itself.
 */
public class PointModel extends BaseViewModel {
    private MutableLiveData<IntegralDetailResponse> detail;
    private MutableLiveData<BaseResponse> result;

    @Override
    protected void onCreate() {
        detail = new MutableLiveData<>();
        result = new MutableLiveData<>();
    }

    public MutableLiveData<IntegralDetailResponse> getDetail() {
        return detail;
    }

    /** Answers of authenticate, signAgreement and withdraw; only successful ones. */
    public MutableLiveData<BaseResponse> getResult() {
        return result;
    }

    public void integralDetail(int source) {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("source", source);
        HttpApiManger.getInstance().request("/integral/integralDetail", params, new GeneralRequestCallBack<IntegralDetailResponse>() {
            @Override
            protected void onSuccess(IntegralDetailResponse response) {
                // The loading dialog is dismissed on every answer, before the status is checked,
                // so it closes even on a refusal or a null answer.
                LoadingDialogUitl.dismissLoading();
                if (response != null && response.getStatus() == 0) {
                    detail.setValue(response);
                } else if (response != null) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                // The same dismissal happens on a transport failure.
                LoadingDialogUitl.dismissLoading();
                ToolsUtil.showToast(message);
            }
        });
    }

    /** Sends a call whose success goes to getResult() and whose refusal is a toast. */
    public void post(String path, Map<String, Object> params) {
        // Unlike integralDetail, post does not touch the loading dialog on any path.
        HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Status 0 means success. A null answer is dropped with no toast.
                if (response != null && response.getStatus() == 0) {
                    result.setValue(response);
                } else if (response != null) {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int statusCode, String message) {
                ToolsUtil.showToast(message);
            }
        });
    }
}
