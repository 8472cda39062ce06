/*
 * Shows a WebView that loads the "url" argument and keeps link navigation inside itself. A
 * progress dialog is shown while each page loads, and the page's title becomes the fragment's name
 * once it has loaded. The view and WebView are built only when mView is unset, so arguments are
 * read and the URL loaded once. WebView pause and resume follow the fragment's through reflection,
 * gated by isOnPause. The WebView is hidden in onDestroy and destroyed later through mHandler.
 */
package com.peldeto.g3.flutter;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldeto.g3.R;
import com.peldeto.g3.ui.common.BaseFragment;
import com.peldeto.g3.utils.PromptUtil;

import java.lang.reflect.Method;

public class FlutterWebViewFragment extends BaseFragment{
    private WebView mWebView;
    /**
     * Stays empty when no argument is given, and initUrl then loads nothing.
     */
    private String url = "";
    private String title = "";
    /**
     * Set only after the reflective onPause call succeeds, so onResume resumes the WebView only
     * after a matching pause.
     */
    private boolean isOnPause = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mView is already set, the existing view and its loaded page are returned unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                url = bundle.getString("url", "");
                title = bundle.getString("title", "");
            }
            initViews();
            initUrl();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mWebView = mView.findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above the WebView draws with a software layer instead of hardware
            // acceleration.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        //设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptUtil.getInstance().closeProgressDialog();
                // Updated on every finished page, so getName gives the latest page's title; before
                // the first load it gives the "title" argument.
                title = view.getTitle();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;// 在当前webview中加载
            }
        });
    }

    private void initUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mWebView != null) {
                // Looks up the public onPause on the runtime class; any exception is printed and
                // isOnPause stays false.
                Method onPause = mWebView.getClass().getMethod("onPause");
                onPause.invoke(mWebView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            if(isOnPause) {
                if(mWebView != null) {
                    Method onResume = mWebView.getClass().getMethod("onResume");
                    onResume.invoke(mWebView, (Object[]) null);
                }
                // Cleared even when the WebView is already gone, so a stale pause is not carried
                // over.
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            // The delay is capped; for example a 3000 ms timeout becomes 500, while 800 is used as
            // is.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            if (timeout > 1000) {
                timeout = 500;
            }
            // The WebView is hidden at once but destroyed and cleared only after the delay, on
            // mHandler.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mWebView.destroy();
                    mWebView = null;
                }
            }, timeout);
        }
        isOnPause = false;
    }

    @Override
    protected String getName() {
        return title;
    }

    @Override
    protected int getAction() {
        return 1428;
    }
}
