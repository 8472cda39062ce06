/*
 * Checks which URLs PageRouter turns into a FlutterWebViewActivity and how that page's fragment
 * drives its WebView. The cases are the progress dialog around a page load, the title taken from
 * the page, pausing and resuming the WebView with the activity, and destroying it only after the
 * activity is gone. route starts from a throwaway activity and returns the intent that would be
 * started, or null.
 */
package com.peldeto.g3.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.peldeto.g3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterWebViewFragmentTest {

    private static Intent route(String url, Map<String, Object> params) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.openPageByUrl(from, url, params);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void otherUrlsOpenNothingAndWebViewWithoutParamsLoadsNothing() {
        assertNull(route("hot/search/other", new HashMap<>()));
        assertNull(route("sample://nativePage", new HashMap<>()));
        Intent web = route("jeat://webview", new HashMap<>());
        // With no params the extras are empty strings, not null, and the page then loads no URL.
        assertEquals("", web.getStringExtra("title"));
        assertEquals("", web.getStringExtra("url"));
        FlutterWebViewActivity page = Robolectric.buildActivity(FlutterWebViewActivity.class, web).setup().get();
        assertNull(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void progressTitleLifecycleAndDelayedDestroy() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "帮助");
        params.put("url", "http://127.0.0.1:8080/help");
        ActivityController<FlutterWebViewActivity> controller =
                Robolectric.buildActivity(FlutterWebViewActivity.class, route("jeat://webview", params)).setup();
        FlutterWebViewFragment fragment = (FlutterWebViewFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        assertEquals("帮助", fragment.getName());
        WebView web = controller.get().findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);

        shadow.getWebViewClient().onPageStarted(web, "http://127.0.0.1:8080/help", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:8080/help");
        assertFalse(progress.isShowing());
        // Once loaded, the fragment's name follows the WebView title instead of the title extra.
        assertEquals(web.getTitle(), fragment.getName());

        // resumed at start without a pause before it: WebView.onResume is not called
        assertFalse(shadow.wasOnResumeCalled());
        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
        controller.resume();
        assertTrue(shadow.wasOnResumeCalled());

        // The WebView is not destroyed together with the activity but by delayed work on the main
        // looper, which idling for one second runs here.
        controller.pause().stop().destroy();
        assertFalse(shadow.wasDestroyCalled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadow.wasDestroyCalled());
    }
}
