package com.yy.leopard.business.match1v1;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /drama1v1/get1v1DramaMatchBarrage: the next batch of barrage lines of the match page.
 */
public class Get1v1DramaMatchBarrageResponse extends BaseResponse {
    private List<MatchBarrage> barrages;

    public List<MatchBarrage> getBarrages() {
        return barrages;
    }

    public void setBarrages(List<MatchBarrage> barrages) {
        this.barrages = barrages;
    }
}
