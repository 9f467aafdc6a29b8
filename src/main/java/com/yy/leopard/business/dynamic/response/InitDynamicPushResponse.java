package com.yy.leopard.business.dynamic.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/initDynamicPush: the prompt shown in the empty text box of the publish page.
 */
public class InitDynamicPushResponse extends BaseResponse {
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
