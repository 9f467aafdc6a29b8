/*
 * Holds one page of the square's recommendation feed: three lists of DynamicList entries
 * (official, stick and main), the paging fields firstReqTime, hasNext, lastDataTime and
 * lastDataTimeCol, and a ruleOutList string. It reuses the post view type nested in
 * SquareAttendListResponse for dynamicInfoView, but its lists hold DynamicList rather than that
 * response's DynamicListBean.
 */
package com.yy.leopard.business.square.response;

import com.yy.leopard.business.square.bean.list.DynamicList;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 广场推荐列表
 */
public class SquareRecommentListResponse extends BaseResponse {

    private SquareAttendListResponse.DynamicListBean.DynamicInfoViewBean dynamicInfoView; //登陆信息（无用）
    private List<DynamicList> officalList; //广场官方推荐
    private List<DynamicList> stickList; //广场置顶
    private List<DynamicList> dynamicList; //广场推荐动态列表
    private long firstReqTime;
    private int hasNext;
    private int isClear;//无用
    /**
     * This is a long here, unlike the String lastDataTime in SquareAttendListResponse.
     */
    private long lastDataTime;
    private String ruleOutList;//id，被清数据剔除
    private String lastDataTimeCol;//view轮询查询，此数据供分页请求

    public SquareAttendListResponse.DynamicListBean.DynamicInfoViewBean getDynamicInfoView() {
        return dynamicInfoView;
    }

    public void setDynamicInfoView(SquareAttendListResponse.DynamicListBean.DynamicInfoViewBean dynamicInfoView) {
        this.dynamicInfoView = dynamicInfoView;
    }

    /**
     * officalList and stickList return a fresh empty list for null that is not stored, so
     * additions made to it are lost.
     */
    public List<DynamicList> getOfficalList() {
        if (officalList == null) return new ArrayList<>();
        return officalList;
    }

    public void setOfficalList(List<DynamicList> officalList) {
        this.officalList = officalList;
    }

    public List<DynamicList> getStickList() {
        if (stickList == null) return new ArrayList<>();
        return stickList;
    }

    public void setStickList(List<DynamicList> stickList) {
        this.stickList = stickList;
    }

    /**
     * Unlike the other two list getters, this returns the field unchanged, so it can be null and
     * callers must check.
     */
    public List<DynamicList> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynamicList> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public long getFirstReqTime() {
        return firstReqTime;
    }

    public void setFirstReqTime(long firstReqTime) {
        this.firstReqTime = firstReqTime;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getIsClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }

    public void setLastDataTime(long lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    /**
     * Both ruleOutList and lastDataTimeCol turn null into an empty string on read.
     */
    public String getRuleOutList() {
        return ruleOutList == null ? "" : ruleOutList;
    }

    public void setRuleOutList(String ruleOutList) {
        this.ruleOutList = ruleOutList;
    }

    public String getLastDataTimeCol() {
        return lastDataTimeCol == null ? "" : lastDataTimeCol;
    }

    public void setLastDataTimeCol(String lastDataTimeCol) {
        this.lastDataTimeCol = lastDataTimeCol;
    }

}
