/*
 * Carries the extension of one gift message as plain fields with getters and setters. It holds
 * what was sent, the package record the receiver claims, status and tip texts, and a list of timed
 * rewards in the nested ListReward. No logic runs here: giftStatus and the reward end times are
 * only stored, so whoever shows the message decides what they mean.
 */
package com.yy.leopard.business.msg.chat.bean;

import java.util.List;

/**
 * Ext of a gift message: the gift, its package (what the receiver takes), the sender's tips, and
 * the rewards whose countdowns the receiver sees.
 */
public class GiftMsgBean {
    /**
     * A String id, unlike the int giftId beside it; nothing in this class ties the two together.
     */
    private String giftPackageRecordId;
    private int giftId;
    private String giftName;
    private String giftImg;
    private int price;
    private int giftSendCount;
    private String collectionId;
    /**
     * Held as a String, not a boolean, so callers compare text rather than test a flag.
     */
    private String isRobot;
    private String toTips;
    /**
     * A second tip text beside toTips; nothing here chooses between the two.
     */
    private String toTipsNew;
    /**
     * Not checked here. GiftStatusResponse in this package documents 0 not taken, 1 taken, and 2
     * or -1 expired for its own field of the same name.
     */
    private int giftStatus;
    private String statusTips;
    /**
     * May be null or empty. The getter returns the stored list itself.
     */
    private List<ListReward> listReward;

    public String getGiftPackageRecordId() {
        return giftPackageRecordId;
    }

    public void setGiftPackageRecordId(String giftPackageRecordId) {
        this.giftPackageRecordId = giftPackageRecordId;
    }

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

    public int getGiftSendCount() {
        return giftSendCount;
    }

    public void setGiftSendCount(int giftSendCount) {
        this.giftSendCount = giftSendCount;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(String isRobot) {
        this.isRobot = isRobot;
    }

    public String getToTips() {
        return toTips;
    }

    public void setToTips(String toTips) {
        this.toTips = toTips;
    }

    public String getToTipsNew() {
        return toTipsNew;
    }

    public void setToTipsNew(String toTipsNew) {
        this.toTipsNew = toTipsNew;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }

    public List<ListReward> getListReward() {
        return listReward;
    }

    public void setListReward(List<ListReward> listReward) {
        this.listReward = listReward;
    }

    /** A reward for taking the gift before endTime; reward true for an extra one. */
    public static class ListReward {
        /**
         * Stored as a long and never compared with the clock here, so an endTime already in the
         * past is kept like any other.
         */
        private long endTime;
        private boolean reward;
        /**
         * The colour is held as text and is not parsed or validated here.
         */
        private String color;
        private String describe;
        /**
         * A second text beside describe; either one may be null.
         */
        private String additionalDescribe;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean isReward() {
            return reward;
        }

        public void setReward(boolean reward) {
            this.reward = reward;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getAdditionalDescribe() {
            return additionalDescribe;
        }

        public void setAdditionalDescribe(String additionalDescribe) {
            this.additionalDescribe = additionalDescribe;
        }
    }
}
