package com.yy.leopard.business.friends.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /heart/hasHeart: the number of new beckonings not yet seen.
 */
public class HasHeartResponse extends BaseResponse {
    private int hasHeartTips;

    public int getHasHeartTips() {
        return hasHeartTips;
    }

    public void setHasHeartTips(int hasHeartTips) {
        this.hasHeartTips = hasHeartTips;
    }
}
