/*
 * Checked exception whose only state is the message given to Exception.
 */
package com.yy.leopard.comutils.crash;

/**
 * 会话列表处理中的异常，只用于上报
 */
public class MessageInboxException extends Exception {
    public MessageInboxException(String message) {
        super(message);
    }
}
