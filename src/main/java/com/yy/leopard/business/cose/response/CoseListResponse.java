package com.yy.leopard.business.cose.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /cose/getCoseList: one page of the home feed of recommended users. mainTime,
 * otherTime and pageNum are the cursor of the next page; hasNext 0 means there is none.
 */
public class CoseListResponse extends BaseResponse {
    private List<CoseBean> coseList;
    private long mainTime;
    private long otherTime;
    private int pageNum;
    private int hasNext;

    public List<CoseBean> getCoseList() {
        return coseList;
    }

    public void setCoseList(List<CoseBean> coseList) {
        this.coseList = coseList;
    }

    public long getMainTime() {
        return mainTime;
    }

    public void setMainTime(long mainTime) {
        this.mainTime = mainTime;
    }

    public long getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(long otherTime) {
        this.otherTime = otherTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }
}
