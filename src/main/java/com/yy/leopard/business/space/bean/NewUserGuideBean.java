package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /newUser/guide, the new user's guide step.
 */
public class NewUserGuideBean extends BaseResponse {
}
