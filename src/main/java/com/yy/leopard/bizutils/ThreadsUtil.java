package com.yy.leopard.bizutils;

import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a ThreadRequest on the io scheduler and hands its result to the callback on the main
 * thread. The result is carried in a one-element array so that a null result (a query that finds
 * no row) still reaches result().
 */
public class ThreadsUtil {

    public static <T> void execute(final ThreadRequest<T> request, @Nullable final ResultCallBack<T> callBack) {
        Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> emitter) {
                emitter.onNext(new Object[]{request.run()});
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callBack != null) {
                            callBack.onSubscribe(d);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] box) {
                        if (callBack != null) {
                            callBack.result((T) box[0]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.error(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callBack != null) {
                            callBack.complete();
                        }
                    }
                });
    }
}
