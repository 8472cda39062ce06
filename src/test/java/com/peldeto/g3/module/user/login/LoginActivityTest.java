/*
 * Drives the login screen under Robolectric against a local BackendServer whose address goes into
 * the "g3.server" system property before each activity is built. Each test types an account and
 * password through login(), then polls with await until a toast, an alert, a cached value in
 * SpCacheUtils or the activity finishing shows the result. Replies arrive off the main thread, so
 * await keeps draining the main looper while it waits. Dialogs are reached through Robolectric's
 * latest-dialog shadows and a recursive search for their GridView. Location fixes go in either
 * through setLocationData or straight into the listener the presenter registered, which is found
 * by reflection.
 */
package com.peldeto.g3.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.custom.view.MyEditTextMargin;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The classic login with companies, super admin, SMS code, range and Wi-Fi checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Created and started in setUp and stopped in tearDown, so every test talks to a fresh
     * backend.
     */
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // The address is stored before the first start() below, so it is already set while the
        // activity runs its setup.
        System.setProperty("g3.server", server.start());
        activity = start(new Intent());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setClass fills in the component and keeps whatever extras the caller put on the intent;
     * setup() takes the activity through create, start and resume before returning it.
     */
    private LoginActivity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * At most 500 rounds of a 10 ms sleep followed by draining the main looper, so about five
     * seconds pass before the final assertion fails. The sleep gives background replies time to
     * arrive, and idle() runs whatever they posted.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((MyEditTextMargin) activity.findViewById(R.id.etPassword)).getEditText().setText(password);
        // Only starts the login; the outcome arrives asynchronously and must be awaited.
        activity.findViewById(R.id.btnConfrim).performClick();
    }

    /**
     * Builds a "gps" location that has nothing set but latitude and longitude.
     */
    private static AMapLocation fix(double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /**
     * Null until the test has shown some AlertDialog; after that it may return one that is already
     * dismissed, so callers check isShowing or the message as well.
     */
    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void loginOpensHomeKeepsHistoryAndAutoLogsIn() throws Exception {
        login("13800000003", "000000");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the screen open and shows only the error toast.
        assertFalse(activity.isFinishing());

        // The auto-login hint is clicked before the successful login, and the restart further down
        // depends on the screen logging in without any input.
        activity.findViewById(R.id.tvAutoLoginHint).performClick();
        login("13800000003", "123456");
        await(activity::isFinishing);
        assertEquals("20", SpCacheUtils.getShopId());
        // A normal start without the alreadyInHome extra opens HomeMainActivity after the login.
        assertEquals(HomeMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the next start fills the last account and, with auto login on, logs in by itself
        SpCacheUtils.setAuthInfo(null);
        activity = start(new Intent());
        // The account field is already filled when setup returns, before anything is awaited.
        assertEquals("13800000003", ((TextView) activity.findViewById(R.id.etAccount)).getText().toString());
        await(activity::isFinishing);
        assertEquals("20", SpCacheUtils.getShopId());
    }

    @Test
    public void rangeAndWifiChecksClearTheLogin() throws Exception {
        // 31.0, 121.0 lies outside this account's shop range, so the login must end in the range
        // alert and no login may be cached.
        activity.setLocationData(fix(31.0, 121.0));
        login("13800000001", "123456");
        await(() -> alert() != null && alert().isShowing());
        assertEquals("你已经超出门店设置的使用范围,不能登陆", shadowOf(alert()).getMessage().toString());
        assertNull(SpCacheUtils.getAuthInfo());
        assertFalse(activity.isFinishing());

        // 李四 is in two companies; 金缘二店 needs its fence Wi-Fi
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is set on the shadow WifiInfo and handed to the WifiManager shadow, so the
        // activity's Wi-Fi check reads "OTHER".
        shadowOf(wifi).setSSID("OTHER");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // These coordinates are inside the range, so the Wi-Fi check is the only thing left to
        // stop the login.
        activity.setLocationData(fix(31.2305, 121.4737));
        login("13800000002", "123456");
        // An account in two companies gets a MyGridViewDialog to choose from before the login can
        // finish.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.peldeto.g3.custom.view.MyGridViewDialog);
        GridView companies = find(ShadowDialog.getLatestDialog());
        assertEquals(2, companies.getAdapter().getCount());
        assertEquals("金缘珠宝", companies.getAdapter().getItem(0));
        companies.performItemClick(null, 0, 0);
        await(() -> alert() != null && shadowOf(alert()).getMessage().toString().startsWith("由于您当前wifi"));
        // Declining the Wi-Fi prompt with the negative button drops the login.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's posted work before the cached login is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SpCacheUtils.getAuthInfo());

        // The same WifiInfo object is still attached to the WifiManager, so changing its SSID is
        // enough for the next check to pass.
        shadowOf(wifi).setSSID("JY-SHOP13");
        login("13800000002", "123456");
        // isShowing is also required because the dialog from the first round is also a
        // MyGridViewDialog, but dismissed.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.peldeto.g3.custom.view.MyGridViewDialog && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog()).performItemClick(null, 0, 0);
        await(activity::isFinishing);
        assertEquals("金缘二店", SpCacheUtils.getShopName());

        // no fix yet: the login waits for one, and a failed fix ends it as out of range
        activity = start(new Intent());
        // This new activity never received setLocationData, so it has no fix when the login
        // starts.
        login("13800000001", "123456");
        // The flag turns true once the login stops to wait for a location.
        await(activity::getCheckAddress4Shop);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        // A location carrying an error code goes straight into the presenter's listener, as the
        // location client would deliver it.
        locationListener(activity).onLocationChanged(failed);
        await(() -> alert() != null && alert().isShowing() && shadowOf(alert()).getMessage().toString().contains("使用范围"));
        assertNull(SpCacheUtils.getAuthInfo());
        // After the failed fix the waiting flag is cleared again.
        assertFalse(activity.getCheckAddress4Shop());
    }

    /** The listener that the presenter registered with its location client (the client keeps it in its delegate's list). */
    private static AMapLocationListener locationListener(LoginActivity activity) throws Exception {
        Object client = field(field(activity, "presenter"), "locationClient");
        // Index 0 is taken as the presenter's listener, so it must be the first one registered
        // with the client.
        return ((java.util.List<AMapLocationListener>) field(field(client, "b"), "e")).get(0);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the exact runtime class, so a field declared on a
        // superclass throws NoSuchFieldException here.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static GridView find(Dialog dialog) {
        // Searches the dialog's whole decor view tree; null when it holds no GridView.
        return grid(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order; returns the first GridView it meets, or null when the subtree
     * holds none.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    @Test
    public void noCompanySuperAdminAndHomeResult() throws Exception {
        // An account with no company ends in the no-company alert instead of a company picker.
        login("13800000005", "123456");
        await(() -> alert() != null && "当前无企业".equals(shadowOf(alert()).getMessage().toString()));

        // With alreadyInHome set, the screen is expected to hand a result back instead of opening
        // the home screen.
        activity = start(new Intent().putExtra("alreadyInHome", true));
        login("13800000004", "888888");
        await(() -> alert() != null && "是否以超级权限登入？".equals(shadowOf(alert()).getMessage().toString()));
        // Accepting the super-admin prompt must set manager mode 1 and finish with RESULT_OK.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals(1, SpCacheUtils.getManagerMode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Null means nothing was started, so the home screen is not opened a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smsCodeNotifiesAndTimesOut() throws Exception {
        ((EditText) activity.findViewById(R.id.etAccount)).setText("13800000001");
        // Without a company number the code request goes no further than a toast.
        activity.findViewById(R.id.btnVerifyCode).performClick();
        assertEquals("请输入企业编号", ShadowToast.getTextOfLatestToast());
        ((MyEditTextMargin) activity.findViewById(R.id.etNo)).getEditText().setText("C001");
        activity.findViewById(R.id.btnVerifyCode).performClick();
        // The countdown label appearing shows that the code request was accepted.
        await(() -> activity.findViewById(R.id.tvVerifyCode).getVisibility() == View.VISIBLE);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the verification field to be filled with the six-character code by the
        // screen itself.
        String code = ((MyEditTextMargin) activity.findViewById(R.id.etVerification)).getInputValue();
        assertEquals(6, code.length());
        // The notification posted under id 110 must carry that same code in its text.
        assertEquals("你的验证码为" + code, shadowOf(shadowOf(nm).getNotification(110)).getContentText().toString());
        assertEquals("60s后重新获取", ((TextView) activity.findViewById(R.id.tvVerifyCode)).getText().toString());
        // Moving the looper clock 61 seconds ahead runs the 60-second countdown to its end, which
        // brings the send button back and hides the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVerifyCode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvVerifyCode).getVisibility());
    }

    @Test
    public void phoneFromTheNewLoginForgottenPasswordAndRegisterResult() {
        // The dashes in the passed phone are removed before it fills the account field:
        // "138-0000-0009" becomes "13800000009".
        activity = start(new Intent().putExtra("KEY_MULTIPLE_BUNDLE", "138-0000-0009"));
        assertEquals("13800000009", ((TextView) activity.findViewById(R.id.etAccount)).getText().toString());
        activity.findViewById(R.id.btnForgetPsw).performClick();
        // Forgotten password opens FragmentActivity with action 513 and the phone from the account
        // field under "mobile".
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals(513, forget.getIntExtra("action", 0));
        assertEquals("13800000009", forget.getStringExtra("mobile"));

        activity.findViewById(R.id.btnComRegister).performClick();
        // Registration is started for a result; delivering RESULT_OK with a "phone" extra must
        // replace the account field's text.
        Intent register = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1402, register.getIntExtra("action", 0));
        shadowOf(activity).receiveResult(register, Activity.RESULT_OK, new Intent().putExtra("phone", "13700000000"));
        assertEquals("13700000000", ((TextView) activity.findViewById(R.id.etAccount)).getText().toString());
    }
}
