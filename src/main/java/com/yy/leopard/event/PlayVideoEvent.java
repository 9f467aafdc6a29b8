package com.yy.leopard.event;

/**
 * 1v1 弹窗关闭后，喜欢我页面恢复播放视频
 */
public class PlayVideoEvent {
}
