package com.baidu.yeying.kit;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the Baidu YeYing (夜莺) online customer-service SDK. There is no service here:
 * {@link #show} opens a plain dialog titled like the service page's title bar, naming the page.
 */
public class YeYingManager {
    private static final YeYingManager INSTANCE = new YeYingManager();
    private String token;
    private String title;

    public static YeYingManager sharedYYSDK() {
        return INSTANCE;
    }

    public void initWithToken(String token, String domain) {
        this.token = token;
    }

    /** 设置标题栏: title, right-hand text and the back icon */
    public void configTitleBar(String title, String rightText, int backIcon) {
        this.title = title;
    }

    /** 显示客服页面; the SDK must have been given a token first */
    public void show(Context context, String page) {
        if (token == null || token.isEmpty()) throw new IllegalStateException("YeYing SDK is not initialised");
        new AlertDialog.Builder(context).setTitle(title != null ? title : "在线客服").setMessage(page).show();
    }
}
