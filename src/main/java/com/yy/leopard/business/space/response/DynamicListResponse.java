package com.yy.leopard.business.space.response;

import com.yy.leopard.business.space.bean.usercenter.DynamicList;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * A page of a user's posts, newest first. lastTime is the cursor of the next page (0: no more).
 * clear is set by the app: the page starts the list anew.
 */
public class DynamicListResponse extends BaseResponse {
    private long lastTime;
    private List<DynamicList> dynamicList;
    private boolean clear;

    public long getLastTime() { return lastTime; }
    public void setLastTime(long lastTime) { this.lastTime = lastTime; }
    public List<DynamicList> getDynamicList() { return dynamicList; }
    public void setDynamicList(List<DynamicList> dynamicList) { this.dynamicList = dynamicList; }
    public boolean isClear() { return clear; }
    public void setClear(boolean clear) { this.clear = clear; }
}
