package com.yy.leopard.business.pay;

/**
 * Posted when the pay page closes, so screens waiting on it (the chat) can go on.
 */
public class ClosePayInterceptEvent {
}
