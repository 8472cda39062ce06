/*
 * Screen that lists stores near a location, paged through a shared recycler base activity. The
 * location arrives in the point field through ARouter injection. Each page request from the paging
 * helper reaches startLoadData, which forwards the page number and point to the presenter. The
 * presenter answers through the contract's list view methods, and updateView wires the adapter, a
 * 10dp gap decoration, a linear layout and the refresh helper.
 */
package com.peldeto.g3.module.common.home.content.stores;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLng;
import com.peldeto.g3.R;
import com.peldeto.g3.databinding.LayoutDynamicBaseWithRecyclerToolBarBinding;
import com.peldeto.g3.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.peldeto.g3.util.ScreenUtils;
import com.peldeto.g3.util.attacher.SimpleRecyclerViewHelperProvider;
import com.peldeto.g3.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

public class StoreListActivity extends BaseDynamicRecyclerActivity<StoreListContract.IPresenter> implements StoreListContract.IView, SimpleRecyclerViewHelperProvider {
    /**
     * Package-private so the injector class in this package can assign it; null when no location
     * was passed.
     */
    LatLng point;

    @Override
    public boolean shouldShowProgress() {
        // Progress shows only when both the base class and the attached recycler helper allow it.
        return super.shouldShowProgress() && getRecyclerViewHelperAttacher().isShowProgress();
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    public void updateView() {
        isEmpty();
        ((LayoutDynamicBaseWithRecyclerToolBarBinding) mViewBinding).recyclerView.setAdapter(getAdapter());
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration();
        // No colour is set, so the decoration paints with its transparent default and the divider
        // is just a 10dp gap.
        decoration.setDividerHeight(ScreenUtils.dip2px(10));
        addItemDecoration(decoration);
        setLayoutManager(new LinearLayoutManager(getContext()));
        buildHelper(((LayoutDynamicBaseWithRecyclerToolBarBinding) mViewBinding).refreshLayout);
    }


    @Override
    protected CharSequence provideTitle() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("门店选择");
        // The span runs from 0 to the full length, so the whole title is white.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    protected void pullData() {
        super.pullData();
        // Runs after the base pullData, then starts the paged load that ends up in startLoadData.
        startPullData();
    }

    @Override
    public void onLoadEnd(boolean isEnd) {
        if(isEnd){
            notEmpty();
        }else{
            isEmpty();
        }
    }

    @Override
    public void startLoadData(int page, PageData<BaseItem> pageData) {
        Log.d(TAG, "startLoadData: point=" + point);
        // point may be null; the model then leaves the coordinates out of the request.
        mPresenter.getStores(page, point);
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected StoreListContract.IPresenter createPresenter() {
        // Each activity gets its own presenter and model, and the model builds its Retrofit
        // service in its constructor.
        return new StoreListPresenter(this, new StoreListModel());
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }
}
