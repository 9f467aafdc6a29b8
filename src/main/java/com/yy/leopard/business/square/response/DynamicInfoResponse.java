package com.yy.leopard.business.square.response;

import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/getDynamicInfo: one post with the user's like and follow state.
 */
public class DynamicInfoResponse extends BaseResponse {
    private DynamicList squareDynamicView;

    public DynamicList getSquareDynamicView() {
        return squareDynamicView;
    }

    public void setSquareDynamicView(DynamicList squareDynamicView) {
        this.squareDynamicView = squareDynamicView;
    }
}
