package com.yy.leopard.business.msg.chat.event;

/**
 * Posted when the picture of the gift just sent has changed, so the chat's flying gift shows it.
 */
public class GiftImgChangeEvent {
}
