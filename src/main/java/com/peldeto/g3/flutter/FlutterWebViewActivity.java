/*
 * Hosts FlutterWebViewFragment in portrait, passing the launching intent's extras to it as
 * fragment arguments. onCreate is routed through PermissionAspect. It builds a join point from the
 * static part made in the class initializer, packs activity, bundle and join point into an
 * AjcClosure1, and passes the closure to the aspect's advice. The advice then controls whether and
 * when onCreate_aroundBody0 runs the real body. Any throwable from the advice is rethrown without
 * being wrapped.
 */
package com.peldeto.g3.flutter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.peldeto.g3.R;
import com.peldeto.g3.ui.common.BaseFragmentActivity;
import com.peldeto.g3.util.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *   原生web
 *   flutter 跳转! jeat://webview?title=title&url=url 跳转这个页面
 */
public class FlutterWebViewActivity extends BaseFragmentActivity{
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FlutterWebViewActivity.java", FlutterWebViewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.peldeto.g3.flutter.FlutterWebViewActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 18);
    }

    @Override
    protected int getActivityCode() {
        return 5;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    //region onCreate
    static final void onCreate_aroundBody0(FlutterWebViewActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after a restore the FragmentManager brings
        // back the earlier fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            activity.mFragmentTransaction = activity.mFragmentManager.beginTransaction();
            activity.setAnimation();
            activity.mFragmentTransaction.add(R.id.layoutFragment, FlutterWebViewFragment.class, activity.getIntent().getExtras());
            activity.mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // 权限切面接管onCreate的执行
            aspect.adviceOnActivityCreate(new FlutterWebViewActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    //endregion

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave onCreate without being declared
        // or wrapped.
        throw (T) thrown;
    }

    /**
     * Bridge to the superclass onCreate, since the static body method cannot call super itself.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
