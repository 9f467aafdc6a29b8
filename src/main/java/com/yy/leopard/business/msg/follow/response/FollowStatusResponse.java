package com.yy.leopard.business.msg.follow.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /relationship/followStatus: 1 when I follow the user, else 0.
 */
public class FollowStatusResponse extends BaseResponse {
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
