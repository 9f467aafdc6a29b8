package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /pay/vipLevel: the current user's member level (0: no member).
 */
public class UserVipLevelResponse extends BaseResponse implements Serializable {
    private int vipLevel;
    /** The text of the chat page's pay-intercept banner. */
    private String payInterception;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPayInterception() {
        return payInterception;
    }

    public void setPayInterception(String payInterception) {
        this.payInterception = payInterception;
    }
}
