package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * Head of the welfare centre: my points, what they are worth, the points still missing to
 * withdraw, recent withdrawals of others and the rules page.
 */
public class WelfareBean extends BaseResponse {
    private int integral;
    private String currentMoney;
    private int gapIntegral;
    private List<String> randomWithdrawList;
    private String ruleUrl;

    public int getIntegral() { return integral; }
    public void setIntegral(int integral) { this.integral = integral; }
    public String getCurrentMoney() { return currentMoney; }
    public void setCurrentMoney(String currentMoney) { this.currentMoney = currentMoney; }
    public int getGapIntegral() { return gapIntegral; }
    public void setGapIntegral(int gapIntegral) { this.gapIntegral = gapIntegral; }
    public List<String> getRandomWithdrawList() { return randomWithdrawList; }
    public void setRandomWithdrawList(List<String> randomWithdrawList) { this.randomWithdrawList = randomWithdrawList; }
    public String getRuleUrl() { return ruleUrl; }
    public void setRuleUrl(String ruleUrl) { this.ruleUrl = ruleUrl; }
}
