/*
 * Runs work on a cached thread pool and posts the Runnable that the work returns to the main
 * thread. Each task remembers the counter value at submission. cancelAll increments the counter,
 * so results of earlier tasks are dropped on the main thread, while their background work still
 * runs to the end.
 */
package com.geetest.onepass.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 带自定义标识的后台 task：在后台执行，结果回到主线程；取消后已发出的 task 不再回调
 */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 当前标识，每次取消加一
     */
    private static volatile int currentTag;

    /**
     * 执行 task
     *
     * @param task 后台执行，返回在主线程执行的结果回调
     */
    public static void execute(final Callable<Runnable> task) {
        final int tag = currentTag;
        EXECUTOR.execute(() -> {
            try {
                final Runnable result = task.call();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (tag == currentTag) {
                        result.run();
                    }
                });
            } catch (Exception e) {
                // An exception from the task is only logged; no result is posted, so the caller's
                // callback never runs.
                Logger.error("TaskExecutor", e.toString());
            }
        });
    }

    /**
     * 取消自定义标识的task
     */
    public static void cancelAll() {
        currentTag++;
    }
}
