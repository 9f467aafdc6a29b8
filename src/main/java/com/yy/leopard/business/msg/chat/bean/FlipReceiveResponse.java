package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /heart/flipReceive.
 */
public class FlipReceiveResponse extends BaseResponse {
}
