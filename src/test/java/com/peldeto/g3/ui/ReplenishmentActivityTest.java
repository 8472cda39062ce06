/*
 * Tests the replenishment screen against a BackendServer after setUp logs in over HTTP and caches
 * the returned token and auth data as the login screen does. Each test starts the activity with a
 * goods name and a time extra, then reads the outcome from the GridView adapter, the filter labels
 * in myspFilter, and the latest alert or toast. Further replies are injected by posting messages
 * with codes 16 and 17 straight to the activity's mHandler. Location checks call onLocationChanged
 * directly. The calendar is the CaldroidFragment found by its tag after the top button opens it.
 */
package com.peldeto.g3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.custom.view.caldroid.CaldroidFragment;
import com.peldeto.g3.custom.view.caldroid.CalendarHelper;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.utils.CacheXmlUtil;
import com.peldeto.g3.vo.LoginSsoVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import hirondelle.date4j.DateTime;

/** Replenishment details, filters, calendar reload, restock record, replies and the shop range check. */
@RunWith(RobolectricTestRunner.class)
public class ReplenishmentActivityTest {
    private BackendServer server;
    private ReplenishmentActivity activity;
    /**
     * Read again on every start, so it belongs to the current activity.
     */
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
        // 张三 (shop 12, permission 375, range mode 1), cached the way the login caches it
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "login/password").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"phone\":\"13800000001\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Scanner with the "\\A" delimiter returns the whole body as one token; the parsed data
        // holds both the token and the auth object.
        LoginData.DataBean data = new Gson().fromJson(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next(), LoginData.class).getData();
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken(data.getToken());
        SpCacheUtils.setSsoInfo(sso);
        SpCacheUtils.setAuthInfo(data.getAuth());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The controller is returned so a test can recreate the activity.
     */
    private ActivityController<ReplenishmentActivity> start(String goods, String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplenishmentActivity.class)
                .putExtra("goodsName", goods).putExtra("time", time);
        ActivityController<ReplenishmentActivity> controller = Robolectric.buildActivity(ReplenishmentActivity.class, intent).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.gridview);
        return controller;
    }

    /**
     * At most 500 rounds of a 10 ms sleep then draining the main looper, roughly five seconds
     * before the assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String prompt() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null unless the latest alert is still showing, so an earlier dismissed alert never
        // matches.
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
    }

    private static void ok() {
        // Presses the positive button and then runs its posted work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String spinner(int i) {
        // Child 0 is the price filter and child 1 the weight filter; the price label reads "价格区间
        // ▼" when no price filter is set.
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.myspFilter)).getChildAt(i)).getText().toString();
    }

    /** Taps filter i and picks its entry at position. */
    private void pick(int i, int position) {
        ((LinearLayout) activity.findViewById(R.id.myspFilter)).getChildAt(i).performClick();
        // Opens filter i's list dialog and clicks the entry at the given position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    /** "interval style" of each shown row */
    private String rows() {
        // Each row is built through getView with no recycled view and written as "interval style;"
        // where style is the second space-separated word of the goods name, for example "0-1000
        // JZ001;".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            sb.append(((TextView) v.findViewById(R.id.tvInterval)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tvGoodsName)).getText().toString().split(" ")[1]).append(';');
        }
        return sb.toString();
    }

    private Dialog restock(int row, String amount) {
        // Opens the restock dialog from the row's button, fills the amount and a fixed memo and
        // confirms; the dialog is returned so the caller can check it closed.
        grid.getAdapter().getView(row, null, grid).findViewById(R.id.btnReplenish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNumber)).setText(amount);
        ((EditText) dialog.findViewById(R.id.etMemo)).setText("周末备货");
        dialog.findViewById(R.id.btnDialogConfrim).performClick();
        return dialog;
    }

    @Test
    public void detailsFilterPickDaysAndRestock() throws Exception {
        start("戒指", "week");
        assertEquals("戒指补货", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The week's data gives five rows.
        await(() -> grid.getAdapter().getCount() == 5);
        assertEquals("0-1000 JZ001;1000-3000 JZ002;0-2g JZ001;2-5g JZ001;2-5g JZ002;", rows());

        // price filter, then weight filter resets price, header shows all
        pick(0, 2);
        assertEquals("1000-3000 JZ002;", rows());
        pick(1, 2);
        assertEquals("2-5g JZ001;2-5g JZ002;", rows());
        assertEquals("价格区间 ▼", spinner(0));
        // Weight entry 0 shows all five rows again.
        pick(1, 0);
        assertEquals(5, grid.getAdapter().getCount());

        // calendar: today toggled on, off, on; confirm reloads with that day and resets the filters
        pick(0, 1);
        activity.findViewById(R.id.btnTopOther).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendar = (CaldroidFragment) activity.getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        // Calendar cells are tagged with their DateTime, so today's cell is found by the tag built
        // from the current date.
        View today = calendar.getView().findViewWithTag(CalendarHelper.convertDateToDateTime(new Date()));
        // Three taps toggle today on, off and on again, so it ends up selected.
        today.performClick();
        today.performClick();
        today.performClick();
        calendar.getView().findViewById(R.id.calendar_confirm).performClick();
        // The reload for today gives two rows and clears the price filter.
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("0-1000 JZ001;0-2g JZ001;", rows());
        assertEquals("价格区间 ▼", spinner(0));

        // restock dialog saves a record on the server
        Dialog dialog = restock(0, "3");
        // The dialog closes on confirm; the success toast comes after the server replies.
        assertFalse(dialog.isShowing());
        awaitToast("保存成功");
    }
    @Test
    public void replyEnvelopesAndErrorCodes() throws Exception {
        // A time with an impossible month brings back the server's message in an alert.
        start("戒指", "2024-13-1");
        await(() -> "时间格式错误:2024-13-1".equals(prompt()));          // 16/5: the server's message
        // obtainMessage takes what, arg1, arg2 and obj, so each line injects a reply with its
        // code, a status and a body.
        activity.mHandler.obtainMessage(16, 2, 0, "服务器内部错误").sendToTarget();
        await(() -> "服务器内部错误".equals(prompt()));                   // 16/2: the raw body
        activity.mHandler.obtainMessage(17, 1, 0, "{\"data\":null,\"error\":true,\"message\":[\"库存不足\",\"请稍后\"]}").sendToTarget();
        await(() -> "库存不足,请稍后".equals(prompt()));                 // 17: error list joined
        activity.mHandler.obtainMessage(17, 1, 0, "{\"data\":{\"data\":[{\"interval\":\"0-1000\",\"style_number\":\"JZ009\"}]},\"error\":false}").sendToTarget();
        await(() -> grid.getAdapter().getCount() == 1);               // 17 success: the detail rows
        // Code 17 with status 500 and an empty body ends in the no-content alert.
        activity.mHandler.obtainMessage(17, 500, 0, "").sendToTarget();
        await(() -> "未返回任何内容".equals(prompt()));

        // An amount of 0 is saved anyway and answered with the server's message as a toast.
        restock(0, "0");
        awaitToast("补货数量必须大于0");                                // saved with state false: the server's msg
        // login gone on the server side (401 → 3): the dialog clears the login and opens login
        SpCacheUtils.setAuthInfo(null);
        restock(0, "2");
        await(() -> "登录超时,请重新登录".equals(prompt()));
        // Confirming the timeout alert clears the SSO info, finishes the activity and opens
        // LoginActivity.
        ok();
        assertTrue(activity.isFinishing());
        assertEquals(null, SpCacheUtils.getSsoInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calendarIgnoresOtherMonthsKeepsPicksAcrossMonthsAndConfirmWithNoneDoesNothing() throws Exception {
        start("戒指", "week");
        await(() -> grid.getAdapter().getCount() == 5);
        pick(0, 1);
        activity.findViewById(R.id.btnTopOther).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendar = (CaldroidFragment) activity.getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        View root = calendar.getView();
        // the grid's last cell belongs to the next month: a tap there is ignored
        TextView last = (TextView) ((LinearLayout) ((LinearLayout) root).getChildAt(7)).getChildAt(6);
        last.performClick();
        // The tap selects nothing.
        assertTrue(((java.util.List<?>) calendar.getCaldroidData().get("selectedDates")).isEmpty());
        root.findViewById(R.id.calendar_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One row means the price filter still applies and no reload happened.
        assertEquals(1, grid.getAdapter().getCount());                // nothing reloaded, the filter stays

        activity.findViewById(R.id.btnTopOther).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The root is read again after the calendar is reopened.
        root = calendar.getView();
        root.findViewById(R.id.calendar_right_arrow).performClick();
        // After moving right, the calendar's year and month are those of the next month, so this
        // is its first day.
        DateTime first = new DateTime(calendar.getYear(), calendar.getMonth(), 1, 0, 0, 0, 0);
        root.findViewWithTag(first).performClick();                   // the 1st of next month, picked
        assertTrue(root.findViewWithTag(first).getBackground() != null);
        root.findViewById(R.id.calendar_left_arrow).performClick();   // shown in this month's grid, colour cleared
        // In the previous month's grid the same date shows no background, though it stays
        // selected.
        assertEquals(null, root.findViewWithTag(first).getBackground());
        root.findViewById(R.id.calendar_right_arrow).performClick();  // back in its month, highlighted again
        assertTrue(root.findViewWithTag(first).getBackground() != null);
        root.findViewById(R.id.calendar_confirm).performClick();
        // The reload for that day finds no sales, empties the grid and resets the price label.
        awaitToast("沒有数据");                                        // reloaded for that day: no sales
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("价格区间 ▼", spinner(0));
    }

    @Test
    public void shopRangeCheckRestoreDialogAndLogFile() throws Exception {
        ActivityController<ReplenishmentActivity> controller = start("戒指", "week");
        // A fix within 500 m of shop 12 keeps the activity open, and a fix at latitude 0 is
        // ignored.
        activity.onLocationChanged(fix(39.9090, 116.3975));           // inside 500 m of shop 12
        activity.onLocationChanged(fix(0, 121.0));                    // no fix
        assertFalse(activity.isFinishing());
        // A fix outside the range finishes the activity with the out-of-range toast.
        activity.onLocationChanged(fix(31.0, 121.0));
        assertTrue(activity.isFinishing());
        assertEquals("你已经超出门店设置的使用范围,应用自动退出", ShadowToast.getTextOfLatestToast());

        controller = start("戒指", "week");
        // Recreating the activity brings up the low-resources alert; confirming it sets the
        // activity-close flag and finishes.
        controller.recreate();
        activity = controller.get();
        await(() -> "硬件性能不足,请关闭部分应用,在重新登录".equals(prompt()));
        ok();
        assertTrue(CacheXmlUtil.getInstall().isActivityClose());
        assertTrue(activity.isFinishing());

        // Both calls write to today's file under managelog, named with the yyyy-MM-dd pattern; the
        // entries are JSON objects joined by "},{", each with the shop id "12".
        activity.writeLogFile("857");
        activity.writeLogFile("858");
        java.io.File log = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "managelog/"
                + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        String text = new String(java.nio.file.Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("{") && text.contains("\"menuId\":\"857\"") && text.contains("},{")
                && text.contains("\"menuId\":\"858\",\"shopId\":\"12\""));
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
}
