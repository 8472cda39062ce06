/*
 * Chrome-client middleware that logs JavaScript alerts and progress changes. Each override calls
 * the base class, so handling continues down the middleware chain unchanged.
 */
package com.peldeto.g3.yx.agentWeb;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * ChromeClient 中间件
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        Log.i("Info", "onJsAlert:" + url);

        // The return value from the base class decides whether the alert counts as handled.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("Info", "onProgressChanged:");
    }
}
