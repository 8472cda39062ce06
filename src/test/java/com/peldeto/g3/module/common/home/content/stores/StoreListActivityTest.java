/*
 * Runs the store list screen against a local backend server, then checks the rows, paging, the
 * empty state and the intents that row clicks fire. Each test builds the activity through start
 * with a location extra. Loading is asynchronous, so await polls a condition while draining the
 * main looper. setUp also resets ARouter's process-wide context and registers the route and detail
 * paths, so that navigation produces an intent that can be inspected.
 */
package com.peldeto.g3.module.common.home.content.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.peldeto.g3.R;
import com.peldeto.g3.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Store list: pages of 20 nearest stores from the backend, rows and their routes. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    /**
     * The location sent as the intent extra; the distances expected in the rows are measured from
     * this point.
     */
    private static final LatLng HERE = new LatLng(30.2741, 120.1551);
    private BackendServer server;
    private StoreListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // The server's address is published under g3.server before any activity is built, so the
        // screen's requests reach this server.
        System.setProperty("g3.server", server.start());
        // ARouter keeps the Application of the sandbox's first test; its routes start from this test's one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static and not accessible, so access must be opened before it can be set
        // with a null receiver.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // the route and detail screens are not in this app: their routes end at a plain activity
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/module/common/route", RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/module/common/route", "module", -1, Integer.MIN_VALUE));
            atlas.put("/module/common/home/content/stores/detail", RouteMeta.build(RouteType.ACTIVITY, Activity.class,
                    "/module/common/home/content/stores/detail", "module", -1, Integer.MIN_VALUE));
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(LatLng point) {
        // The location travels under KEY_SINGLE_BUNDLE; the empty-state test also passes null
        // here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("KEY_SINGLE_BUNDLE", point);
        // setup drives the activity through create, start and resume, so the first page request is
        // already under way when this returns.
        activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. The sleep gives the network thread time,
        // and idle runs the callbacks it posted to the main thread, such as adapter updates.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a timeout the condition is still false, so this assertion fails the test.
        assertTrue(done.getAsBoolean());
    }

    private View row(int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An 8000px height lays out every row, so findViewHolderForAdapterPosition finds even
        // index 41; rows that were never bound would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNearestStoresAndSendsTheirRoutes() throws Exception {
        start(HERE);
        assertEquals(HERE, activity.point);
        // A first page holds 20 stores.
        await(() -> activity.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());

        View first = row(0);
        assertEquals("门店01", text(first, R.id.tvName));
        // The detail line joins distance and address with a bar. Distances under a kilometre are
        // shown in metres, and longer ones in Km with two decimals, as row 6 shows.
        assertEquals("150m|杭州市延安路10号", text(first, R.id.tvDetail));
        // The flag is enabled for the first store, while row 1 shows a disabled flag with a
        // different label.
        assertTrue(first.findViewById(R.id.tvStoreFlag).isEnabled());
        assertEquals("未认证", text(row(1), R.id.tvStoreFlag));
        assertFalse(row(1).findViewById(R.id.tvStoreFlag).isEnabled());
        assertEquals("1.19Km|杭州市湖滨路52号", text(row(6), R.id.tvDetail));
        assertEquals(0, row(0).getTop());
        // The 10px gap between rows comes from the list's divider offset.
        assertEquals(row(0).getBottom() + 10, row(1).getTop());

        first.performClick();
        // Clicking a row starts the detail route with the store id as its extra.
        Intent detail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("s01", detail.getStringExtra("KEY_SINGLE_BUNDLE"));

        // The row's float button starts the route screen with the store's coordinates as a
        // LatLonPoint and its address under KEY_MULTIPLE_BUNDLE.
        row(2).findViewById(R.id.floatButton).performClick();
        Intent route = shadowOf(activity.getApplication()).getNextStartedActivity();
        LatLonPoint point = route.getParcelableExtra("KEY_SINGLE_BUNDLE");
        assertEquals(30.274342, point.getLatitude(), 1e-9);
        assertEquals(120.151095, point.getLongitude(), 1e-9);
        assertEquals("杭州市庆春路24号", route.getStringExtra("KEY_MULTIPLE_BUNDLE"));
    }

    @Test
    public void fullPagesLoadMoreUntilAShortPage() throws Exception {
        start(HERE);
        await(() -> activity.getAdapter().getItemCount() == 20);
        // A full first page lets loadMore ask for the next one; the second page is full too,
        // giving 40 rows.
        activity.getRecyclerViewHelperAttacher().loadMore();
        await(() -> activity.getAdapter().getItemCount() == 40);
        assertEquals("7.54Km|杭州市湖滨路150号", text(row(20), R.id.tvDetail));
        activity.getRecyclerViewHelperAttacher().loadMore();
        // The third page holds only 2 stores, 42 rows in all.
        await(() -> activity.getAdapter().getItemCount() == 42);
        assertEquals("27.35Km|杭州市秋涛路297号", text(row(41), R.id.tvDetail));
        // After a short page, loadMore adds nothing. There is no state change to await, so a fixed
        // wait and one idle stand in for await.
        activity.getRecyclerViewHelperAttacher().loadMore();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, activity.getAdapter().getItemCount());
    }

    @Test
    public void noStoreNearbyShowsTheEmptyStateAndAFailureItsMessage() throws Exception {
        // At a location with no stores nearby, the list stays empty and tvEmpty shows once the
        // progress indicator ends.
        start(new LatLng(39.9042, 116.4074));
        // The item count stays at 0 either way, so the wait keys on the progress indicator ending
        // instead.
        await(() -> activity.getRecyclerViewHelperAttacher() != null && !activity.getRecyclerViewHelperAttacher().isShowProgress());
        assertEquals(0, activity.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        start(null);   // no location: the request goes without coordinates and fails
        await(() -> activity.getRecyclerViewHelperAttacher() != null && !activity.getRecyclerViewHelperAttacher().isShowProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // With the server stopped the request fails; the toast carries the error text, which names
        // the local host, and the empty view shows.
        server.stop();
        start(HERE);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }
}
