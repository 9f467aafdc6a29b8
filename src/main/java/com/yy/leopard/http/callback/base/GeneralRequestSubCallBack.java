package com.yy.leopard.http.callback.base;

/**
 * A GeneralRequestCallBack whose results are also delivered by helpers outside the HTTP layer
 * (e.g. a step chained after an upload), so onSuccess and onFailure are public.
 */
public abstract class GeneralRequestSubCallBack<T> extends GeneralRequestCallBack<T> {

    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
    }
}
