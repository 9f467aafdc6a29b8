/*
 * Checked exception with a message and no cause or extra fields.
 */
package com.yy.leopard.comutils.crash;

/**
 * 接口回调中的异常，只用于上报
 */
public class HttpCallbackException extends Exception {
    public HttpCallbackException(String message) {
        super(message);
    }
}
