package com.yy.leopard.event;

/**
 * 停止限时奖励倒计时
 */
public class StopTimeLimitRewardEvent {
}
