package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * The tip bubble shown over the one-to-one button of another user's space.
 */
public class GetBubbleResponse extends BaseResponse {
    private String bubble;

    public String getBubble() { return bubble; }
    public void setBubble(String bubble) { this.bubble = bubble; }
}
