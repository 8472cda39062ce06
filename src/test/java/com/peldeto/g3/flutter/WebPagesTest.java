/*
 * Opens pages through PageRouter and checks the started intents and the loaded web content. It
 * then hosts YxHomeFragment in a plain FragmentActivity to check its WebView.
 */
package com.peldeto.g3.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.containers.NewBoostFlutterActivity;
import com.peldeto.g3.R;
import com.peldeto.g3.net.UrlManager;
import com.peldeto.g3.yx.YxHomeFragment;
import com.peldeto.g3.yx.agentWeb.CustomSettings;
import com.peldeto.g3.yx.agentWeb.MiddlewareChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Flutter pages and the web view page through PageRouter, and the home tab's web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void routerOpensPagesAndWebPagesLoadTheirUrls() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "7");
        // A Flutter route returns false and starts NewBoostFlutterActivity; the query is cut off
        // the url extra, and params travel whole.
        assertFalse(PageRouter.openPageByUrl(from, "hot/item/detail?id=7", params));
        Intent flutter = shadowOf(from).getNextStartedActivity();
        assertEquals(NewBoostFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        assertEquals("hot/item/detail", flutter.getStringExtra("url"));
        assertEquals(params, flutter.getSerializableExtra("params"));

        params.put("title", "公告");
        params.put("url", "http://127.0.0.1:8080/notice");
        // The web view route returns true, and the page loads the url from params, not from the
        // route's query.
        assertTrue(PageRouter.openPageByUrl(from, "jeat://webview?title=公告", params));
        Intent web = shadowOf(from).getNextStartedActivity();
        FlutterWebViewActivity page = Robolectric.buildActivity(FlutterWebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.web);
        assertEquals("http://127.0.0.1:8080/notice", shadowOf(webView).getLastLoadedUrl());

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YxHomeFragment yx = new YxHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, yx).commitNow();
        // The fragment's layout is a FrameLayout whose first child is the AgentWeb WebView.
        WebView yxWeb = (WebView) ((ViewGroup) yx.getView()).getChildAt(0);
        // HOME_PATH is resolved against the current base URL.
        assertEquals(UrlManager.getBaseUrl() + YxHomeFragment.HOME_PATH, shadowOf(yxWeb).getLastLoadedUrl());
        assertTrue(shadowOf(yxWeb).getWebChromeClient() instanceof MiddlewareChromeClient);
        // CustomSettings appends its own agent string, after a space, to the default one.
        assertTrue(yxWeb.getSettings().getUserAgentString().endsWith(" " + CustomSettings.getJeatUserAgentString()));
    }
}
