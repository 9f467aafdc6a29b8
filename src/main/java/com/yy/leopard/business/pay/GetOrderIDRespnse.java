package com.yy.leopard.business.pay;

/**
 * An order the pay page's script hands over (choosePay / choosePayWx): status 1 when the order was made, result the order data the payment SDK takes.
 */
public class GetOrderIDRespnse {
    private int status;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
