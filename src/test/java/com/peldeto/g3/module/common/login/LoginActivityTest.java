/*
 * Drives the phone login screen against a local backend. It covers the phone step, the password or
 * code step that follows, the rules checkbox, the resend counter, mode switching by long-pressing
 * the title, back handling, keyboard layout changes and closing on a login broadcast. setUp
 * publishes the server address under g3.server, routes the web page path to a plain activity and
 * builds a fresh activity for each test. Network results arrive asynchronously, so await polls a
 * condition while draining the main looper, and idleFor advances the main looper's clock for the
 * counter and delayed tasks.
 */
package com.peldeto.g3.module.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.SpeechUtility;
import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.homemap.HomePageUnLoginActivity;
import com.peldeto.g3.ui.HomeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The phone login, its steps, counter, rules, mode change and back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
        // the web page screen is not in this app: its route ends at a plain activity
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/module/common/web",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/module/common/web", "module", -1, Integer.MIN_VALUE)));
        // The activity is built only after the server address and the route exist, so its first
        // requests and navigation find them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 500 rounds of 10 ms, idling the main looper each time, and fails if the
     * condition is still false.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void awaitToast(String text) throws InterruptedException {
        // Only an exact match with the latest toast counts, so an earlier toast with other text
        // does not end the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private View v(int id) {
        return activity.findViewById(id);
    }

    private Intent nextStarted() {
        // This reads intents the activity itself started, which is unlike the application-level
        // shadow used in the other screen tests.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void businessAccountLogsInWithPassword() throws Exception {
        // The logged-out home is built first so the test can check that a successful login also
        // finishes it.
        Activity unLogin = Robolectric.buildActivity(HomePageUnLoginActivity.class).setup().get();
        ((EditText) v(R.id.etPhone)).setText("138-0000-0001");
        // Without the rules agreement, Next only shows a toast and the screen stays on the phone
        // step.
        v(R.id.btnNext).performClick();
        assertEquals("请先阅读并同意用户规则", ShadowToast.getTextOfLatestToast());

        ((CheckBox) v(R.id.checkbox)).setChecked(true);
        // Checking the box also stores the agreement in SpCacheUtils, not just in the view.
        assertTrue(SpCacheUtils.isAgreePrimaryRule());
        v(R.id.btnNext).performClick();
        // This number goes on to the password step: the phone field locks and the code row stays
        // hidden.
        await(() -> v(R.id.llPsw).getVisibility() == View.VISIBLE);
        assertFalse(((EditText) v(R.id.etPhone)).isEnabled());
        assertEquals(View.GONE, v(R.id.llVerification).getVisibility());

        ((EditText) v(R.id.etPsd)).setText("654321");
        v(R.id.btnNext).performClick();
        // A wrong password keeps the screen open with an error toast; the right one on the next
        // attempt finishes it.
        awaitToast("密码错误");
        ((EditText) v(R.id.etPsd)).setText("123456");
        v(R.id.btnNext).performClick();
        await(activity::isFinishing);
        // A business login finishes the logged-out home, stores the user and shop, opens the main
        // home and returns RESULT_OK.
        assertTrue(unLogin.isFinishing());
        assertEquals("1001", SpCacheUtils.getAuthInfo().getUser().getId());
        assertEquals("金缘一店", SpCacheUtils.getShopName());
        assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Two seconds of looper time let the delayed setup after login run before the speech
        // utility and push client id are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(SpeechUtility.getUtility());
        // the push SDK started by the main-process setup hands its client id to the receiver
        assertNotNull(activity.getSharedPreferences("g3_push", 0).getString("cid", null));
    }

    @Test
    public void newNumberLogsInWithCodeAfterTheCounter() throws Exception {
        ((CheckBox) v(R.id.checkbox)).setChecked(true);
        ((EditText) v(R.id.etPhone)).setText("139-1234");
        // A number that is too short is rejected with a toast before any step change.
        v(R.id.btnNext).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) v(R.id.etPhone)).setText("139-1234-5678");
        v(R.id.btnNext).performClick();
        // An unknown number goes to the code step, and pressing Next with the code empty asks for
        // the code.
        await(() -> v(R.id.llVerification).getVisibility() == View.VISIBLE);
        v(R.id.btnNext).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((TextView) v(R.id.tvCounter)).performClick();
        await(() -> !((TextView) v(R.id.tvCounter)).isEnabled());
        assertEquals("60s", ((TextView) v(R.id.tvCounter)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", ((TextView) v(R.id.tvCounter)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(((TextView) v(R.id.tvCounter)).isEnabled());
        assertEquals("获取", ((TextView) v(R.id.tvCounter)).getText().toString());

        ((EditText) v(R.id.etVerification)).setText("000000".equals(code("13912345678")) ? "000001" : "000000");
        v(R.id.btnNext).performClick();
        awaitToast("验证码错误");
        ((EditText) v(R.id.etVerification)).setText(code("13912345678"));
        v(R.id.btnNext).performClick();
        await(activity::isFinishing);
        // A code login stores an SSO token but no auth info.
        assertNull(SpCacheUtils.getAuthInfo());
        assertNotNull(SpCacheUtils.getSsoInfo().getToken());
    }

    /** The pending code, as the SMS stand-in hands it back for a resend. */
    private String code(String phone) throws Exception {
        // Posts a form request to the code endpoint for the given digits-only phone number.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "login/code/send").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("phone=" + phone).getBytes());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token. The regex keeps only the digits
            // of the code field and returns the body unchanged if there is none.
            return s.useDelimiter("\\A").next().replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        }
    }

    @Test
    public void titleChangesModeAndBackReturnsToThePhoneStep() throws Exception {
        ((CheckBox) v(R.id.checkbox)).setChecked(true);
        ((EditText) v(R.id.etPhone)).setText("138-0000-0001");
        // A long press on the title while on the phone step opens the other login screen, passing
        // the phone text exactly as typed, dashes included.
        v(R.id.tvTitle).performLongClick();
        Intent compat = nextStarted();
        assertEquals(com.peldeto.g3.module.user.login.LoginActivity.class.getName(), compat.getComponent().getClassName());
        assertEquals("138-0000-0001", compat.getStringExtra("KEY_MULTIPLE_BUNDLE"));

        v(R.id.btnNext).performClick();
        await(() -> v(R.id.llPsw).getVisibility() == View.VISIBLE);
        // On the password step, each long press toggles between the code and password rows.
        v(R.id.tvTitle).performLongClick();
        assertEquals(View.VISIBLE, v(R.id.llVerification).getVisibility());
        assertEquals(View.GONE, v(R.id.llPsw).getVisibility());
        v(R.id.tvTitle).performLongClick();
        assertEquals(View.VISIBLE, v(R.id.llPsw).getVisibility());

        v(R.id.tvForgetPsd).performClick();
        // The forget-password page gets the phone number with its dashes removed.
        assertTrue(nextStarted().getStringExtra("KEY_SINGLE_BUNDLE").endsWith("h5/password/forget?phone=13800000001"));
        v(R.id.tvRules).performClick();
        // The rules page address is the server's base address plus h5/rules.
        assertEquals(server.url() + "h5/rules", nextStarted().getStringExtra("KEY_SINGLE_BUNDLE"));

        // Back from the password step returns to the phone step and unlocks the field; only a back
        // press from the phone step finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, v(R.id.llPsw).getVisibility());
        assertTrue(((EditText) v(R.id.etPhone)).isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardMovesHeaderAndButtonAndLoginBroadcastCloses() {
        int[] pos = new int[2];
        v(R.id.btnNext).getLocationOnScreen(pos);
        // The button's bottom edge on screen. A keyboard height of screen height minus this
        // bottom, plus 10, overlaps the button by exactly 10px.
        int bottom = pos[1] + v(R.id.btnNext).getMeasuredHeight();
        LinearLayout.LayoutParams header = (LinearLayout.LayoutParams) v(R.id.ivHeader).getLayoutParams();
        LinearLayout.LayoutParams btn = (LinearLayout.LayoutParams) v(R.id.btnNext).getLayoutParams();
        int top = header.topMargin, margin = btn.leftMargin;

        // the keyboard overlaps the button by 10px: only the header's margins shrink
        activity.onSoftKeyboardOpened(activity.getScreenHeight() - bottom + 10);
        // One second of looper time lets the margin change finish before the margins are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The button's side margins drop to 0, while the header's top margin shrinks but stays
        // above 0; closing the keyboard restores both.
        assertEquals(0, btn.leftMargin);
        assertTrue(header.topMargin < top && header.topMargin > 0);
        activity.onSoftKeyboardClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(margin, btn.leftMargin);
        assertEquals(top, header.topMargin);

        // a keyboard taller than header and margins together removes the header until it closes
        activity.onSoftKeyboardOpened(activity.getScreenHeight());
        assertEquals(View.GONE, v(R.id.ivHeader).getVisibility());
        activity.onSoftKeyboardClosed();
        assertEquals(View.VISIBLE, v(R.id.ivHeader).getVisibility());

        // A local broadcast with the LOGIN action finishes the screen once the main looper
        // delivers it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("LOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
