/*
 * Carries the data for a points-withdrawal screen: the points balance, how much money can be
 * withdrawn and within which limits, the linked payout account, signing links, display text for
 * the withdraw button, explanation and hint, and a list of cut-in cards, each with expiry, count,
 * money and id. It is a plain holder with no logic linking one field to another. Most String
 * getters turn an unset field into an empty string, and the list getter turns an unset list into
 * an empty one, so callers can render those without null checks. isAuthentication, wechatWithdraw
 * and withdrawAccountType are returned as stored and may be null.
 */
package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegralDetailResponse extends BaseResponse{
    /**
     * alipaySignUrl : string
     * aliAcc : string
     * aliAccName : string
     * canWithdrawMoney : 0
     * currentWithdrawMoney : 0
     * isAuthentication : string
     * isSignAgreement : string
     * maxAmount : 0
     * minAmount : 0
     * monthLimitMoney : 0
     * nowIntegralNum : 0
     * remainWeekTimes : 0
     * remainWithdrawLimit : 0
     * signUrl : string
     * integralDescribe 积分说明
     * unit : float 提现多少钱的整数倍
     */

    private String alipaySignUrl;
    private String aliAcc;
    private String aliAccName;
    /**
     * Money amounts here are floats, so decimal amounts such as 0.1 are kept only approximately;
     * format them before display and avoid exact equality checks on them.
     */
    private float canWithdrawMoney;
    private float currentWithdrawMoney;
    private String isAuthentication;
    private String isSignAgreement;
    /**
     * maxAmount and minAmount are stored as given; nothing in this class checks that minAmount
     * does not exceed maxAmount, or that a chosen amount lies between them.
     */
    private float maxAmount;
    private float minAmount;
    private float monthLimitMoney;
    /**
     * The points balance is a whole number, unlike the money fields, which are floats.
     */
    private int nowIntegralNum;
    private int remainWeekTimes;
    private float remainWithdrawLimit;
    private String signUrl;//微信签约链接
    private String integralDescribe;//积分说明
    /**
     * unit : float 提现多少钱的整数倍
     * cutInCards : {"expireTime":"string","num":0}
     */

    private float unit;
    /**
     * Stays null when no cards were supplied, so read it through getCutInCards rather than
     * directly.
     */
    private List<CutInCards> cutInCards;
    /**
     * wechatSignUrl : string
     * maxAmountHint : string
     * withdrawButton: 按钮文案
     * withdrawExplain:提现说明
     * withdrawHint:提现提示
     */

    private String wechatSignUrl;
    private String maxAmountHint;

    public int getNowIntegralTimes() {
        return nowIntegralTimes;
    }

    public void setNowIntegralTimes(int nowIntegralTimes) {
        this.nowIntegralTimes = nowIntegralTimes;
    }

    /**
     * Independent of nowIntegralNum; its accessors sit above this declaration, and it reads 0
     * until set.
     */
    private int nowIntegralTimes;
    private String withdrawButton;
    private String withdrawExplain;
    private String withdrawHint;

    private String wechatWithdraw;      //0: 免拍照
    private String withdrawAccountType; //0 支付宝， 1 微信

    /**
     * When the field is null, each call returns a new empty ArrayList that is not stored back, so
     * items added to it are lost; pass a list to setCutInCards to keep it. When a list is stored,
     * the same list object is returned, so changes to it alter this response.
     */
    public List<CutInCards> getCutInCards() {
        if (cutInCards == null){
            return new ArrayList<>();
        }
        return cutInCards;
    }

    public void setCutInCards(List<CutInCards> cutInCards) {
        this.cutInCards = cutInCards;
    }

    /**
     * Describes one card entry. As a non-static inner class, each instance is bound to an
     * enclosing IntegralDetailResponse. Its two String getters return an empty string instead of
     * null, and num and money read 0 until set.
     */
    public class CutInCards implements Serializable{
        /**
         * 过期时间
         * expireTime : string
         * 数量
         * num : 0
         * 货币
         * money : 0
         * id: 优惠券id
         */

        private String expireTime;
        private int num;
        private int money;
        private String id;

        public String getExpireTime() {
            return expireTime == null ? "" : expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Null is mapped to an empty string, so test for a missing link with isEmpty rather than a
     * null check.
     */
    public String getAlipaySignUrl() {
        return alipaySignUrl == null ? "":alipaySignUrl;
    }

    public void setAlipaySignUrl(String alipaySignUrl) {
        this.alipaySignUrl = alipaySignUrl;
    }

    public String getWechatSignUrl() {
        return wechatSignUrl == null ? "": wechatSignUrl;
    }

    public void setWechatSignUrl(String wechatSignUrl) {
        this.wechatSignUrl = wechatSignUrl;
    }

    public String getWithdrawButton() {
        return withdrawButton == null ? "" : withdrawButton;
    }

    public void setWithdrawButton(String withdrawButton) {
        this.withdrawButton = withdrawButton;
    }

    public String getWithdrawExplain() {
        return withdrawExplain == null ? "" : withdrawExplain;
    }

    public void setWithdrawExplain(String withdrawExplain) {
        this.withdrawExplain = withdrawExplain;
    }

    public String getWithdrawHint() {
        return withdrawHint ==null ?"":withdrawHint;
    }

    public void setWithdrawHint(String withdrawHint) {
        this.withdrawHint = withdrawHint;
    }



    public String getIsSignAgreement() {
        return isSignAgreement == null ? "" : isSignAgreement;
    }

    public void setIsSignAgreement(String isSignAgreement) {
        this.isSignAgreement = isSignAgreement;
    }

    public String getSignUrl() {
        return signUrl == null ? "" : signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getAliAcc() {
        return aliAcc == null ? "" : aliAcc;
    }

    public void setAliAcc(String aliAcc) {
        this.aliAcc = aliAcc;
    }

    public String getAliAccName() {
        return aliAccName == null ? "" : aliAccName;
    }

    public void setAliAccName(String aliAccName) {
        this.aliAccName = aliAccName;
    }

    public float getCanWithdrawMoney() {
        return canWithdrawMoney;
    }

    public void setCanWithdrawMoney(float canWithdrawMoney) {
        this.canWithdrawMoney = canWithdrawMoney;
    }

    public float getCurrentWithdrawMoney() {
        return currentWithdrawMoney;
    }

    public void setCurrentWithdrawMoney(float currentWithdrawMoney) {
        this.currentWithdrawMoney = currentWithdrawMoney;
    }



    /**
     * Unlike getIsSignAgreement, this returns the raw value, which may be null, so compare
     * starting from a constant such as "1".equals(...).
     */
    public String getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(String isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(float minAmount) {
        this.minAmount = minAmount;
    }

    public float getMonthLimitMoney() {
        return monthLimitMoney;
    }

    public void setMonthLimitMoney(float monthLimitMoney) {
        this.monthLimitMoney = monthLimitMoney;
    }

    public int getNowIntegralNum() {
        return nowIntegralNum;
    }

    public void setNowIntegralNum(int nowIntegralNum) {
        this.nowIntegralNum = nowIntegralNum;
    }

    public int getRemainWeekTimes() {
        return remainWeekTimes;
    }

    public void setRemainWeekTimes(int remainWeekTimes) {
        this.remainWeekTimes = remainWeekTimes;
    }

    public float getRemainWithdrawLimit() {
        return remainWithdrawLimit;
    }

    public void setRemainWithdrawLimit(float remainWithdrawLimit) {
        this.remainWithdrawLimit = remainWithdrawLimit;
    }

    public float getUnit() {
        return unit;
    }

    public void setUnit(float unit) {
        this.unit = unit;
    }

    public String getMaxAmountHint() {
        return maxAmountHint == null ? "" : maxAmountHint;
    }

    public void setMaxAmountHint(String maxAmountHint) {
        this.maxAmountHint = maxAmountHint;
    }

    /**
     * Returned with no empty-string fallback, so it can be null; compare starting from a constant,
     * e.g. "0".equals(getWechatWithdraw()).
     */
    public String getWechatWithdraw() {
        return wechatWithdraw;
    }

    public void setWechatWithdraw(String wechatWithdraw) {
        this.wechatWithdraw = wechatWithdraw;
    }

    /**
     * Also returned raw and possibly null; the field comment lists the two account-type codes,
     * which are held as Strings, not ints.
     */
    public String getWithdrawAccountType() {
        return withdrawAccountType;
    }

    public void setWithdrawAccountType(String withdrawAccountType) {
        this.withdrawAccountType = withdrawAccountType;
    }

    public String getIntegralDescribe() {
        return integralDescribe ==  null ? "" :integralDescribe;
    }

    public void setIntegralDescribe(String integralDescribe) {
        this.integralDescribe = integralDescribe;
    }
}
