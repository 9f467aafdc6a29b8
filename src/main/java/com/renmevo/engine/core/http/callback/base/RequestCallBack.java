package com.renmevo.engine.core.http.callback.base;

/**
 * Base of the callbacks handed to an HTTP request: the response, parsed into T, reaches
 * onSuccess; an HTTP, I/O or parse error reaches onFailure with its code and message.
 */
public abstract class RequestCallBack<T> {

    protected abstract void onSuccess(T data);

    protected void onFailure(int errorCode, String errorMsg) {
    }
}
