package com.yy.leopard.business.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Hands orders of the pay page to the payment apps. WeChat pays through its app (the result
 * comes back as a WeixinPayEvent); the SDK payments report on the page's handler as message 1
 * with true when paid. This build carries no payment SDK, so those report every order unpaid.
 */
public class PayManager {
    public static final int MSG_PAY_RESULT = 1;

    public static boolean canPayByWX(IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    /** Sends the order (the JSON of WeChat's pay request) to the WeChat app. */
    public static void payByWX(String order, IWXAPI api) {
        JSONObject json = JSON.parseObject(order);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }

    /** The SDK payment of an order; no payment SDK is present, so the order stays unpaid. */
    public static void pay(Activity activity, Handler handler, String order) {
        reportUnpaid(handler);
    }

    /** The bank-card (PayEco) payment of an order; no payment SDK is present, so it stays unpaid. */
    public static void payByEco(Activity activity, Handler handler, String order) {
        reportUnpaid(handler);
    }

    private static void reportUnpaid(Handler handler) {
        Message msg = handler.obtainMessage(MSG_PAY_RESULT);
        msg.obj = false;
        handler.sendMessage(msg);
    }
}
