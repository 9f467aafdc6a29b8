package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of /gift/getGiftStatus: 0 not taken, 1 taken, 2 or -1 expired.
 */
public class GiftStatusResponse extends BaseResponse {
    private int giftStatus;

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }
}
