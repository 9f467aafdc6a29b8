package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /blindDate/getTips.
 */
public class GetTipsResponse extends BaseResponse {
}
