package com.yy.leopard.business.show.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /lucky/getBanner: the running square activities, shown as the banner.
 */
public class BannerListResponse extends BaseResponse {
    private List<LuckyActivityList> luckyActivityList;

    public List<LuckyActivityList> getLuckyActivityList() {
        return luckyActivityList;
    }

    public void setLuckyActivityList(List<LuckyActivityList> luckyActivityList) {
        this.luckyActivityList = luckyActivityList;
    }
}
