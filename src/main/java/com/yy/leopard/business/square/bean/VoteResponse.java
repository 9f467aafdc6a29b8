package com.yy.leopard.business.square.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/vote (votes given to a post).
 */
public class VoteResponse extends BaseResponse {
}
