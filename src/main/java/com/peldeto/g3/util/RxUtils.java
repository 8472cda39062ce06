/*
 * Provides an Rx transformer that ends a stream when its lifecycle owner is destroyed.
 */
package com.peldeto.g3.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Rx工具
 */
public class RxUtils {

    /**
     * 绑定生命周期：页面销毁(ON_DESTROY)时结束上游
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleOwner owner) {
        // takeUntil subscribes to the inner Observable when the result is subscribed; its
        // ON_DESTROY emission completes downstream and disposes upstream.
        return upstream -> upstream.takeUntil(Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                // Other events, such as those replayed when the observer is added, are ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            // Runs when takeUntil disposes the inner stream, on destroy or when upstream ends
            // first, so the observer does not stay on the lifecycle.
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        }));
    }
}
