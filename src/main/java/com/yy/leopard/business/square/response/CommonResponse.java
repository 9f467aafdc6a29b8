package com.yy.leopard.business.square.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of the square's simple actions (like a post, comment): only the status and its message.
 */
public class CommonResponse extends BaseResponse {
}
