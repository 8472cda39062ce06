/*
 * Checks the advertising dialog on the logged-out home screen. The dialog shows on the first
 * resume and stays open after its login button or an ad is clicked. It shows again only after the
 * login state changes. The shown-for-login record lives in a static field, so setUp clears it by
 * reflection and pushes the logged-out state. setUp also resets ARouter's context and routes the
 * web page path to a plain activity, so that navigation yields an intent.
 */
package com.peldeto.g3.module.homemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.globle.StateContainer;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.util.dialog.advertising.AdvertisingBannerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The logged-out home's advertising dialog, once per login state, and its clicks. */
@RunWith(RobolectricTestRunner.class)
public class HomePageUnLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // the shown state is process-wide: start from "never shown", logged out
        java.lang.reflect.Field shown = StateContainer.class.getDeclaredField("sShownForLogin");
        shown.setAccessible(true);
        // Resetting the static field to null lets each test start as if the dialog had never been
        // shown.
        shown.set(null, null);
        LoginStateContainer.pushState(false);
        // ARouter is initialised once per process; navigation() starts from its context, this test's application
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Setting the static context on the internal launcher class makes later navigation start
        // from this test's application.
        context.set(null, RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/module/common/web",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/module/common/web", "module", -1, Integer.MIN_VALUE)));
    }

    private static Intent nextStarted() {
        // Idling first lets posted navigation run. The intent is read from the application because
        // these screens start from the application context.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Button button(View v, String text) {
        // A depth-first search through the view tree for a Button with exactly the given text.
        // Leaf views end the loop at once, and it returns null when nothing matches.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void dialogOpensLoginStaysAndShowsOncePerState() {
        ActivityController<HomePageUnLoginActivity> controller = Robolectric.buildActivity(HomePageUnLoginActivity.class).setup();
        // The latest dialog is the advertising dialog that setup showed.
        AdvertisingBannerDialog dialog = (AdvertisingBannerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The login button starts LoginActivity and leaves the dialog open.
        button(dialog.getWindow().getDecorView(), "登录").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dialog.isShowing());

        dialog.getBtnCancel().performClick();
        assertFalse(dialog.isShowing());
        // After Cancel, a pause and resume in the same login state shows no new dialog.
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        LoginStateContainer.pushState(true);
        // After the login state changes, the next resume builds and shows a new dialog.
        controller.pause().resume();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adClickWithUrlOpensTheWebPageAndEmptyUrlDoesNothing() {
        Robolectric.buildActivity(HomePageUnLoginActivity.class).setup();
        AdvertisingBannerDialog dialog = (AdvertisingBannerDialog) ShadowDialog.getLatestDialog();
        // A banner click with no landing address starts nothing and leaves the dialog open.
        dialog.getBannerView().performClick();
        assertNull(nextStarted());
        assertTrue(dialog.isShowing());

        // an ad rendered into the container carries its landing url
        TextView ad = new TextView(dialog.getContext());
        // The landing address is carried in the tag of a view inside the ad container; clicking it
        // opens the web route with that address as its extra.
        ad.setTag("http://127.0.0.1:8080/ad/1");
        dialog.getAdContainer().addView(ad);
        ad.performClick();
        assertEquals("http://127.0.0.1:8080/ad/1", nextStarted().getStringExtra("KEY_SINGLE_BUNDLE"));
        assertTrue(dialog.isShowing());
    }
}
