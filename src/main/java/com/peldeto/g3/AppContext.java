/*
 * Initializes the application. It keeps a static reference to itself, sets up the activity stack
 * manager and registers ARouter's tables directly. ARouter's own group is added before init, and
 * the app's groups after it. The provider table is registered through a private LogisticsCenter
 * method called by reflection. initAppForMainProcess starts the push SDK and is not called from
 * onCreate.
 */
package com.peldeto.g3;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module;
import com.alibaba.android.arouter.routes.ARouter$$Group$$service;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.hss01248.dialog.ActivityStackManager;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Method;

public class AppContext extends Application {

    private static AppContext appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static AppContext getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ActivityStackManager.getInstance().init(this);
        // 没有路由插件时扫描 dex 找不到路由表，这里直接登记各个分组；
        // ARouter 自带的分组要在 init 之前登记，init 会取其中的拦截器服务
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            Log.e("ARouter", "register arouter group", e);
        }
        ARouter.init(this);
        // Paths in these three groups can be navigated to only after these calls have run.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$service());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$module());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ui());
        // 按类型查找的服务(如 SerializationService)由路由插件登记，这里同样交给 LogisticsCenter 登记
        try {
            // register is private, so it is looked up by name and made accessible; it receives the
            // provider class's fully qualified name. If the lookup or call fails, the error is
            // only logged and that table stays unregistered.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, ARouter$$Providers$$app.class.getName());
        } catch (Exception e) {
            Log.e("ARouter", "register providers", e);
        }
    }

    /**
     * 只在主进程、且用户同意协议之后初始化第三方 SDK
     */
    public void initAppForMainProcess() {
        //初始化个推，拿到 clientid 后由 PushReceiver 交给 MessageHandler
        PushManager.getInstance().initialize(this);
    }
}
