/*
 * Checks the consumer home screen, which shows five tabs over four pages. The middle tab opens the
 * scan screen instead of a page, so tab and page indices differ after it. setUp builds a resumed
 * activity, and tearDown pauses, stops and destroys it. Red-point and login events are posted on
 * the default EventBus, and their effects are read from the tab views. Each tab's views are
 * reached through the binding stored as that tab's tag.
 */
package com.peldeto.g3.module.consumer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldeto.g3.R;
import com.peldeto.g3.databinding.LayoutItemTabCunsumerActivityBinding;
import com.peldeto.g3.module.consumer.home.scan.ConsumerScanReplaceActivity;
import com.peldeto.g3.ui.HomeMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Consumer home: tabs over pages, scan, red point, Hz anchor, tab from onNewIntent. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerHomeActivityTest {
    private ActivityController<ConsumerHomeActivity> controller;
    private ConsumerHomeActivity activity;
    private TabLayout tabs;
    private ViewPager pager;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ConsumerHomeActivity.class).setup();
        activity = controller.get();
        tabs = activity.findViewById(R.id.tab);
        pager = activity.findViewById(R.id.viewPager);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private LayoutItemTabCunsumerActivityBinding item(int index) {
        // Each tab keeps its item binding as its tag, which gives direct access to its text and
        // red point.
        return (LayoutItemTabCunsumerActivityBinding) tabs.getTabAt(index).getTag();
    }

    /**
     * The Boolean may be null, and the red-point test uses that case.
     */
    private static Tag tag(Boolean show) {
        Tag tag = new Tag();
        tag.setShouldShowOwnRedPoint(show);
        return tag;
    }

    @Test
    public void consumerHomeRunsItsTabsAndEvents() {
        assertEquals(5, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(item(0).tvItem.isSelected());
        assertEquals("购物车", item(3).tvItem.getText().toString());
        // The cart tab's icon is the top compound drawable, and it has real bounds.
        assertTrue(item(3).tvItem.getCompoundDrawables()[1].getBounds().width() > 0);

        // Tab 3 maps to page 2 because the scan tab has no page; the selected tab's text turns
        // pink.
        tabs.getTabAt(3).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.design_light_pink), item(3).tvItem.getCurrentTextColor());

        // scan opens its screen and the highlight goes back to the cart tab
        tabs.getTabAt(2).select();
        // Selecting the scan tab starts the scan screen, then moves the selection back to the cart
        // tab without changing the page.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsumerScanReplaceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());

        // A tag set to true shows the red point on the last tab.
        EventBus.getDefault().post(tag(true));
        assertEquals(View.VISIBLE, item(4).imagePoint.getVisibility());

        LoginHzData data = new LoginHzData();
        data.loginCount = 7;
        data.rentCount = 2;
        data.isAuth = true;
        // The login data is written to the HzSDK log tag with the login count, rent count, and
        // auth as 1.
        EventBus.getDefault().post(data);
        String log = ShadowLog.getLogsForTag("HzSDK").get(0).msg;
        assertTrue(log, log.contains("event=login") && log.contains("countlog=7") && log.contains("leasehold=2") && log.contains("accept=1"));

        // A new intent with tab index 1 selects tab 1 and page 1.
        controller.newIntent(new Intent(activity, ConsumerHomeActivity.class).putExtra("KEY_SINGLE_BUNDLE", 1));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tabsAfterScanShowThePageBeforeAndUnselectedTabsGrey() {
        // Tab 4 maps to page 3, one less than its tab index.
        tabs.getTabAt(4).select();
        assertEquals(3, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Unselected tabs lose their selected state and use the hint colour.
        assertFalse(item(4).tvItem.isSelected());
        assertEquals(ContextCompat.getColor(activity, R.color.hint_color_designed), item(4).tvItem.getCurrentTextColor());

        // no extra selects the home tab; an index with no tab changes nothing
        controller.newIntent(new Intent().putExtra("KEY_SINGLE_BUNDLE", 9));
        // Index 9 has no tab, so the page stays at 1; an intent without the extra selects the home
        // tab and page 0.
        assertEquals(1, pager.getCurrentItem());
        controller.newIntent(new Intent());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void redPointKeepsItsStateForATagWithoutValue() {
        EventBus.getDefault().post(tag(true));
        // A tag with a null value leaves the red point as it was.
        EventBus.getDefault().post(tag(null));
        assertEquals(View.VISIBLE, item(4).imagePoint.getVisibility());
        EventBus.getDefault().post(tag(false));
        // False hides the point as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, item(4).imagePoint.getVisibility());
    }

    @Test
    public void backKeepsTheScreenAndTheExitSwitchOpensTheBusinessHome() {
        // Back does not finish this screen. The exit switch finishes it and opens the business
        // home.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.setExitSwichLayout();
        assertTrue(activity.isFinishing());
        assertEquals(HomeMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
