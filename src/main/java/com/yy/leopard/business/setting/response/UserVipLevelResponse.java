package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /pay/vipLevel: the current user's member level (0: no member).
 */
public class UserVipLevelResponse extends BaseResponse implements Serializable {
    private int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
