package com.yy.leopard.business.msg.chat.event;

public class SendSignalEvent {
}
