package com.yy.leopard.event;

/**
 * 用户已设置头像
 */
public class SetUserIconStateEvent {
}
