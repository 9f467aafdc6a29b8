package com.yy.leopard.business.msg.chat.event;

/**
 * Posted by the weak-signal prompt when the user drops it.
 */
public class CancleSignalEvent {
}
