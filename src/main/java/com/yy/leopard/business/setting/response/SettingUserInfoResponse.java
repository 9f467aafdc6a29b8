package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.business.setting.bean.SettingUserInfo;

import java.io.Serializable;

/**
 * Answer of /setting/getUserSettingInfor: the profile shown on the profile edit page.
 */
public class SettingUserInfoResponse extends BaseResponse implements Serializable {
    private SettingUserInfo userInfo;

    public SettingUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SettingUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
