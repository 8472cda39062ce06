/*
 * Drives PushReceiver with the broadcasts the push SDK sends and checks what each becomes. The
 * outcomes are the overlay dialog, notification 1001 with its title, text and tap intent, the
 * cached client id, and calls to the message listeners. setUp swaps the static mListener of
 * HomeMainActivity and NotificationMessageActivity for one that appends the class name to
 * refreshed, so a test sees which listeners ran and in what order. setUp also allows overlays so
 * dialogs can show. login caches a real login from the backend, which switches the receiver into
 * its logged-in branches.
 */
package com.peldeto.g3.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.consumer.home.own.message.ConsumerMessageActivity;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.NotificationMessageActivity;
import com.peldeto.g3.vo.HomeAdvertisementVO;
import com.peldeto.g3.vo.ShopCostMainVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The push broadcasts become the overlay dialog, the notification and its tap target, and refresh the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder refreshed = new StringBuilder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        server.start();
        // mListener is static, so it is set through reflection; the lambda captures c, so each
        // class appends its own name.
        for (Class<?> c : new Class<?>[]{HomeMainActivity.class, NotificationMessageActivity.class}) {
            Field f = c.getDeclaredField("mListener");
            f.setAccessible(true);
            f.set(null, (HomeMainActivity.MessageListener) hasMsg -> refreshed.append(c.getSimpleName()).append(' '));
        }
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** 张三 logged in, cached the way the login caches it (titles and all) */
    private void login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "login/password").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"phone\":\"13800000001\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Only data.auth is cached, and that is what decides below whether the receiver treats the
        // user as logged in.
        SpCacheUtils.setAuthInfo(new Gson().fromJson(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next(), LoginData.class).getData().getAuth());
    }

    /** Sends the broadcast the push SDK sends for a message and returns notification 1001 (null if none). */
    private Notification push(String payload) {
        Bundle extras = new Bundle();
        // Action 10001 carries a message payload; 10002, used below, carries the client id.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes(StandardCharsets.UTF_8));
        extras.putString("taskid", "T1");
        extras.putString("messageid", "M1");
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class).putExtras(extras));
        // Idling runs the receiver's posted work before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into "null" instead of throwing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static Intent tap(Notification n) {
        // This is the intent saved in the notification's PendingIntent, the one a tap would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String target(Notification n) {
        Intent i = tap(n);
        // Gives the short class name plus the action extra (default 0), with "none" when the
        // intent names no component.
        return (i.getComponent() == null ? "none" : i.getComponent().getShortClassName()) + " " + i.getIntExtra("action", 0);
    }

    @Test
    public void messageShowsDialogAndNotificationOpeningTheEventScreen() throws Exception {
        login();
        // The msg items fill the event's template in order, and params.id becomes the object of
        // the screen the tap opens.
        Notification n = push("{\"event\":17,\"msg\":[\"总店\",\"房租\",\"3000\"],\"params\":{\"id\":170}}");

        assertTrue(ShadowLog.getLogsForTag("G3").toString().contains("push task:T1 message:M1 payload:{\"event\":17"));
        assertTrue(ShadowLog.getLogsForTag("PushManager").toString().contains("actionid=90001 true"));
        // A business event after login calls each listener once, home first.
        assertEquals("HomeMainActivity NotificationMessageActivity ", refreshed.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("门店费用审核", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals("来自总店 房租，共计¥3000元，请审核！", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        assertEquals("门店费用审核", text(n, Notification.EXTRA_TITLE));
        assertEquals("来自总店 房租，共计¥3000元，请审核！", text(n, Notification.EXTRA_TEXT));
        // Event 17 opens FragmentActivity with action 1368 and a ShopCostMainVO whose id is
        // params.id, 170.
        assertEquals(".ui.FragmentActivity 1368", target(n));
        assertEquals(170, ((ShopCostMainVO) tap(n).getSerializableExtra("obj")).getId());
        // The notification is posted on a channel that exists, which Android 8 and later require.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(n.getChannelId()));

        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", "cid-42");
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
        // The client id from action 10002 is kept in the g3_push preferences under cid.
        assertEquals("cid-42", app.getSharedPreferences("g3_push", Context.MODE_PRIVATE).getString("cid", null));
    }
    @Test
    public void titleAndTextByEventAndListenersOnlyForBusinessLogins() throws Exception {
        Notification n = push("{\"event\":13,\"msg\":[\"E501\",\"\"]}");  // not logged in
        assertEquals("展厅通知", text(n, Notification.EXTRA_TITLE));
        // An empty msg item leaves its {1.DATA} placeholder in the text.
        assertEquals("您的订单号E501，{1.DATA}展厅处理完毕!", text(n, Notification.EXTRA_TEXT));
        // When no one is logged in, the tap leads to the login screen with action 0 and no
        // listener runs.
        assertEquals(".module.common.login.LoginActivity 0", target(n));
        assertEquals("", refreshed.toString());

        login();
        n = push("{\"event\":1007,\"content\":\"订单已发货\",\"msg\":[\"x\"]}");
        assertEquals("订单通知", text(n, Notification.EXTRA_TITLE));
        assertEquals("订单已发货", text(n, Notification.EXTRA_TEXT));   // the server's text first
        assertEquals(ConsumerMessageActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals("", refreshed.toString());                        // consumer event

        n = push("{\"event\":9,\"msg\":[\"李四\",\"XS0091\",\"多余\"]}");
        // Msg items beyond the template's placeholders are dropped.
        assertEquals("李四申请将销售单XS0091执行消单处理。", text(n, Notification.EXTRA_TEXT));
        assertEquals(NotificationMessageActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals("HomeMainActivity NotificationMessageActivity ", refreshed.toString());

        // A payload that is not JSON still yields a notification with the generic title and a bare
        // tap intent, and it calls no listener.
        n = push("not json");
        assertEquals("通知", text(n, Notification.EXTRA_TITLE));
        assertEquals("none 0", target(n));
        assertEquals("HomeMainActivity NotificationMessageActivity ", refreshed.toString());
    }

    @Test
    public void tapTargetsOverlayPermissionAndEmptyBroadcast() throws Exception {
        login();
        Intent i = tap(push("{\"event\":7,\"params\":{\"id\":71}}"));
        // Events 7 and 8 both open the bill screen with action 1288 and the id as a string
        // bill_id; isSign is true for 7 and false for 8.
        assertEquals(FragmentActivity.class.getName() + " 1288 71 true", i.getComponent().getClassName() + " "
                + i.getIntExtra("action", 0) + " " + i.getStringExtra("bill_id") + " " + i.getBooleanExtra("isSign", false));
        i = tap(push("{\"event\":8,\"params\":{\"id\":81}}"));
        assertEquals("1288 81 false", i.getIntExtra("action", 0) + " " + i.getStringExtra("bill_id") + " " + i.getBooleanExtra("isSign", true));
        // Events 18 and 19 share action 1369, again with the id in a ShopCostMainVO.
        assertEquals(".ui.FragmentActivity 1369", target(push("{\"event\":18,\"params\":{\"id\":180}}")));
        Notification n = push("{\"event\":19,\"params\":{\"id\":190}}");
        assertEquals(".ui.FragmentActivity 1369", target(n));
        assertEquals(190, ((ShopCostMainVO) tap(n).getSerializableExtra("obj")).getId());
        assertEquals("none 0", target(push("{\"event\":17}")));             // no id: a bare intent
        // Event 21 opens an ad page with action 1383, sets fromMessage, and carries params in a
        // HomeAdvertisementVO.
        i = tap(push("{\"event\":21,\"msg\":[\"新品上市\"],\"params\":{\"id\":210,\"title\":\"新品上市\",\"url\":\"https://example.com/ad/210\"}}"));
        assertEquals(".ui.FragmentActivity 1383 true", i.getComponent().getShortClassName() + " " + i.getIntExtra("action", 0)
                + " " + i.getBooleanExtra("fromMessage", false));
        assertEquals("https://example.com/ad/210", ((HomeAdvertisementVO) i.getSerializableExtra("info")).getUrl());

        ShadowSettings.setCanDrawOverlays(false);
        // reset clears the dialogs of earlier pushes, so getLatestDialog reflects only this one.
        ShadowDialog.reset();
        assertEquals("签单申请", text(push("{\"event\":7}"), Notification.EXTRA_TITLE));
        assertNull(ShadowDialog.getLatestDialog());                    // no overlay permission: notification only

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // An intent with no extras must post nothing; cancelAll runs first so leftover
        // notifications do not count.
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
