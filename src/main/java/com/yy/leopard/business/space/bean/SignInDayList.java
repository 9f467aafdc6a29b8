package com.yy.leopard.business.space.bean;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

/**
 * One day of the sign-in week. signInStatus: 0 not yet reachable, 1 can sign in today, 2 signed
 * (publish a post for more), 3 signed and the reward can be doubled, 4 done.
 */
public class SignInDayList implements MultiItemEntity {
    private String dayDes;
    private String rewardDes;
    private int signInStatus;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getDayDes() { return dayDes; }
    public void setDayDes(String dayDes) { this.dayDes = dayDes; }
    public String getRewardDes() { return rewardDes; }
    public void setRewardDes(String rewardDes) { this.rewardDes = rewardDes; }
    public int getSignInStatus() { return signInStatus; }
    public void setSignInStatus(int signInStatus) { this.signInStatus = signInStatus; }
}
