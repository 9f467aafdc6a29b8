/*
 * Carries the server's answer after a gift is taken or a one-to-one record is read, as plain
 * fields with a getter and setter each. The nested GiftRewardView holds the extra reward, and
 * PushTipJurisdictionWindowView holds the optional notification prompt. Nothing here computes or
 * checks a value; a field never set keeps its Java default of 0, false or null.
 */
package com.yy.leopard.business.msg.chat.bean;

import com.yy.leopard.entities.Chat;
import com.yy.leopard.http.model.BaseResponse;
import java.util.List;

/**
 * Answer of /gift/getUserGift (taking a gift) and of the one-to-one message record: the
 * points got, the extra reward, the messages produced, and what to show next.
 */
public class GetUserGiftResponse extends BaseResponse {
    private int integralCount;
    private String additional;
    private GiftRewardView giftRewardView;
    /**
     * The getter hands back this same list, not a copy, so changes made through it show here. It
     * is null if never set.
     */
    private List<Chat> listChat;
    private int roleModel;
    /**
     * No range is enforced; a value outside 0 to 100 is kept as given.
     */
    private int matchPercent;
    private String dramaInfo;
    private String bindDramaContent;
    /**
     * Null when never set. Its showWindow value decides whether the prompt appears.
     */
    private PushTipJurisdictionWindowView pushTipJurisdictionWindowView;

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public GiftRewardView getGiftRewardView() {
        return giftRewardView;
    }

    public void setGiftRewardView(GiftRewardView giftRewardView) {
        this.giftRewardView = giftRewardView;
    }

    public List<Chat> getListChat() {
        return listChat;
    }

    public void setListChat(List<Chat> listChat) {
        this.listChat = listChat;
    }

    public int getRoleModel() {
        return roleModel;
    }

    public void setRoleModel(int roleModel) {
        this.roleModel = roleModel;
    }

    public int getMatchPercent() {
        return matchPercent;
    }

    public void setMatchPercent(int matchPercent) {
        this.matchPercent = matchPercent;
    }

    public String getDramaInfo() {
        return dramaInfo;
    }

    public void setDramaInfo(String dramaInfo) {
        this.dramaInfo = dramaInfo;
    }

    public String getBindDramaContent() {
        return bindDramaContent;
    }

    public void setBindDramaContent(String bindDramaContent) {
        this.bindDramaContent = bindDramaContent;
    }

    public PushTipJurisdictionWindowView getPushTipJurisdictionWindowView() {
        return pushTipJurisdictionWindowView;
    }

    public void setPushTipJurisdictionWindowView(PushTipJurisdictionWindowView pushTipJurisdictionWindowView) {
        this.pushTipJurisdictionWindowView = pushTipJurisdictionWindowView;
    }

    /** The extra reward of taking the gift in time. */
    public static class GiftRewardView {
        private String rewardId;
        private String rewardDescribe;
        /**
         * Kept apart from integralCount above; nothing here adds the two together.
         */
        private int rewardIntegral;
        /**
         * False both when the reward failed and when the field was never set, so this class cannot
         * tell those cases apart.
         */
        private boolean successGetReward;

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getRewardDescribe() {
            return rewardDescribe;
        }

        public void setRewardDescribe(String rewardDescribe) {
            this.rewardDescribe = rewardDescribe;
        }

        public int getRewardIntegral() {
            return rewardIntegral;
        }

        public void setRewardIntegral(int rewardIntegral) {
            this.rewardIntegral = rewardIntegral;
        }

        public boolean isSuccessGetReward() {
            return successGetReward;
        }

        public void setSuccessGetReward(boolean successGetReward) {
            this.successGetReward = successGetReward;
        }
    }
}
