package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * The chat helper's tips for the open chat.
 */
public class AssistantTipsResponse extends BaseResponse {
}
