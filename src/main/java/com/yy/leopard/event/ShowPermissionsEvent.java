package com.yy.leopard.event;

/**
 * 用户协议页确认后，启动页继续申请权限
 */
public class ShowPermissionsEvent {
}
