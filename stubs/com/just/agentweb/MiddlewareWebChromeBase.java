package com.just.agentweb;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Replacement for AgentWeb's chrome middleware base: a page alert is shown by the UI controller. */
public class MiddlewareWebChromeBase extends WebChromeClient {
    /** Set by AgentWeb. */
    AgentWebUIControllerImplBase mUIController;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        mUIController.onShowMessage(message, url);
        result.confirm();
        return true;
    }
}
