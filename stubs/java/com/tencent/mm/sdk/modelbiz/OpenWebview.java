/*
 * Stand-in for com.tencent.mm.sdk.modelbiz.OpenWebview of the WeChat SDK (not served by any
 * registry): the request that opens a URL inside WeChat.
 */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class OpenWebview {

    public static class Req extends BaseReq {
        public String url;
    }
}
