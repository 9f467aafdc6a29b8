/*
 * Plain value object for one gift with getters and setters. Because it is Serializable, it can
 * travel in an Intent or Bundle extra.
 */
package com.yy.leopard.business.gift.response;

import java.io.Serializable;

/**
 * A gift of the gift panel: price in coins (0 for a free gift) and the points the receiver gets.
 */
public class GiftBean implements Serializable {
    private int giftId;
    private String giftName;
    private String giftImg;
    /**
     * Kept as int, so price and integral are whole numbers, and an unset value reads as 0.
     */
    private int price;
    private int integral;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
