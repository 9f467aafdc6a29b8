package com.yy.leopard.business.cose.response;

import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /drama1v1/getFixNumUserInfos: a few users of the other sex whose avatars the one-tap
 * match entry cycles through.
 */
public class GetFixNumUserInfosResponse extends BaseResponse {
    private List<SimpleUserInfo> userInfoList;

    public List<SimpleUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<SimpleUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
