package com.peldeto.g3;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$service;

public class AppContext extends Application {

    private static AppContext appContext;

    public static AppContext getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ARouter.init(this);
        // 没有路由插件时扫描 dex 找不到路由表，这里直接登记各个分组
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$service());
    }

    /**
     * 只在主进程、且用户同意协议之后初始化第三方 SDK
     */
    public void initAppForMainProcess() {
    }
}
