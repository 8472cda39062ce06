package com.geetest.onepass.O00000o0;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onepass.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 带自定义标识的后台 task：在后台执行，结果回到主线程；取消后已发出的 task 不再回调
 */
public class O00000Oo_2 {
    private static final ExecutorService O00000Oo = Executors.newCachedThreadPool();

    /**
     * 当前标识，每次取消加一
     */
    private static volatile int O00000o0;

    /**
     * 执行 task
     *
     * @param task 后台执行，返回在主线程执行的结果回调
     */
    public static void O000000o(final Callable<Runnable> task) {
        final int tag = O00000o0;
        O00000Oo.execute(() -> {
            try {
                final Runnable result = task.call();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (tag == O00000o0) {
                        result.run();
                    }
                });
            } catch (Exception e) {
                Logger.error("O00000Oo_2", e.toString());
            }
        });
    }

    /**
     * 取消自定义标识的task
     */
    public static void O000000o() {
        O00000o0++;
    }
}
