package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Replacement for AgentWeb: puts an android.webkit.WebView into the given parent, applies the
 * settings, the UI controller and the chrome middleware, and loads urls in it.
 */
public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.fragment.requireActivity();
        mWebView = new WebView(activity);
        builder.parent.addView(mWebView, builder.layoutParams);
        builder.settings.bindAgentWebSupport(this);
        builder.settings.toSetting(mWebView);
        builder.uiController.mActivity = activity;
        builder.middleware.mUIController = builder.uiController;
        mWebView.setWebChromeClient(builder.middleware);
        // Links open inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public static class AgentBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private AbsAgentWebSettings settings;
        private AgentWebUIControllerImplBase uiController;
        private MiddlewareWebChromeBase middleware;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middleware = middleware;
            return this;
        }

        /**
         * Builds the WebView at once and returns the AgentWeb; AgentWeb's own builder returns a
         * PreAgentWeb that needs ready() before go.
         */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
