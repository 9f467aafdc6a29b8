package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /feedback/sensitiveTipsWords: the lines of the anti-fraud banner.
 */
public class FraudTextBean extends BaseResponse {
    private List<String> tipsList;

    public List<String> getTipsList() {
        return tipsList;
    }

    public void setTipsList(List<String> tipsList) {
        this.tipsList = tipsList;
    }
}
