package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Whether the followed-posts tab has news (isShow 1).
 */
public class FocusRedBean extends BaseResponse {
    private int isShow;

    public int getIsShow() { return isShow; }
    public void setIsShow(int isShow) { this.isShow = isShow; }
}
