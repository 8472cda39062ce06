/*
 * Configures every WebView that AgentWeb hands to this class. It first applies the library
 * defaults, then enables JavaScript, DOM storage and file access, fixes the text zoom, allows
 * mixed content and turns off long-press handling. It also appends an encoded shop/user tag to the
 * user agent, built from cached login data.
 */
package com.peldeto.g3.yx.agentWeb;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.vo.LoginSsoVo;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CustomSettings extends AbsAgentWebSettings {

    private Activity mActivity;

    private AgentWeb mAgentWeb;

    public CustomSettings(Activity activity) {
        super();
        mActivity = activity;

    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The library defaults are applied first, so every setting below overrides them.
        super.toSetting(webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // This runs after the software-layer call above, so the hardware layer is what stays in
        // effect.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        String appCachePath = mActivity.getCacheDir().getAbsolutePath();
        LogUtils.i(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);

        // A fixed 100% text zoom keeps pages from scaling with the system font size.
        settings.setTextZoom(100);
        settings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置UA
        settings.setUserAgentString(settings.getUserAgentString() + " " + getJeatUserAgentString());

        // Returning true consumes every long press, which suppresses the WebView's selection and
        // context menu.
        webView.setOnLongClickListener(view -> true);

        webView.setLongClickable(false);



        return this;
    }

    public static String getJeatUserAgentString() {
        String userAgent;

        String userInfo = "";
        LoginSsoVo loginSsoInfo = SpCacheUtils.getSsoInfo();
        // Only the bare tag is used unless SSO info, auth info and its user are all cached.
        if (loginSsoInfo == null
                || SpCacheUtils.getAuthInfo() == null
                || SpCacheUtils.getAuthInfo().getUser() == null) {
            userInfo = "SHOP.EXAMPLE";
        } else {
            userInfo = "SHOP.EXAMPLE"
                    + "/" + SpCacheUtils.getCompanyCode()
                    + "/" + SpCacheUtils.getEmployeeMobile()
                    + "/" + SpCacheUtils.getAuthInfo().getUser().getRoleName();
        }

        try {
            // The whole tag is URL-encoded, so "/" becomes "%2F". For company "A1", mobile "100"
            // and role "Sales Rep", the result is "SHOP.EXAMPLE%2FA1%2F100%2FSales+Rep".
            userAgent = URLEncoder.encode(userInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset Java always supports, so this fallback to the raw text is not
            // expected to run.
            userAgent = userInfo;
        }

        return userAgent;
    }

}
