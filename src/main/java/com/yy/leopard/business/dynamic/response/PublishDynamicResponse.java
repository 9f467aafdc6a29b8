package com.yy.leopard.business.dynamic.response;

import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /dynamic/publishDynamic: the new post as the square lists show it.
 */
public class PublishDynamicResponse extends BaseResponse {
    private DynamicList squareDynamicView;

    public DynamicList getSquareDynamicView() {
        return squareDynamicView;
    }

    public void setSquareDynamicView(DynamicList squareDynamicView) {
        this.squareDynamicView = squareDynamicView;
    }
}
