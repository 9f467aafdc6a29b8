/*
 * Heartbeat answer that adds the server time t to BaseResponse's status and toastMsg.
 */
package com.yy.leopard.online;

import com.yy.leopard.http.model.BaseResponse;

/**
 * 在线心跳（/system/heartbeat）的返回：t 是服务器当前时间（毫秒）。
 */
public class OnlineResponse extends BaseResponse {
    private long t;

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }
}
