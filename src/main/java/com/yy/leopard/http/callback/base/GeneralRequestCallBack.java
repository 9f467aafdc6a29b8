package com.yy.leopard.http.callback.base;

/**
 * Callback for the app's API calls: every parsed answer goes to onSuccess, whatever its status, so
 * callers check getStatus() themselves; only HTTP errors, I/O errors and unparsable answers go to
 * onFailure.
 */
public abstract class GeneralRequestCallBack<T> extends BaseRequestCallBack<T> {

    @Override
    public void dispatchResponse(T data) {
        onSuccess(data);
    }
}
