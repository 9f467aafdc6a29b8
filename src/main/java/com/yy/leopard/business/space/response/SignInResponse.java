/*
 * Shared by signing in and by doubling, which SignInModel publishes on separate LiveData. Besides
 * the point count and its text, it carries popupView, a RewardGuideBean that describes what to
 * show after the reward.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

/**
 * Answer of signing in (or doubling today's reward): the points given.
 */
public class SignInResponse extends BaseResponse {
    private int rewardCount;
    private String rewardContent;
    private RewardGuideBean popupView;

    public int getRewardCount() { return rewardCount; }
    public void setRewardCount(int rewardCount) { this.rewardCount = rewardCount; }
    public String getRewardContent() { return rewardContent; }
    public void setRewardContent(String rewardContent) { this.rewardContent = rewardContent; }
    public RewardGuideBean getPopupView() { return popupView; }
    public void setPopupView(RewardGuideBean popupView) { this.popupView = popupView; }
}
