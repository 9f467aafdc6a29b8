/*
 * Stand-in for com.tencent.mm.sdk.modelpay.PayReq of the WeChat SDK (not served by any registry):
 * the pay request handed to the WeChat app.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
