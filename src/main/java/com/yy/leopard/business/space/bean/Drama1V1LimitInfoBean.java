package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * The one-to-one game's limit for a man: the picture it shows and the free plays left.
 */
public class Drama1V1LimitInfoBean extends BaseResponse {
    private String imnageUrl;
    private int times;

    public String getImnageUrl() { return imnageUrl; }
    public void setImnageUrl(String imnageUrl) { this.imnageUrl = imnageUrl; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
}
