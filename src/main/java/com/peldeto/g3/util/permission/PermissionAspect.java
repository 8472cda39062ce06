/*
 * Runs methods that need runtime permissions once those permissions are settled, asking the user
 * through the Activity Result API. adviceOnActivityCreate records each activity as its onCreate
 * runs and registers a Tracker once per Application; the Tracker then records each resumed
 * activity. adviceOnNeedPermissionMethod finds an activity for the call and proceeds at once when
 * every permission is granted; otherwise it requests them and proceeds later from the result
 * callback. Activity and application are held through weak references.
 */
package com.peldeto.g3.util.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Aspect;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权限切面。带 NeedPermission 的方法:权限都已授予时直接执行;否则向用户申请,
 * 全部授予或 runIgnorePermission 为 true 时再执行。页面的 onCreate 经过这里时记下当前页面,
 * 供没有页面可用的调用方(如 Model)申请权限。
 */
@Aspect
public class PermissionAspect {
    private static final PermissionAspect INSTANCE = new PermissionAspect();
    /**
     * Gives each request its own registry key: NeedPermission#1, then #2, and so on.
     */
    private static final AtomicInteger REQUEST_KEY = new AtomicInteger();
    private WeakReference<Activity> mCurrent = new WeakReference<>(null);
    private WeakReference<Application> mTracked = new WeakReference<>(null);

    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    /** 接管页面 onCreate:记下页面并跟踪之后回到前台的页面,然后执行 onCreate */
    public Object adviceOnActivityCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint.getThis() instanceof Activity) {
            Activity activity = (Activity) joinPoint.getThis();
            mCurrent = new WeakReference<>(activity);
            Application application = activity.getApplication();
            // Registers the Tracker only when the application differs from the tracked one, so
            // repeated onCreate calls add no further callbacks.
            if (mTracked.get() != application) {
                mTracked = new WeakReference<>(application);
                application.registerActivityLifecycleCallbacks(new Tracker());
            }
        }
        return joinPoint.proceed();
    }

    /** 检查并申请注解上的权限,再按结果执行方法 */
    public Object adviceOnNeedPermissionMethod(final ProceedingJoinPoint joinPoint, final NeedPermission needPermission) throws Throwable {
        Activity activity = findActivity(joinPoint);
        String[] permissions = needPermission.permissions();
        // Starts false without an activity; with one, the loop stops at the first permission not
        // granted, and an empty permission list counts as granted.
        boolean granted = activity != null;
        for (int i = 0; granted && i < permissions.length; i++) {
            granted = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return joinPoint.proceed();
        }
        // With no activity, or one that cannot host the Activity Result API, the method runs only
        // when runIgnorePermission is set; otherwise it is skipped and null returned.
        if (!(activity instanceof ComponentActivity)) {
            return needPermission.runIgnorePermission() ? joinPoint.proceed() : null;
        }
        // A one-element array lets the result callback reach its own launcher and unregister it.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "NeedPermission#" + REQUEST_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result, as when the request is cancelled, counts as denied, and so
                    // does a single false value.
                    boolean all = !result.isEmpty() && !result.containsValue(false);
                    if (all || needPermission.runIgnorePermission()) {
                        try {
                            joinPoint.proceed();
                        } catch (Throwable t) {
                            // The callback cannot throw checked exceptions, so a checked Throwable
                            // is wrapped in a RuntimeException; runtime ones are rethrown as they
                            // are.
                            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
                        }
                    }
                });
        launcher[0].launch(permissions);
        // The request is asynchronous, so the caller gets null; the method, if it runs at all,
        // runs later in the callback and its return value is dropped.
        return null;
    }

    /** 方法所在的页面:this 是页面或 Fragment,或参数里有页面;否则用当前页面 */
    private Activity findActivity(ProceedingJoinPoint joinPoint) {
        Object target = joinPoint.getThis();
        if (target instanceof Activity) return (Activity) target;
        // A Fragment counts only while it is attached; otherwise the search goes on to the
        // arguments.
        if (target instanceof Fragment && ((Fragment) target).getActivity() != null) return ((Fragment) target).getActivity();
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Activity) return (Activity) arg;
        }
        Activity current = mCurrent.get();
        // Falls back to the last created or resumed activity, unless it has been collected or is
        // finishing.
        return current == null || current.isFinishing() ? null : current;
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            mCurrent = new WeakReference<>(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
