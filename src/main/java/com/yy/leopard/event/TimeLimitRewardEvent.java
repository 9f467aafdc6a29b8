package com.yy.leopard.event;

/**
 * 福利引导弹窗关闭后开始限时奖励
 */
public class TimeLimitRewardEvent {
}
