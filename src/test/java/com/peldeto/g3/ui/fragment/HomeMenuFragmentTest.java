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
import com.peldeto.g3.vo.BaseVO;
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

/** Job 3: the mine tab (HomeMenuFragment) in HomeMainActivity, on a cached business login. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuFragmentTest {
    static final String TITLES = "[{'id':'1','title':'基础资料','menus':[{'menuId':'100','menuName':'商品资料'}]},"
            + "{'id':'2','title':'单品','menus':[{'menuId':'20','menuName':'单品查询'},{'menuId':'146','menuName':'首页调配单'},{'menuId':'21','menuName':'单品盘点'}]},"
            + "{'id':'3','title':'今日','menus':[{'menuId':'181','menuName':'数据校正'},{'menuId':'30','menuName':'今日销售'}]},"
            + "{'id':'4','title':'客商','menus':[{'menuId':'40','menuName':'客户'},{'menuId':'41','menuName':'供应商'},{'menuId':'42','menuName':'提成查询'}]},"
            + "{'id':'5','title':'销售','menus':[{'menuId':'50','menuName':'销售开单'},{'menuId':'51','menuName':'销售查询'},{'menuId':'52','menuName':'退货'},{'menuId':'198','menuName':'班组业绩'}]},"
            + "{'id':'6','title':'仓储','menus':[{'menuId':'62','menuName':'重量设置'}]},"
            + "{'id':'9','title':'设置中心','menus':[{'menuId':'90','menuName':'系统设置'}]},"
            + "{'id':'15','title':'租赁业务','menus':[{'menuId':'150','menuName':'租赁'}]}]";
    private BackendServer server;

    /** Caches a business login the way LoginPresenter does (token + AuthInfoVO). */
    static void login(String shopId, int mode, String authorizes, String titles) {
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken("t1001");
        SpCacheUtils.setSsoInfo(sso);
        SpCacheUtils.setAuthInfo(JsonUtils.fromJson(("{'user':{'id':'1001','user_name':'张三','user_sex':'0','user_avatar':'','job_id':'J01'},"
                + "'company_code':'C001','company_name':'金缘珠宝','shop_id':'" + shopId + "','shop_name':'金缘一店','manager_mode':" + mode + ","
                + "'authorizes':" + authorizes + ",'titles':" + titles + "}").replace('\'', '"'), AuthInfoVO.class));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static String names(GridView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            sb.append(o instanceof AuthorizeTitleVO ? ((AuthorizeTitleVO) o).getTitle()
                    : o instanceof AuthorizeMenuVO ? ((AuthorizeMenuVO) o).getMenuName() : "_").append(' ');
        }
        return sb.toString().trim();
    }

    static Intent tap(GridView grid, int position, Activity activity) {
        View cell = grid.getChildAt(position);
        grid.performItemClick(cell != null ? cell : grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static View overlay(Activity activity) {
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1).findViewById(R.id.allView);
    }

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the Application of the sandbox's first test; its routes start from this test's one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        server = new BackendServer();
        System.setProperty("g3.server", server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabShowsTheMenusOpensThemAndSavesTheAvatar() throws Exception {
        login("12", 0, "[530,375]", TITLES);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.findViewById(R.id.linearLayoutVip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gridview);
        // titles only (10 menus > 8), title 6 (only hidden menus) and 9 dropped, padded to rows of three
        assertEquals("基础资料 单品 今日 客商 销售 租赁业务", names(grid));
        assertEquals("张三", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals("金缘珠宝", ((TextView) home.findViewById(R.id.tvCompanyName)).getText().toString());
        // base data, then today's ranking of shop 12 (1500 + 380.5 = second of three, beat 50%)
        MyTitleTextView money = home.findViewById(R.id.tvMoney);
        await(() -> ((TextView) home.findViewById(R.id.tvRanking)).getText().toString().equals("今日全网排名第2位"));
        assertEquals("1881", ((TextView) money.getChildAt(0)).getText().toString());
        MyTitleTextView shop = home.findViewById(R.id.tvShopName);
        assertEquals("金缘一店-C001", ((TextView) shop.getChildAt(0)).getText() + "" + ((TextView) shop.getChildAt(1)).getText());
        assertEquals("击败了50%销售精英", ((TextView) home.findViewById(R.id.tvBeat)).getText().toString());
        // the unread icon follows the home screen's unread check (10 unread)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        await(() -> home.findViewById(R.id.btnNotice).getBackground().getConstantState()
                == home.getDrawable(R.drawable.main_top_xx_has).getConstantState());

        home.findViewById(R.id.menuBtn).performClick();
        assertEquals("基础资料 单品查询 单品盘点 数据校正 今日销售 客户 供应商 销售开单 销售查询 退货 租赁 _", names(grid));
        Intent open = tap(grid, 5, home);
        assertEquals(FragmentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(40, open.getIntExtra("action", 0));
        // menu 181: data correction on the server, its prompt
        assertEquals(null, tap(grid, 3, home));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "已校正3项数据".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        home.findViewById(R.id.menuBtn).performClick();
        assertEquals(579, tap(grid, 0, home).getIntExtra("action", 0));
        Intent sub = tap(grid, 1, home);
        assertEquals(SubMenuActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("2", sub.getStringExtra("menuId"));
        assertEquals("单品", sub.getStringExtra("menuName"));

        // avatar: overlay, camera through the permission check, crop, upload, reply's avatar shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.photoView).performClick();
        View overlay = overlay(home);
        overlay.findViewById(R.id.tvPhotograph).performClick();
        Intent toCrop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("CAMERA", toCrop.getStringExtra("ACTION"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        Intent camera = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff3366cc);
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        shadowOf(home).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        await(() -> "avatar/1001_0.png".equals(SpCacheUtils.getAuthInfo().getUser().getUser_avatar()));
    }

    private static FragmentActivity host849() {
        return Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("action", 849)).setup().get();
    }

    @Test
    public void menusAreFilteredByShopManagerModeAndPermissionAndRebuiltOnLogin() throws Exception {
        login("1", 0, "[]", ("[{'id':'1','title':'基础资料','menus':[{'menuId':'100','menuName':'商品资料'}]},"
                + "{'id':'2','title':'单品','menus':[{'menuId':'20','menuName':'单品查询'},{'menuId':'164','menuName':'甲'},{'menuId':'165','menuName':'乙'},{'menuId':'156','menuName':'丙'},{'menuId':'201','menuName':'丁'}]},"
                + "{'id':'3','title':'今日','menus':[{'menuId':'116','menuName':'权限'},{'menuId':'180','menuName':'吊牌'}]},"
                + "{'id':'5','title':'销售','menus':[{'menuId':'50','menuName':'销售开单'},{'menuId':'198','menuName':'班组业绩'}]},"
                + "{'id':'13','title':'微信','menus':[{'menuId':'130','menuName':'微信销售'}]},"
                + "{'id':'4','title':'客商','menus':[{'menuId':'40','menuName':'客户'},{'menuId':'41','menuName':'供应商'}]},"
                + "{'id':'6','title':'仓储','menus':[{'menuId':'61','menuName':'入库'}]}]"));
        FragmentActivity activity = host849();
        GridView grid = activity.findViewById(R.id.gridview);
        // shop 1: 164, 156, 198 and title 13 shown, 165 and 201 hidden; mode 0 hides 116, no 458 hides 180;
        // menu 198 follows its title 5
        assertEquals("基础资料 单品 销售 班组业绩 微信 客商 仓储 _ _", names(grid));
        assertEquals(View.GONE, activity.findViewById(R.id.view2).getVisibility());
        activity.findViewById(R.id.menuBtn).performClick();
        assertEquals("基础资料 单品查询 甲 丙 销售开单 班组业绩 微信销售 客户 供应商 入库 _ _", names(grid));

        // a new login (shop 12, manager mode 1, permission 458): 8 or fewer menus give basic data plus menus
        login("12", 1, "[458]", ("[{'id':'1','title':'基础资料','menus':[{'menuId':'100','menuName':'商品资料'}]},"
                + "{'id':'2','title':'单品','menus':[{'menuId':'20','menuName':'单品查询'},{'menuId':'164','menuName':'甲'},{'menuId':'165','menuName':'乙'},{'menuId':'156','menuName':'丙'},{'menuId':'201','menuName':'丁'}]},"
                + "{'id':'3','title':'今日','menus':[{'menuId':'116','menuName':'权限'},{'menuId':'180','menuName':'吊牌'}]},"
                + "{'id':'5','title':'销售','menus':[{'menuId':'198','menuName':'班组业绩'}]},"
                + "{'id':'13','title':'微信','menus':[{'menuId':'130','menuName':'微信销售'}]}]"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("LOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("基础资料 单品查询 乙 丁 权限 吊牌", names(grid));
        assertEquals(View.GONE, activity.findViewById(R.id.menuBtn).getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreensAndCropResultsAreHandled() throws Exception {
        login("12", 0, "[530]", TITLES);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/module/business/home/own/lease",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/module/business/home/own/lease", "module", -1, Integer.MIN_VALUE)));
        FragmentActivity activity = host849();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(Activity.class.getName(), tap(grid, 5, activity).getComponent().getClassName());
        assertEquals(SubMenuActivity.class.getName(), tap(grid, 4, activity).getComponent().getClassName());
        assertEquals(null, tap(grid, 4, activity)); // a second tap within 3 s
        activity.findViewById(R.id.view2).performClick();
        assertEquals(1370, shadowOf(activity).getNextStartedActivity().getIntExtra("action", 0));
        activity.findViewById(R.id.setting).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(769, setting.getIntExtra("action", 0));
        activity.findViewById(R.id.layoutNotice).performClick();
        assertEquals(NotificationMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layoutBrandsAccession).performClick();
        assertEquals(ConsumerHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.onlineCustomerView).performClick();
        assertEquals("online", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the shown menus of title 2 in SubMenuActivity, opened like the grid's
        SubMenuActivity sub = Robolectric.buildActivity(SubMenuActivity.class,
                new Intent().putExtra("menuId", "2").putExtra("menuName", "单品")).setup().get();
        GridView subGrid = sub.findViewById(R.id.gridview);
        assertEquals("单品查询 单品盘点 _", names(subGrid));
        assertEquals(21, tap(subGrid, 1, sub).getIntExtra("action", 0));

        // crop results: error, cancelled (the overlay comes back), no output
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.photoView).performClick();
        View overlay = overlay(activity);
        overlay.findViewById(R.id.tvLocalSelection).performClick();
        Intent toCrop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("GALLERY", toCrop.getStringExtra("ACTION"));
        assertEquals(null, overlay.getParent());
        shadowOf(activity).receiveResult(toCrop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("坏图")));
        assertEquals("坏图", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.photoView).performClick();
        overlay.findViewById(R.id.tvPhotograph).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(overlay.getParent() != null);
        overlay.findViewById(R.id.tvPhotograph).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("无法剪切选择图片", ShadowToast.getTextOfLatestToast());
    }
}
