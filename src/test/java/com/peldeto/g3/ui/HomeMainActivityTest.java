/*
 * Runs the home activity under Robolectric against a BackendServer, with a login written straight
 * into SpCacheUtils. setUp wraps the backend's two upload routes so every request is recorded in
 * uploads, and resets two static flags of HomeMainActivity, which would otherwise carry over
 * between tests. Tests tap tabs, send local broadcasts, call the activity's push listener and
 * deliver activity results. They then advance the main looper with await or settle until badges,
 * fragments or uploads show the outcome. tearDown finishes and destroys the activity before it
 * stops the server.
 */
package com.peldeto.g3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.ui.fragment.HomeMenuFragment;
import com.peldeto.g3.ui.fragment.HomeRetailGoodsFragment;
import com.peldeto.g3.ui.fragment.NotificationMessageFragment;
import com.peldeto.g3.utils.DateUtils;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.PickingUtil;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.LoginSsoVo;
import com.peldeto.g3.yx.YxHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The business home, its tabs, login check, badges, broadcasts, scan, keyboard, push listener and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {
    private BackendServer server;
    /**
     * Kept so tests can move the activity through pause, stop, restart and resume.
     */
    private ActivityController<HomeMainActivity> controller;
    private HomeMainActivity activity;
    /** paths the backend served for the log upload, with the uploaded file's name and text */
    private final List<String> uploads = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
        // the backend keeps what it receives to itself: wrap its two upload routes to see the requests
        Field f = BackendServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        // The private route map is read by reflection; its keys are the method and path joined by
        // a space, such as "POST user/upload/log".
        Map<String, BackendServer.Route> routes = (Map<String, BackendServer.Route>) f.get(server);
        for (String path : new String[]{"user/upload/token", "user/upload/log"}) {
            // The real route is fetched before the wrapper is registered, so the wrapper can still
            // hand each request to it.
            BackendServer.Route real = routes.get("POST " + path);
            server.on("POST", path, r -> {
                // The real handler answers first, and its result is passed back unchanged.
                Object res = real.handle(r);
                StringBuilder files = new StringBuilder();
                // File parts are named files0, files1 and so on, and the loop stops at the first
                // missing index; each part adds its file name and its text.
                for (int i = 0; r.file("files" + i) != null; i++) {
                    files.append(' ').append(r.fileName("files" + i)).append(' ').append(new String(r.file("files" + i), "UTF-8"));
                }
                // An entry is the path, then the files, then " refused" when the handler answered
                // with a Reply; with no files an entry is just the path, as in
                // "user/upload/token".
                uploads.add(path + files + (res instanceof BackendServer.Reply ? " refused" : ""));
                return res;
            });
        }
        // Static fields live as long as the test JVM, so each test sets both to false before its
        // activity starts.
        HomeMainActivity.flushRetail = false;
        HomeMainActivity.needUpdateLook = false;
    }

    @After
    public void tearDown() {
        // closed, so the permission aspect no longer takes it for the current screen in later tests
        activity.finish();
        // The controller takes the activity through pause, stop and destroy so it does not stay
        // alive for the next test.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** caches user 1001 of shop 12 the way the login presenter does */
    private static void login() {
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken("t1001");
        SpCacheUtils.setSsoInfo(sso);
        // User 1001 of shop 12 in company and shop names, together with SSO token "t1001".
        SpCacheUtils.setAuthInfo(JsonUtils.fromJson("{\"user\":{\"id\":\"1001\",\"user_name\":\"张三\"},\"company_name\":\"金缘珠宝\",\"shop_id\":\"12\",\"shop_name\":\"金缘一店\"}", AuthInfoVO.class));
    }

    private void start() {
        // Started with the launcher intent and no extras.
        controller = Robolectric.buildActivity(HomeMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        activity = controller.get();
    }

    /**
     * Each of up to 500 rounds sleeps 10 ms and moves the looper clock 100 ms ahead, so work
     * delayed by 1200 ms is due after about 12 rounds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** a second of replies and delayed work */
    private static void settle() throws InterruptedException {
        // About one second of real time and five seconds of looper time, with no condition to end
        // early.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private TextView tv(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so fragment transactions and posted work finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first fragment of the class decides the answer; false when none has been added.
     */
    private boolean shown(Class<?> cls) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return !f.isHidden();
        }
        return false;
    }

    private static void log(String name) throws Exception {
        // Each file is named after the given name, ends in ".txt" and holds one JSON object with
        // that name as "menuId".
        try (FileWriter w = new FileWriter(new File(PickingUtil.getInstall().getManageLogPath(), name + ".txt"))) {
            w.write("{\"menuId\":\"" + name + "\"}");
        }
    }

    private void broadcast(String action) {
        // Goes through LocalBroadcastManager, so only receivers registered with it see the action.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
    }

    @Test
    public void businessHomeRunsItsTabsBadgesUploadScanAndKeyboard() throws Exception {
        login();
        log("2024-05-01");
        log("2024-05-02");
        // Two past days' logs and today's exist before start; only the past ones may be uploaded
        // later.
        log(DateUtils.getCurrentSimpleDate());
        start();
        assertTrue(shown(YxHomeFragment.class));
        // The home tab's label is highlighted on start and the status bar is transparent.
        assertEquals(Color.parseColor("#b58c20"), tv(R.id.tvHome).getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // badges from the server after 1200 ms: 3 goods in the cart, 10 unread messages
        await(() -> tv(R.id.tvNotifyNum).getVisibility() == View.VISIBLE);
        assertEquals("3", tv(R.id.tvShopCart).getText().toString());
        assertEquals("10", tv(R.id.tvNotifyNum).getText().toString());
        // The cart count changing from 0 to 3 sets this flag for the next retail visit.
        assertTrue(HomeMainActivity.flushRetail);

        // retail tab; its keyboard input goes to the list
        tap(R.id.linearLayoutCar);
        // Switching to retail hides the home fragment instead of leaving both shown, and the
        // status bar turns dark.
        assertTrue(shown(HomeRetailGoodsFragment.class));
        assertFalse(shown(YxHomeFragment.class));
        assertEquals(0xFF444443, activity.getWindow().getStatusBarColor());
        tap(R.id.btnInputCode);
        ViewGroup keyboard = activity.findViewById(R.id.layoutKeyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // The voice key shows a toast and takes no input.
        clickKey(keyboard, "语音");
        assertEquals("暂不支持语音输入", ShadowToast.getTextOfLatestToast());
        // Keys 7 and 0 then the confirm key close the keyboard and put "70" at the top of the
        // goods list.
        for (String key : new String[]{"7", "0", "确定"}) clickKey(keyboard, key);
        assertEquals(View.GONE, keyboard.getVisibility());
        assertEquals("70", ((ListView) activity.findViewById(R.id.listGoods)).getAdapter().getItem(0));

        // messages tab hides the unread badge; a push brings it back
        tap(R.id.linearLayoutFind);
        assertTrue(shown(NotificationMessageFragment.class));
        // Opening the messages tab hides the unread badge.
        assertEquals(View.GONE, tv(R.id.tvNotifyNum).getVisibility());
        // The static listener is the push path; a message for this user shows the badge again.
        HomeMainActivity.getListener().onReceiveMessage(true);
        await(() -> tv(R.id.tvNotifyNum).getVisibility() == View.VISIBLE);
        tap(R.id.linearLayoutVip);
        assertTrue(shown(HomeMenuFragment.class));

        // "LOGIN" uploads the older logs only: a token, then the multipart post with them
        broadcast("LOGIN");
        // Two entries are expected: the token request first, then the log post.
        await(() -> uploads.size() == 2);
        assertTrue(uploads.get(1).startsWith("user/upload/log ") && !uploads.get(1).endsWith(" refused"));
        assertTrue(uploads.get(1).contains(" 2024-05-01.txt {\"menuId\":\"2024-05-01\"}"));
        assertTrue(uploads.get(1).contains(" 2024-05-02.txt {\"menuId\":\"2024-05-02\"}"));
        // Today's file must be missing from the post.
        assertFalse(uploads.get(1).contains(DateUtils.getCurrentSimpleDate()));

        // scan with camera and storage granted opens the scan screen
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions already granted, tapping scan opens the scan screen with action
        // 1388 and no permission request.
        tap(R.id.linearLayoutZxing);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1388, scan.getIntExtra("action", 0));

        // Back sends the task to the background instead of finishing the activity.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutLoginTabsOpenLoginForResultAndItsResultShowsHome() throws Exception {
        start();
        // Without a login the first start asks for the login screen for a result, with
        // alreadyInHome set.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(HomeMainActivity.REQUEST_CODE_LOGIN, open.requestCode);
        assertTrue(open.intent.getBooleanExtra("alreadyInHome", false));
        // Every tab tap asks for the login again, and no fragment is added.
        tap(R.id.linearLayoutCar);
        assertEquals(HomeMainActivity.REQUEST_CODE_LOGIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // After a second of replies the cart badge is still hidden, so no badge work runs without
        // a login.
        settle();
        assertEquals(View.GONE, tv(R.id.tvShopCart).getVisibility());

        // the login screen caches the login and answers RESULT_OK
        login();
        // The activity is paused and stopped before the result and restarted afterwards, as when
        // it returns from another screen.
        controller.pause().stop();
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        assertTrue(shown(YxHomeFragment.class));
        await(() -> tv(R.id.tvShopCart).getVisibility() == View.VISIBLE && tv(R.id.tvNotifyNum).getVisibility() == View.VISIBLE);
        assertEquals("10", tv(R.id.tvNotifyNum).getText().toString());

        // logged out on the mine tab: back to the login check, badges hidden
        tap(R.id.linearLayoutVip);
        // Clearing the login while the mine tab is shown must, on the next resume, ask for the
        // login and hide both badges.
        SpCacheUtils.setAuthInfo(null);
        controller.pause().resume();
        assertEquals(HomeMainActivity.REQUEST_CODE_LOGIN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(View.GONE, tv(R.id.tvShopCart).getVisibility());
        assertEquals(View.GONE, tv(R.id.tvNotifyNum).getVisibility());
        // leaving the login screen does not open it again
        controller.pause().resume();
        // The previous request was already taken from the shadow, so null means this resume
        // started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void scanRunsOnlyWhenCameraAndStorageAreGranted() {
        login();
        start();
        tap(R.id.linearLayoutZxing);
        // Granting camera but refusing storage must not open the scan screen.
        assertFalse(answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED));
        tap(R.id.linearLayoutZxing);
        assertTrue(answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED));
        // The scan leaves the selected tab at 0 and the home fragment shown.
        assertEquals(0, activity.pager);
        assertTrue(shown(YxHomeFragment.class));
    }

    @Test
    public void badgesFollowTheServerAndACountChangeRefreshesRetail() throws Exception {
        login();
        start();
        await(() -> tv(R.id.tvNotifyNum).getVisibility() == View.VISIBLE);
        tap(R.id.linearLayoutCar);
        // A scanned code adds one goods row to the retail list.
        activity.onScan("A1");
        ListView goods = activity.findViewById(R.id.listGoods);
        assertEquals(1, goods.getAdapter().getCount());
        // the changed count (0 -> 3) makes the next retail visit start a new list, once
        tap(R.id.linearLayoutHome);
        tap(R.id.linearLayoutCar);
        // The list is emptied on this visit and the flag is cleared, so only one visit starts
        // over.
        assertEquals(0, goods.getAdapter().getCount());
        assertFalse(HomeMainActivity.flushRetail);

        // user 1002: no unread message, empty cart; on the retail tab a resume checks messages only
        SpCacheUtils.setAuthInfo(JsonUtils.fromJson("{\"user\":{\"id\":\"1002\"},\"shop_id\":\"13\"}", AuthInfoVO.class));
        // This user has no unread message and an empty cart; resuming on the retail tab updates
        // the messages badge but leaves the cart badge as it was.
        controller.pause().resume();
        await(() -> tv(R.id.tvNotifyNum).getVisibility() == View.GONE);
        settle();
        assertEquals(View.VISIBLE, tv(R.id.tvShopCart).getVisibility());
        tap(R.id.linearLayoutHome);
        // Back on the home tab, a resume refreshes the cart badge as well, which hides it.
        controller.pause().resume();
        await(() -> tv(R.id.tvShopCart).getVisibility() == View.GONE);
        assertFalse(HomeMainActivity.flushRetail);
    }

    @Test
    public void onlyLoginUploadsAndNotTodaysLog() throws Exception {
        login();
        log(DateUtils.getCurrentSimpleDate());
        start();
        // CartTabBarDoClick uploads nothing; LOGIN asks for a token, and with only today's file
        // present no log post follows.
        broadcast("CartTabBarDoClick");
        broadcast("LOGIN");
        settle();
        assertEquals("[user/upload/token]", uploads.toString());
    }

    /** answers the system's permission screen for camera and storage; true when the scan screen then opens */
    private boolean answerPermissions(int... grants) {
        // Takes the permission request the activity started, checks it asks for camera then
        // storage in that order, answers with the grants in the same order, and reports whether
        // the scan screen then opens.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA + " " + Manifest.permission.WRITE_EXTERNAL_STORAGE, String.join(" ", names));
        // The reply copies the requested names and adds one result per name, as the system's
        // permission screen answers.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        return scanStarted();
    }

    private boolean scanStarted() {
        // Takes every started intent until none remain, and returns true at the first
        // FragmentActivity intent with action 1388.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && FragmentActivity.class.getName().equals(i.getComponent().getClassName())
                    && i.getIntExtra("action", 0) == 1388) return true;
        }
        return false;
    }

    /**
     * Walks the whole tree and clicks every Button whose text equals the key, not only the first.
     */
    private static void clickKey(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup) clickKey((ViewGroup) v, key);
            else if (v instanceof android.widget.Button && key.equals(((TextView) v).getText().toString())) v.performClick();
        }
    }
}
