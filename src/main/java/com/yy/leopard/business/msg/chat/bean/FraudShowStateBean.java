package com.yy.leopard.business.msg.chat.bean;

/**
 * A per-day record kept in preferences: when the anti-fraud banner was shown and for whom,
 * and how often a chat was closed that day.
 */
public class FraudShowStateBean {
    private String currentTime;
    private String userId;
    private String isShowFraudLayout;
    private int number;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsShowFraudLayout() {
        return isShowFraudLayout;
    }

    public void setIsShowFraudLayout(String isShowFraudLayout) {
        this.isShowFraudLayout = isShowFraudLayout;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
