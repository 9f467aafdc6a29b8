package com.yy.leopard.business.user.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /dialog/intercept: whether a man's action (1v1, like, comment) is held back by the pay page (isShow 1).
 */
public class InterceptResponse extends BaseResponse implements Serializable {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
