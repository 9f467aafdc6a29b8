/*
 * Holds the payment offer's prices, tip flag and countdown as plain properties. The prices are
 * strings, so they are shown as sent and no arithmetic happens here.
 */
package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /dialog/payWelfare: the offer that LoginPayInterceptDialog shows, with its countdown (seconds from the server, milliseconds once MainModel has scaled it).
 */
public class PayWelfareResponse extends BaseResponse implements Serializable {
    private String originalPrice;
    private String price;
    private String dayPrice;
    /**
     * A String rather than a number, so it is compared as text; null until set.
     */
    private String isSendPhoneBillTips;
    /**
     * The unit depends on when it is read: a countdown of 60 reads 60 as parsed and 60000 once
     * MainModel has scaled it, so read it only after that step.
     */
    private long countDown;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getIsSendPhoneBillTips() {
        return isSendPhoneBillTips;
    }

    public void setIsSendPhoneBillTips(String isSendPhoneBillTips) {
        this.isSendPhoneBillTips = isSendPhoneBillTips;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
