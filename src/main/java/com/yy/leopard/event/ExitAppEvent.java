package com.yy.leopard.event;

/**
 * 退出应用：启动页收到后关闭自己
 */
public class ExitAppEvent {
}
