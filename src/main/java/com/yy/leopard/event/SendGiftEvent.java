/*
 * Carries the GiftBean of the sent gift, fixed at construction and exposed only through
 * getGiftBean.
 */
package com.yy.leopard.event;

import com.yy.leopard.business.gift.response.GiftBean;

/**
 * 礼物送出成功
 */
public class SendGiftEvent {
    private GiftBean giftBean;

    public SendGiftEvent(GiftBean giftBean) {
        this.giftBean = giftBean;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }
}
