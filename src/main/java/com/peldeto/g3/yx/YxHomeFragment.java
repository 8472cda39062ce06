/*
 * Shows the home tab as a web page. Each time the fragment's view is made, an AgentWeb WebView is
 * built inside a full-size FrameLayout with the custom settings, UI controller and chrome client.
 * It then loads HOME_PATH under the current server address. refresh reloads that same WebView, so
 * it relies on onCreateView having run first.
 */
package com.peldeto.g3.yx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.peldeto.g3.net.UrlManager;
import com.peldeto.g3.yx.agentWeb.CustomSettings;
import com.peldeto.g3.yx.agentWeb.MiddlewareChromeClient;
import com.peldeto.g3.yx.agentWeb.UIController;

/**
 * 首页 tab（商家首页、顾客首页共用）：在 AgentWeb 中打开网页首页，UA 带登录信息（见 CustomSettings）。
 */
public class YxHomeFragment extends Fragment {
    /** 网页首页的地址：服务器地址（UrlManager.getBaseUrl，可设置）下的这个路径 */
    public static final String HOME_PATH = "yx/home";

    private AgentWeb mAgentWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .setAgentWebWebSettings(new CustomSettings(getActivity()))
                .setAgentWebUIController(new UIController(getActivity()))
                .useMiddlewareWebChrome(new MiddlewareChromeClient())
                .createAgentWeb()
                .go(UrlManager.getBaseUrl() + HOME_PATH);
        return layout;
    }

    /** 再次切回首页 tab 时重新加载网页 */
    public void refresh() {
        // mAgentWeb is only set in onCreateView, so this must not be called before the view
        // exists.
        mAgentWeb.getWebView().reload();
    }
}
