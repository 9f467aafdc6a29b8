package com.yy.leopard.bizutils;

import android.util.Log;

import io.reactivex.disposables.Disposable;

/**
 * Receives the outcome of a background job started through ThreadsUtil, on the main thread:
 * onSubscribe first, then result (the value may be null) and complete, or error.
 */
public abstract class ResultCallBack<T> {

    public abstract void result(T data);

    public void onSubscribe(Disposable d) {
    }

    public void error(Throwable throwable) {
        Log.e("ResultCallBack", "background job failed", throwable);
    }

    public void complete() {
    }
}
