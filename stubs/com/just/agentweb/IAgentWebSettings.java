package com.just.agentweb;

import android.webkit.WebView;

/** Replacement for AgentWeb's settings interface: applies settings to a WebView. */
public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
