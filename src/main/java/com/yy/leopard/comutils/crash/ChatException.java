/*
 * Checked exception holding only a message, passed to the superclass unchanged.
 */
package com.yy.leopard.comutils.crash;

/**
 * 聊天消息处理中的异常，只用于上报
 */
public class ChatException extends Exception {
    public ChatException(String message) {
        super(message);
    }
}
