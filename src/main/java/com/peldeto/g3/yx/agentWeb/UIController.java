/*
 * Extends AgentWeb's default UI controller. The message override logs each message after the
 * default handling, and the item-prompt override only delegates, leaving room for custom
 * behaviour.
 */
package com.peldeto.g3.yx.agentWeb;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    private Activity mActivity;

    public UIController(Activity activity) {
        super();
        this.mActivity = activity;

    }

    @Override
    public void onShowMessage(String message, String from) {
        // The default display happens first; the log line is added after it.
        super.onShowMessage(message, from);
        //提示一些基本消息
        Log.i(TAG, "message:" + message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback cb) {
        // Delegates unchanged, so the base class shows the items and reports the choice through
        // cb.
        super.onSelectItemsPrompt(view, url, items, cb);
    }
}
