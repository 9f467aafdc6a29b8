package com.yy.leopard.business.square.bean;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * One ad of /ad/getAds. position says where it goes ("1" the me tab, "2" the recommended square
 * list), pop the index it is inserted at; hrefUrl is the page it opens, for VIPs only unless
 * notVipIntercept is 1.
 */
public class AdBean implements MultiItemEntity {
    private String title;
    private String picUrl;
    private String hrefUrl;
    private String position;
    private int pop;
    private int notVipIntercept;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPop() {
        return pop;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public int getNotVipIntercept() {
        return notVipIntercept;
    }

    public void setNotVipIntercept(int notVipIntercept) {
        this.notVipIntercept = notVipIntercept;
    }

    @Override
    public int getItemType() {
        // SquareRecommendAdapter.TYPE_LIST_ADVERT
        return 7;
    }
}
