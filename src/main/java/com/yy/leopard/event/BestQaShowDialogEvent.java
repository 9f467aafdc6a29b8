/*
 * Event carrying the reward pair: the money amount is kept as a String, while the integral points
 * are an int, and both are set only at construction.
 */
package com.yy.leopard.event;

/**
 * 最佳回答得到奖励：奖励金额与积分，问答页弹出奖励弹窗。
 */
public class BestQaShowDialogEvent {
    private String moneyNum;
    private int integralNum;

    public BestQaShowDialogEvent(String moneyNum, int integralNum) {
        this.moneyNum = moneyNum;
        this.integralNum = integralNum;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public int getIntegralNum() {
        return integralNum;
    }
}
