package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;
import java.util.Map;

/**
 * Answer of /pay/getVipLevel: the member level of each asked user id.
 */
public class BatchUserVipLevelResponse extends BaseResponse implements Serializable {
    private Map<String, Integer> vipInfo;

    public Map<String, Integer> getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(Map<String, Integer> vipInfo) {
        this.vipInfo = vipInfo;
    }
}
