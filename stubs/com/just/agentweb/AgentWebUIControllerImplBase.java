package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

/** Replacement for AgentWeb's default UI controller: messages as toasts, item choices as a list dialog. */
public class AgentWebUIControllerImplBase {
    protected static final String TAG = "AgentWebUIController";

    /** The page's activity, set by AgentWeb. */
    Activity mActivity;

    public void onShowMessage(String message, String from) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    /** The chosen item's index goes to the callback as the message's what. */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback cb) {
        new AlertDialog.Builder(mActivity)
                .setItems(items, (dialog, which) -> cb.handleMessage(Message.obtain(null, which)))
                .show();
    }
}
