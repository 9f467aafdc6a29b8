package com.yy.leopard.business.fastqa.boy.model;

import com.renmevo.engine.core.http.callback.base.RequestCallBack;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;

import java.util.HashMap;

/**
 * Reports of the 1v1 invitation window: shown / refused / accepted (drama1V1WindowShow) and the end
 * of a 1v1 session (drama1V1End). Neither answer is looked at.
 */
public class FastBlindDateModel extends BaseViewModel {

    @Override
    protected void onCreate() {
    }

    public void drama1V1WindowShow(String targetUserId, int stage) {
        report(HttpConstantUrl.FastQa.DRAMA_1V1_SHOW, targetUserId, stage);
    }

    public void drama1V1End(String targetUserId, int stage) {
        report(HttpConstantUrl.FastQa.DRAMA_1v1_END, targetUserId, stage);
    }

    private void report(String path, String targetUserId, int stage) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("type", stage);
        params.put("targetUserId", targetUserId);
        HttpApiManger.getInstance().request(path, params, (RequestCallBack) null);
    }
}
