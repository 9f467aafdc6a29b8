package com.yy.leopard.event;

/**
 * 显示“喜欢 20 个男生”任务引导
 */
public class ShowLikeGuideEvent {
}
