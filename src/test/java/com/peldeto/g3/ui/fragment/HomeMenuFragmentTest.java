/*
 * Robolectric tests of the mine tab's menu grid, header texts, ranking, unread icon, buttons and
 * avatar cropping, run against a local BackendServer. Each test first calls login to cache a token
 * and an AuthInfoVO through SpCacheUtils, then builds HomeMainActivity, a FragmentActivity with
 * action 849, or a SubMenuActivity, and checks what they show and start. setUp resets ARouter's
 * static context and starts a fresh server per test; tearDown stops it. The static helpers are
 * package-visible, and login and await are also imported by NotificationMessageFragmentTest.
 */
package com.peldeto.g3.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;
import com.peldeto.g3.custom.view.MyTitleTextView;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.module.consumer.home.ConsumerHomeActivity;
import com.peldeto.g3.ui.CropActivity;
import com.peldeto.g3.ui.NotificationMessageActivity;
import com.yalantis.crop.UCrop;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.ui.SubMenuActivity;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.AuthorizeMenuVO;
import com.peldeto.g3.vo.AuthorizeTitleVO;
import com.peldeto.g3.vo.LoginSsoVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.BooleanSupplier;

/** The mine tab (HomeMenuFragment) in HomeMainActivity, on a cached business login. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuFragmentTest {
    /** Titles "id=title:menuId,menuId..." (a menu is named by its id). */
    static String titles(String... specs) {
        StringBuilder sb = new StringBuilder("[");
        for (String spec : specs) {
            // Splitting on either '=' or ':' gives id, title and comma-separated menu ids, so
            // titles("2=单品:20,146") yields
            // [{'id':'2','title':'单品','menus':[{'menuId':'20','menuName':'20'},{'menuId':'146','menuName':'146'}]}];
            // the single quotes only become valid JSON after login replaces them.
            String[] t = spec.split("[=:]");
            // A length above 1 means something follows the opening "[", so a comma is needed
            // before this title.
            sb.append(sb.length() > 1 ? "," : "").append("{'id':'").append(t[0]).append("','title':'").append(t[1]).append("','menus':[");
            // A '[' as the last character means this is the title's first menu, so no comma goes
            // before it.
            for (String m : t[2].split(",")) sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{'menuId':'" + m + "','menuName':'" + m + "'}");
            sb.append("]}");
        }
        return sb.append("]").toString();
    }

    /**
     * The grid expectations in the tests below depend on exactly these eight titles and their menu
     * ids.
     */
    static final String TITLES = titles("1=基础资料:100", "2=单品:20,146,21", "3=今日:181,30", "4=客商:40,41,42",
            "5=销售:50,51,52,198", "6=仓储:62", "9=设置中心:90", "15=租赁业务:150");
    /**
     * A new server is started in setUp for every test, so handlers registered in one test do not
     * reach the next.
     */
    private BackendServer server;

    /** Caches a business login the way LoginPresenter does (token + AuthInfoVO). */
    static void login(String shopId, int mode, String authorizes, String titles) {
        // The token alone is stored as SSO info; the user, company, shop, manager mode, permission
        // ids and titles all go into the AuthInfoVO.
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken("t1001");
        SpCacheUtils.setSsoInfo(sso);
        // The replace turns every apostrophe into a double quote, including any inside shopId,
        // authorizes or titles; mode is inserted unquoted as a JSON number and authorizes as raw
        // array text such as "[530,375]".
        SpCacheUtils.setAuthInfo(JsonUtils.fromJson(("{'user':{'id':'1001','user_name':'张三','user_sex':'0','user_avatar':'','job_id':'J01'},"
                + "'company_code':'C001','company_name':'金缘珠宝','shop_id':'" + shopId + "','shop_name':'金缘一店','manager_mode':" + mode + ","
                + "'authorizes':" + authorizes + ",'titles':" + titles + "}").replace('\'', '"'), AuthInfoVO.class));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, each time running the main looper's queued work and sleeping 10
        // ms, which gives work running off the main thread time to post its results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the condition never held within the attempts, this fails the test instead of letting
        // it hang.
        assertTrue(done.getAsBoolean());
    }

    static String names(GridView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            // Menus show their menuName, which titles() sets to the menu id, and any other adapter
            // item prints as "_", which is how the padding cells appear.
            sb.append(o instanceof AuthorizeTitleVO ? ((AuthorizeTitleVO) o).getTitle()
                    : o instanceof AuthorizeMenuVO ? ((AuthorizeMenuVO) o).getMenuName() : "_").append(' ');
        }
        return sb.toString().trim();
    }

    static Intent tap(GridView grid, int position, Activity activity) {
        View cell = grid.getChildAt(position);
        // When the cell is not laid out as a child, a view is built from the adapter so the click
        // still reaches the grid's item listener.
        grid.performItemClick(cell != null ? cell : grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, and it gives null when
        // nothing was started, which the tests use to assert that a tap opened nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Any view that is not a TextView is cast to MyTitleTextView, and its first two children
        // are read as TextViews and joined with no separator.
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : ((TextView) ((MyTitleTextView) v).getChildAt(0)).getText() + "" + ((TextView) ((MyTitleTextView) v).getChildAt(1)).getText();
    }

    static View overlay(Activity activity) {
        // The last view added to the window manager is taken as the newest window, so this must
        // run right after the tap that shows the overlay.
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1).findViewById(R.id.allView);
    }

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the Application of the sandbox's first test; its routes start from this test's one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The server's address is published in the g3.server property before any activity is built
        // in the test.
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabShowsTheMenusOpensThemAndSavesTheAvatar() throws Exception {
        // Shop 12 with manager mode 0 and permissions 530 and 375, over the shared eight titles.
        login("12", 0, "[530,375]", TITLES);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Switches HomeMainActivity to the mine tab before its grid is looked up.
        home.findViewById(R.id.linearLayoutVip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gridview);
        // titles only (10 menus > 8), title 6 (only hidden menus) and 9 dropped, padded to rows of three
        assertEquals("基础资料 单品 今日 客商 销售 租赁业务", names(grid));
        assertEquals("张三 金缘珠宝 金缘一店-C001", text(home, R.id.tvName) + " " + text(home, R.id.tvCompanyName) + " " + text(home, R.id.tvShopName));
        // base data, then today's ranking of shop 12 (1500 + 380.5 = second of three, beat 50%)
        await(() -> text(home, R.id.tvRanking).equals("今日全网排名第2位"));
        assertEquals("1881元 击败了50%销售精英", text(home, R.id.tvMoney) + " " + text(home, R.id.tvBeat));
        // the unread icon follows the home screen's unread check (10 unread)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        // Comparing constant states identifies which drawable the notice button currently uses.
        await(() -> home.findViewById(R.id.btnNotice).getBackground().getConstantState()
                == home.getDrawable(R.drawable.main_top_xx_has).getConstantState());

        // The menu button switches the grid from titles to individual menus: eleven cells padded
        // with one "_" to twelve, four full rows of three.
        home.findViewById(R.id.menuBtn).performClick();
        assertEquals("基础资料 20 21 181 30 40 41 50 51 52 150 _", names(grid));
        // Position 5 is menu 40, which opens FragmentActivity with the menu id as its int action
        // extra.
        Intent open = tap(grid, 5, home);
        assertEquals(FragmentActivity.class.getName() + " 40", open.getComponent().getClassName() + " " + open.getIntExtra("action", 0));
        // menu 181: data correction on the server, its prompt
        assertEquals(null, tap(grid, 3, home));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "已校正3项数据".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        // A second click switches back to titles, where cell 0 opens action 579 and cell 1, title
        // 2, opens SubMenuActivity with the title's id and name as string extras.
        home.findViewById(R.id.menuBtn).performClick();
        assertEquals(579, tap(grid, 0, home).getIntExtra("action", 0));
        Intent sub = tap(grid, 1, home);
        assertEquals(SubMenuActivity.class.getName() + " 2 单品",
                sub.getComponent().getClassName() + " " + sub.getStringExtra("menuId") + " " + sub.getStringExtra("menuName"));

        // avatar: overlay, camera through the permission check, crop, upload, reply's avatar shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.photoView).performClick();
        View overlay = overlay(home);
        // The camera choice starts CropActivity for a result with ACTION set to CAMERA.
        overlay.findViewById(R.id.tvPhotograph).performClick();
        Intent toCrop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("CAMERA", toCrop.getStringExtra("ACTION"));
        // Robolectric does not launch the started activity, so CropActivity is built here from the
        // captured intent.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        Intent camera = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff3366cc);
        // Returns an 80×60 bitmap in the "data" extra, as the capture intent replies, to stand for
        // the photo taken.
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // The crop's result code and intent are forwarded by hand to the home screen, which then
        // uploads the image.
        shadowOf(home).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The avatar path cached on the user only changes after the upload reply, hence the
        // polling.
        await(() -> "avatar/1001_0.png".equals(SpCacheUtils.getAuthInfo().getUser().getUser_avatar()));
    }

    private static FragmentActivity host849() {
        // Action 849 hosts the mine grid on its own, with no home tabs around it.
        return Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("action", 849)).setup().get();
    }

    private static GridView subMenu(String titleId) {
        // Only menuId is passed, so the built screen has no menuName extra.
        return Robolectric.buildActivity(SubMenuActivity.class, new Intent().putExtra("menuId", titleId)).setup().get().findViewById(R.id.gridview);
    }

    @Test
    public void menusAreFilteredByShopManagerModeAndPermissionAndRebuiltOnLogin() throws Exception {
        // Shop 1, manager mode 0 and no permissions.
        login("1", 0, "[]", titles("1=基础资料:100", "2=单品:20,164,165,156,201", "3=今日:116,180", "5=销售:50,198",
                "13=微信:130", "4=客商:40,41", "6=仓储:61"));
        FragmentActivity activity = host849();
        GridView grid = activity.findViewById(R.id.gridview);
        // shop 1: 164, 156, 198 and title 13 shown, 165 and 201 hidden; mode 0 hides 116, no 458 hides 180;
        // menu 198 follows its title 5
        assertEquals("基础资料 单品 销售 198 微信 客商 仓储 _ _", names(grid));
        // view2 is hidden for this login.
        assertEquals(View.GONE, activity.findViewById(R.id.view2).getVisibility());
        activity.findViewById(R.id.menuBtn).performClick();
        assertEquals("基础资料 20 164 156 50 198 130 40 41 61 _ _", names(grid));

        // a new login (shop 12, manager mode 1, permission 458): 8 or fewer menus give basic data plus menus
        login("12", 1, "[458]", titles("1=基础资料:100", "2=单品:20,164,165,156,201", "3=今日:116,180", "5=销售:198", "13=微信:130"));
        // The LOGIN broadcast makes the grid rebuild from the newly cached login; idling delivers
        // it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("LOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        // Six cells fill two rows exactly, so no "_" padding appears.
        assertEquals("基础资料 20 165 201 116 180", names(grid));
        // With eight or fewer menus there is no title/menu switch, so the menu button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.menuBtn).getVisibility());

        // SubMenuActivity lists what the grid of the current login shows under the title
        assertEquals("116 180 _", names(subMenu("3")));
        // A login whose only title is 3 gives a single menu, 30, padded to a row of three.
        login("12", 0, "[]", titles("3=今日:116,180,30"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("LOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30 _ _", names(grid));   // no title 1: no basic-data cell of the last login
        assertEquals("30 _ _", names(subMenu("3")));
    }

    @Test
    public void buttonsOpenTheirScreensAndCropResultsAreHandled() throws Exception {
        // Permission 530 only, over the shared titles.
        login("12", 0, "[530]", TITLES);
        // Registers the lease route to a plain Activity, so ARouter navigation from the grid ends
        // in a started activity the test can read.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/module/business/home/own/lease",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/module/business/home/own/lease", "module", -1, Integer.MIN_VALUE)));
        FragmentActivity activity = host849();
        GridView grid = activity.findViewById(R.id.gridview);
        // In titles mode, cell 5 is the lease title and cell 4 is the sales title.
        assertEquals(Activity.class.getName(), tap(grid, 5, activity).getComponent().getClassName());
        assertEquals(SubMenuActivity.class.getName(), tap(grid, 4, activity).getComponent().getClassName());
        assertEquals(null, tap(grid, 4, activity)); // a second tap within 3 s
        activity.findViewById(R.id.view2).performClick();
        // The view2 button opens action 1370.
        assertEquals(1370, shadowOf(activity).getNextStartedActivity().getIntExtra("action", 0));
        activity.findViewById(R.id.setting).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName() + " 769", setting.getComponent().getClassName() + " " + setting.getIntExtra("action", 0));
        activity.findViewById(R.id.layoutNotice).performClick();
        assertEquals(NotificationMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layoutBrandsAccession).performClick();
        assertEquals(ConsumerHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.onlineCustomerView).performClick();
        // The online customer button shows a dialog instead of starting a screen.
        assertEquals("online", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the shown menus of title 2 in SubMenuActivity, opened like the grid's
        SubMenuActivity sub = Robolectric.buildActivity(SubMenuActivity.class,
                new Intent().putExtra("menuId", "2").putExtra("menuName", "单品")).setup().get();
        GridView subGrid = sub.findViewById(R.id.gridview);
        // Title 2 holds 20, 146 and 21, but 146 is hidden for this login, leaving two menus and
        // one pad.
        assertEquals("20 21 _", names(subGrid));
        assertEquals(21, tap(subGrid, 1, sub).getIntExtra("action", 0));

        // crop results: error, cancelled (the overlay comes back), no output
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.photoView).performClick();
        View overlay = overlay(activity);
        overlay.findViewById(R.id.tvLocalSelection).performClick();
        Intent toCrop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("GALLERY", toCrop.getStringExtra("ACTION"));
        // Picking a source removes the overlay from its window while the crop runs.
        assertEquals(null, overlay.getParent());
        // An error result carries its Throwable in UCrop.EXTRA_ERROR, and the toast shows that
        // Throwable's message.
        shadowOf(activity).receiveResult(toCrop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("坏图")));
        assertEquals("坏图", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.photoView).performClick();
        // The same overlay view is shown again by photoView, so its buttons are reused here.
        overlay.findViewById(R.id.tvPhotograph).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        // A cancelled crop puts the overlay back on screen.
        assertTrue(overlay.getParent() != null);
        overlay.findViewById(R.id.tvPhotograph).performClick();
        // RESULT_OK with no output data in the intent ends in a toast rather than an upload.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("无法剪切选择图片", ShadowToast.getTextOfLatestToast());
    }
}
