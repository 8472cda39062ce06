package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Replacement for AgentWeb's base settings: the defaults that subclasses build on. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Three options only; AgentWeb also sets cache and zoom.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        return this;
    }
}
