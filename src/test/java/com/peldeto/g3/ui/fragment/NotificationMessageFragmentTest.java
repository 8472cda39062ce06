/*
 * Robolectric tests of user 1001's message list, both in HomeMainActivity's messages tab and in
 * NotificationMessageActivity, run against a local BackendServer. setUp starts the server, then
 * caches a login for shop 12 with no titles through HomeMenuFragmentTest.login. The tests drive
 * paging with pull-up and pull-down drags, swipe-to-delete behind a confirm dialog, and the
 * marking of a tapped row as read. They also check the screen and extras that each event or push
 * type opens, and, with the server's push/list handler replaced, that messages missing their
 * target open nothing.
 */
package com.peldeto.g3.ui.fragment;

import static com.peldeto.g3.ui.fragment.HomeMenuFragmentTest.await;
import static com.peldeto.g3.ui.fragment.HomeMenuFragmentTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.NotificationMessageActivity;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.vo.PushMessageVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The messages (NotificationMessageFragment) of user 1001, in the home tab and in its own screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before login, so its address is published first.
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
        // Empty permissions and titles, since only the messages are used here.
        login("12", 0, "[]", "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String ids(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is cast to PushMessageVO; ids are joined in list order.
            sb.append(((PushMessageVO) list.getAdapter().getItem(i)).getId()).append(' ');
        }
        return sb.toString().trim();
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // All four events share the same down time and are spaced 10 ms apart, with one move at
        // the midpoint and one at the end.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        // Idling 1.1 s of clock lets timed work posted after the release, such as a refresh
        // finishing, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static Intent tap(ListView list, int position, Activity host) throws InterruptedException {
        // A fresh row view is built from the adapter, so the tap does not depend on the row being
        // on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent[] started = new Intent[1];
        // The opening may wait for a server reply, so this polls; storing the first intent found
        // stops further calls, since getNextStartedActivity removes what it returns.
        await(() -> started[0] != null || (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void answer(int button) {
        // button is one of DialogInterface's BUTTON_ constants.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void messagesTabPagesDeletesAndOpensAMessage() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Switches the home screen to the messages tab.
        home.findViewById(R.id.linearLayoutFind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.list);
        View refresh = home.findViewById(R.id.refresh_view);
        await(() -> list.getAdapter().getCount() == 10);
        // The first page holds the ten newest messages, 14 down to 5.
        assertEquals("14 13 12 11 10 9 8 7 6 5", ids(list));

        // load more from the held count, until an empty page turns pull-up off
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(refresh, 100, 300, 100, 100);
        // Ten rows plus a second page of four gives fourteen.
        await(() -> list.getAdapter().getCount() == 14);
        list.setSelection(13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(refresh, 100, 300, 100, 100); // start=14: an empty page
        // The loading dialog closing marks the empty page's request as done.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("14 13 12 11 10 9 8 7 6 5 4 3 2 1", ids(list));
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // This gesture is not followed by idling, so the list's translation can be read while the
        // finger is still down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertEquals(0f, list.getTranslationY(), 0f); // the empty page turned pull-up off
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        // pull to refresh: the first page again
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dragging downward from the top of the list pulls to refresh.
        drag(refresh, 100, 100, 100, 400);
        await(() -> list.getAdapter().getCount() == 10);

        // swipe the first row open, delete it: cancel keeps it, confirm deletes it on the server
        drag(list, 300, 20, 150, 22);
        View row = list.getChildAt(0);
        // The row is fully open when its horizontal scroll equals the width of the right-hand
        // view.
        assertEquals(((com.peldeto.g3.custom.view.MySwipeListView) list).getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.item_right).performClick();
        assertEquals("确定删除该消息？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        row.findViewById(R.id.item_right).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Nine rows remain once the server confirms the delete.
        await(() -> list.getAdapter().getCount() == 9);
        ((NotificationMessageFragment) home.getSupportFragmentManager().getFragments().get(1)).loadData(false);
        // loadData(false) reloads from the first page, so 14 is gone and 4 moves up into the ten
        // newest.
        await(() -> ids(list).equals("13 12 11 10 9 8 7 6 5 4"));

        // tap an unread row: read on the server, shown read, then its target (push type 16)
        Intent open = tap(list, 0, home);
        // The row's status becomes "1" once the server has marked it read.
        assertEquals("1", ((PushMessageVO) list.getAdapter().getItem(0)).getStatus());
        assertEquals(FragmentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1353, open.getIntExtra("action", 0));
        assertEquals("160", open.getStringExtra("bill_id"));
        assertEquals(true, open.getBooleanExtra("isFromNotice", false));
    }

    private static ListView messages(NotificationMessageActivity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        // Polls until the adapter holds the expected number of rows.
        await(() -> list.getAdapter().getCount() == count);
        return list;
    }

    private static String extras(Intent intent, String... keys) {
        StringBuilder sb = new StringBuilder().append(intent.getIntExtra("action", 0));
        for (String key : keys) {
            Object v = intent.getExtras().get(key);
            // App value objects are written as JSON so they compare as text; any other extra goes
            // through StringBuilder.append, and a missing key prints as "null".
            sb.append(' ').append(key).append('=').append(v instanceof java.io.Serializable && v.getClass().getName().startsWith("com.peldeto")
                    ? JsonUtils.toJson(v) : v);
        }
        return sb.toString();
    }

    @Test
    public void eachEventAndPushTypeOpensItsTarget() throws Exception {
        NotificationMessageActivity activity = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        // The first page of ten comes on opening, and loadData(true) adds the next page of four.
        messages(activity, 10);
        ((NotificationMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment)).loadData(true);
        ListView list = messages(activity, 14);
        // Each case is a position, the prefix the opened intent must produce, and the extra keys
        // to print; a prefix lets JSON objects carry further fields.
        String[][] cases = {
                {"0", "1383 fromMessage=true info={\"id\":210,\"title\":\"新品上市\",\"image\":\"ad/210.png\"", "fromMessage", "info"},
                {"2", "1350 id=502", "id"},           // push type 13, no booking: the goods id as text
                {"3", "1351 id=9001", "id"},          // push type 13, booked: the booking's id
                {"4", "1369 obj={\"id\":190}", "obj"}, // event 19, a read row
                {"5", "1369 obj={\"id\":180}", "obj"}, // event 18
                {"6", "1368 obj={\"id\":170}", "obj"}, // event 17
                {"7", "555 bill_id=101", "bill_id"},  // event 10
                {"8", "663 bill_id=91", "bill_id"},   // event 9
                {"9", "1288 bill_id=81 isSign=false", "bill_id", "isSign"},
                {"10", "1288 bill_id=71 isSign=true", "bill_id", "isSign"},
                {"11", "835 obj={\"bill_id\":\"301\",\"bill_no\":\"QT0301\"", "obj"},  // event 4: the other-allot list
                {"12", "567 closeActivity=true obj={\"bill_id\":\"88\",\"bill_no\":\"DB0088\"", "closeActivity", "obj"}, // event 2: the bill
                {"13", "768 userId=1003", "userId"}}; // event 0
        for (String[] c : cases) {
            int position = Integer.parseInt(c[0]);
            String got = extras(tap(list, position, activity), Arrays.copyOfRange(c, 2, c.length));
            assertTrue(got, got.startsWith(c[1]));
            // Each tap also leaves its row marked read.
            assertEquals("1", ((PushMessageVO) list.getAdapter().getItem(position)).getStatus());
        }
    }

    @Test
    public void messagesWithoutTheirIdOrBillOpenNothing() throws Exception {
        // Each row is title, push_type, data_id and params, each lacking the id or bill its type
        // needs.
        String[][] made = {{"event 7 without id", "0", "", "{\"event\":7,\"params\":{}}"},
                {"booking of goods 0", "13", "0", "{\"event\":13}"},
                {"shop cost without data id", "0", "", "{\"event\":17}"},
                {"unknown bill", "0", "", "{\"event\":2,\"params\":{\"bill_id\":\"99\"}}"}};
        // Replaces the push/list handler: only the request with start 0 gets these four rows, with
        // ids 51 to 54 and already read; any later page is empty.
        server.on("POST", "push/list", r -> {
            java.util.List<Map<String, Object>> page = new java.util.ArrayList<>();
            for (int i = 0; "0".equals(r.param("start")) && i < made.length; i++) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", String.valueOf(51 + i));
                m.put("title", made[i][0]);
                m.put("status", "1");
                m.put("push_type", made[i][1]);
                m.put("data_id", made[i][2]);
                m.put("params", made[i][3]);
                page.add(m);
            }
            return BackendServer.ok(page);
        });
        NotificationMessageActivity activity = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        ListView list = messages(activity, 4);
        for (int i = 0; i < 4; i++) {
            // Each tap is followed by idling, so any dialog or start it causes happens before the
            // next.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the unknown bill leads to a dialog, once the server has answered.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "调拨单不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // None of the four messages started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
