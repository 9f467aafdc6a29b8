/*
 * Holds the server's answer for one drawn gift, the gift as a GiftBean plus two strings for the
 * send panel, as plain fields with getters and setters.
 */
package com.yy.leopard.business.gift.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * One gift drawn for a quick send (/drama1v1/getOneGift): the gift and the panel's text and button.
 */
public class GetOneGiftResponse extends BaseResponse {
    /**
     * The same GiftBean type the full gift list uses, so a drawn gift carries the same id, name,
     * image, price and points.
     */
    private GiftBean giftView;
    private String sendGiftContent2;
    private String sendGiftPanelButton;

    public GiftBean getGiftView() {
        return giftView;
    }

    public void setGiftView(GiftBean giftView) {
        this.giftView = giftView;
    }

    public String getSendGiftContent2() {
        return sendGiftContent2;
    }

    public void setSendGiftContent2(String sendGiftContent2) {
        this.sendGiftContent2 = sendGiftContent2;
    }

    public String getSendGiftPanelButton() {
        return sendGiftPanelButton;
    }

    public void setSendGiftPanelButton(String sendGiftPanelButton) {
        this.sendGiftPanelButton = sendGiftPanelButton;
    }
}
