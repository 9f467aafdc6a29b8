package com.yy.leopard.business.square.response;

import com.yy.leopard.business.square.bean.AdBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /ad/getAds: the ads to place in the app's lists.
 */
public class GetAdsResponse extends BaseResponse {
    private List<AdBean> adList;

    public List<AdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBean> adList) {
        this.adList = adList;
    }
}
