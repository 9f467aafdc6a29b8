package com.yy.leopard.business.msg.notice.bean;

/**
 * Posted when square notices (likes, replies, follows) arrived or were read; the square and me
 * tabs redraw their notice dots.
 */
public class RefreshNoticeEvent {
}
