package com.yy.leopard.http.callback.base;

import com.renmevo.engine.core.http.callback.base.RequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

/**
 * Callback of HttpApiManger. The answer is parsed into T (the type argument of the subclass) and
 * handed over on the main thread: a BaseResponse whose status is not 0 goes to onFailure with that
 * status and its toastMsg, any other answer to onSuccess. HTTP errors, I/O errors and unparsable
 * answers go to onFailure.
 */
public abstract class BaseRequestCallBack<T> extends RequestCallBack<T> {

    /**
     * The parsed answer of a successful HTTP exchange (null for an empty body).
     */
    public void dispatchResponse(T data) {
        if (data instanceof BaseResponse && ((BaseResponse) data).getStatus() != 0) {
            dispatchFailure(data, ((BaseResponse) data).getStatus(), ((BaseResponse) data).getToastMsg());
        } else {
            onSuccess(data);
        }
    }

    /**
     * A failed call; data is the parsed answer when the failing answer had one, else null.
     */
    public void dispatchFailure(T data, int code, String msg) {
        onFailure(data, code, msg);
    }

    /**
     * The failure variant that also receives the parsed answer; by default it drops it.
     */
    protected void onFailure(T data, int code, String msg) {
        onFailure(code, msg);
    }
}
