/*
 * Checked exception that forwards its message to Exception and adds nothing.
 */
package com.yy.leopard.comutils.crash;

/**
 * socket 发送中的异常，只用于上报
 */
public class SocketSendException2 extends Exception {
    public SocketSendException2(String message) {
        super(message);
    }
}
