/*
 * Runs the consumer home screen, a five-tab bar over a four-page ViewPager. The scan tab (tab 2)
 * has no page and opens a scan screen instead, so tabs after it map to the page one lower.
 * lastSelected holds the last tab that has a page. onResume and startScan select that tab again,
 * so the scan tab never stays highlighted. EventBus subscribers forward login statistics to the Hz
 * SDK and show or hide a red dot on the own tab.
 */
package com.peldeto.g3.module.consumer.home;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocationClient;
import com.peldeto.g3.R;
import com.peldeto.g3.databinding.ActivityConsumerHomeBinding;
import com.peldeto.g3.databinding.LayoutItemTabCunsumerActivityBinding;
import com.peldeto.g3.globle.ClientStateContainer;
import com.peldeto.g3.module.common.home.HomePageFragment;
import com.peldeto.g3.module.consumer.home.adapter.FragmentCreator;
import com.peldeto.g3.module.consumer.home.adapter.FragmentCreatorAdapter;
import com.peldeto.g3.module.consumer.home.bean.HomeData;
import com.peldeto.g3.module.consumer.home.cart.ConsumerCartReplaceFragment;
import com.peldeto.g3.module.consumer.home.own.ConsumerOwnReplaceFragment;
import com.peldeto.g3.module.consumer.home.scan.ConsumerScanReplaceActivity;
import com.peldeto.g3.mvp.base.activity.BaseActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.util.helper.HzHelper;
import com.peldeto.g3.util.permission.NeedPermission;
import com.peldeto.g3.yx.YxHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.hdhz.hezisdk.enums.HzSDKEventType;
import com.tandong.switchlayout.SwichLayoutInterFace;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class ConsumerHomeActivity extends BaseActivity<ConsumerContract.IPresenter, ActivityConsumerHomeBinding> implements ConsumerContract.IView,
        TabLayout.OnTabSelectedListener, SwichLayoutInterFace {

    private static final String TAG = "ConsumerHomeActivity";
    /**
     * These are tab positions, which count the scan slot at 2, not ViewPager page positions.
     */
    public static final int INDEX_SHARE = 0;
    public static final int INDEX_ORDER = 1;
    public static final int INDEX_CART = 3;
    public static final int INDEX_OWN = 4;
    /**
     * Only ever holds a tab with a page, because onTabSelected returns before updating it when the
     * scan tab is picked.
     */
    private int lastSelected = INDEX_SHARE;

    private int currentIndex = 0;

    private AMapLocationClient mLocationClient;


    private final String[] tabMsg = {"首页", "同城", "扫一扫", "购物车", "我的"};
    private final int[] tabImg = {
            R.drawable.item_tab_cunsumer_activity_share_selector,//0
            R.drawable.item_tab_cunsumer_activity_order_selector,//1
            R.drawable.selector_saoyisao_selected,//2:扫一扫，没有对应页面，见 onTabSelected
            R.drawable.item_tab_cart_selector,//3
            R.drawable.item_tab_own_selector//4
    };
    /**
     * Four pages for five tabs: tab 3 (cart) shows page 2 and tab 4 (own) shows page 3.
     */
    private FragmentCreator[] fragments = new FragmentCreator[]{
            /*0*/ YxHomeFragment::new,
            /*1*/ () -> HomePageFragment.create(1),
            /*2*/ ConsumerCartReplaceFragment::new,
            /*3*/ ConsumerOwnReplaceFragment::new
    };


    @Override
    protected void initView() {
        // Tabs are decorated before the pager gets its adapter; tab handlers read the binding that
        // initTab stores as the tab tag.
        initTab();
        initViewPager();
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Also repeated in onResume, so returning to this screen pushes the consumer state again.
        ClientStateContainer.pushConsumer();
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    public void onReceiveData(Object data) {
        Log.d(TAG, "onReceiveData: data=" + data);
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
        setEnterSwichLayout();
    }

    @Subscribe
    public void anchor(LoginHzData data) {
        Log.d(TAG, "anchor: ");
        HashMap<String, String> anchorMap = new HashMap<>();
        anchorMap.put("countlog", String.valueOf(data.loginCount));//累计登录次数
        anchorMap.put("leasehold", String.valueOf(data.rentCount));//累计租用次数
        anchorMap.put("accept", data.isAuth ? "1" : "0");//是否认证
        HzHelper.anchorIntoWeb(getActivity()
                , HzSDKEventType.LOGIN.getType(), null, anchorMap);
    }

    @Override
    protected ConsumerContract.IPresenter createPresenter() {
        return new ConsumerPresenter(this, new ConsumerModel());
    }

    private void initTab() {
        mViewBinding.tab.setTabGravity(TabLayout.GRAVITY_CENTER);
        mViewBinding.tab.setSelectedTabIndicatorHeight(0);
        mViewBinding.tab.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mViewBinding.tab, 10);
        for (int i = 0; i < tabMsg.length; i++) {
            initTab(mViewBinding.tab, i);
        }
        // Added after every tab has its binding tag, so the handlers find a tag and do not return
        // early.
        mViewBinding.tab.addOnTabSelectedListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is a tab position, so 3 opens the cart page, and 2 triggers the scan flow
        // instead of a page; an out-of-range value makes getTabAt return null and nothing changes.
        select(intent.getIntExtra("KEY_SINGLE_BUNDLE", INDEX_SHARE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClientStateContainer.pushConsumer();
        // Restores the highlight after coming back, for example from the scan screen.
        select(lastSelected);
    }

    private void initViewPager() {
        mViewBinding.viewPager.setAdapter(new FragmentCreatorAdapter(getSupportFragmentManager(), fragments));
        // With four pages the limit is 3, so every page stays alive off screen.
        mViewBinding.viewPager.setOffscreenPageLimit(fragments.length - 1);
    }

    private void select(int index) {
        TabLayout.Tab tab = mViewBinding.tab.getTabAt(index);
        // getTabAt returns null for an index outside the tab count; that case is ignored.
        if (tab != null)
            tab.select();
    }

    private void initTab(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        LayoutItemTabCunsumerActivityBinding itemTabCunsumerActivityBinding = DataBindingUtil.inflate(
                getLayoutInflater()
                , R.layout.layout_item_tab_cunsumer_activity
                , null
                , false);
        // The tabs must already exist in the TabLayout; a missing position is skipped and keeps no
        // binding tag.
        if (tab == null) return;
        tab.setCustomView(itemTabCunsumerActivityBinding.getRoot());
        // The binding on the tab and the index on tvItem are read back by onTabSelected,
        // onTabUnselected and setTabItemRedPoint.
        tab.setTag(itemTabCunsumerActivityBinding);
        itemTabCunsumerActivityBinding.tvItem.setTag(index);
        itemTabCunsumerActivityBinding.tvItem.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(getContext(), tabImg[index]),
                null, null);
        itemTabCunsumerActivityBinding.tvItem.setText(tabMsg[index]);
        itemTabCunsumerActivityBinding.tvItem.toggle();
    }

    @NeedPermission(
            permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            },
            runIgnorePermission = true
    )
    private void startScan() {
        // Reselects the previous tab before launching, so the bar does not show scan as the
        // current tab.
        select(lastSelected);
        ContextCompat.startActivity(this, new Intent(this, ConsumerScanReplaceActivity.class), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_home;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LayoutItemTabCunsumerActivityBinding tabBinding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (tabBinding == null) return;
        // Tab position stored by initTab, not the page position.
        int index = (int) tabBinding.tvItem.getTag();

        // 扫一扫不切换页面，只打开扫码页
        if (index == 2) {
            startScan();
            return;
        }

        // Saved before the index is shifted, so it stays a tab position that select() can use.
        lastSelected = index;

        // 扫一扫没有对应的页面，其后的标签页下标减一
        index = index > 2 ? index - 1 : index;

        // Keeps the TabLayout selection on lastSelected, which at this point is the tab being
        // handled.
        select(lastSelected);
        tabBinding.tvItem.setSelected(true);
        tabBinding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.design_light_pink));
        try {
            mViewBinding.viewPager.setCurrentItem(index, false);
        } catch (Exception e) {
            try {
                mViewBinding.viewPager.setCurrentItem(index, false);
            } catch (Exception innerException) {
                innerException.printStackTrace();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LayoutItemTabCunsumerActivityBinding tabBinding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (tabBinding == null) return;
        tabBinding.tvItem.setSelected(false);
        // Undoes the pink text colour that onTabSelected applied.
        tabBinding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.hint_color_designed));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Takes a tab position, so INDEX_OWN (4) targets the own tab.
     */
    private void setTabItemRedPoint(int index, boolean show) {
        TabLayout.Tab tab = mViewBinding.tab.getTabAt(index);
        if (tab == null) return;
        LayoutItemTabCunsumerActivityBinding tabBinding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (tabBinding == null) return;
        // INVISIBLE rather than GONE keeps the dot's space, so the tab layout does not shift.
        tabBinding.imagePoint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void setView(Tag tag) {
        // A Tag whose flag is null leaves the dot as it is; only true or false changes it.
        if (tag.isShouldShowOwnRedPoint() == null) return;
        setTabItemRedPoint(INDEX_OWN, tag.isShouldShowOwnRedPoint());
    }

    @Override
    public void setEnterSwichLayout() {

    }

    @Override
    public void setExitSwichLayout() {
        // Closes this screen before opening HomeMainActivity.
        finish();
        startActivity(getContext(), HomeMainActivity.class);
    }

    @Override
    public void onBackPressedSupport() {
        // Back sends the whole task to the background instead of closing this screen.
        moveTaskToBack(true);
    }

    private void getLocation() {
    }

    @Override
    public void updateHome(Flowable<HomeData> data) {

    }

    @Override
    public void updateShoppingChart(int value) {

    }

    @Override
    public boolean useHz() {
        return true;
    }
}
