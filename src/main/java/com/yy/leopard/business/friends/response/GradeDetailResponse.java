package com.yy.leopard.business.friends.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /grade/gradeDetail: how many users scored me high but have no avatar yet (noDealNum),
 * the count already asked to upload one (historyDeal, shown as is) and the time of that request.
 */
public class GradeDetailResponse extends BaseResponse {
    private int noDealNum;
    private String historyDeal;
    private long accessTime;

    public int getNoDealNum() {
        return noDealNum;
    }

    public void setNoDealNum(int noDealNum) {
        this.noDealNum = noDealNum;
    }

    public String getHistoryDeal() {
        return historyDeal;
    }

    public void setHistoryDeal(String historyDeal) {
        this.historyDeal = historyDeal;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }
}
