package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of handing in the material (pictures or video) of a collect task.
 */
public class UserMsgCollectResponse extends BaseResponse {
}
