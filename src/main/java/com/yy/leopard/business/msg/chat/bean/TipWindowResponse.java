/*
 * Carries two lines of guide text as separate Strings with a getter and setter each; no joining or
 * formatting happens here.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /login/tipWindow: the two lines of the first-gift guide.
 */
public class TipWindowResponse extends BaseResponse {
    /**
     * Either line may be null if never set.
     */
    private String withdrawContent1;
    private String withdrawContent2;

    public String getWithdrawContent1() {
        return withdrawContent1;
    }

    public void setWithdrawContent1(String withdrawContent1) {
        this.withdrawContent1 = withdrawContent1;
    }

    public String getWithdrawContent2() {
        return withdrawContent2;
    }

    public void setWithdrawContent2(String withdrawContent2) {
        this.withdrawContent2 = withdrawContent2;
    }
}
