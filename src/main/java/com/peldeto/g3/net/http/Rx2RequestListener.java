/*
 * Subscribes an RxJava2 Observable so the work runs on the io scheduler and the callbacks run on
 * the Android main thread. Each emitted item goes to OnSuccess, and an error's message goes to
 * OnFailure.
 */
package com.peldeto.g3.net.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 订阅请求：在 io 线程请求，在主线程回调成功结果或错误信息。
 */
public class Rx2RequestListener<T> {

    public interface OnSuccess<T> {
        void onSuccess(T t);
    }

    public interface OnFailure {
        void onFailure(String message);
    }

    private final OnSuccess<T> onSuccess;
    private final OnFailure onFailure;

    public Rx2RequestListener(OnSuccess<T> onSuccess, OnFailure onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * The returned Disposable must be kept and disposed by the caller, for example when the page
     * closes, to stop later callbacks. The failure text is Throwable.getMessage() and may be null.
     */
    public Disposable create(Observable<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::onSuccess, throwable -> onFailure.onFailure(throwable.getMessage()));
    }
}
