/*
 * Holds the gift-list answer as plain fields with getters and setters: the gifts, each a GiftBean,
 * and the coin balance.
 */
package com.yy.leopard.business.gift.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Answer of /gift/giftListAll: the gifts on offer and my coin balance.
 */
public class GiftListResponse extends BaseResponse {
    /**
     * No empty default is set, so this stays null when the answer carries no list.
     */
    private List<GiftBean> giftList;
    private int balance;

    public List<GiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftBean> giftList) {
        this.giftList = giftList;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
