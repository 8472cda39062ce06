/*
 * Ties the base activity's setup to a paged list. The title is set in initView, then updateView
 * and pullData run either at once or in a task posted to the root view, as isImmediatelyUpdateView
 * chooses. The subclass creates the paging helper by calling buildHelper inside updateView.
 * Refreshes, load results and failures are then forwarded to that helper. On later resumes the
 * first page is reloaded unless shouldRefreshData returns false.
 */
package com.peldeto.g3.mvp.base.activity;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldeto.g3.R;
import com.peldeto.g3.databinding.LayoutDynamicBaseWithRecyclerToolBarBinding;
import com.peldeto.g3.mvp.base.activity.list.ListCommonContract;
import com.peldeto.g3.util.attacher.RecyclerViewHelperAttacher;
import com.peldeto.g3.util.attacher.SimpleRecyclerViewHelperProvider;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

/**
 * 带标题栏、下拉刷新和分页加载的列表页。子类在 updateView() 里设置 adapter、分割线和
 * LayoutManager 后调用 buildHelper()，在 startLoadData() 里请求某一页。
 */
public abstract class BaseDynamicRecyclerActivity<P extends IBasePresenter> extends BaseActivity<P, ViewDataBinding>
        implements ListCommonContract.IView, SimpleRecyclerViewHelperProvider {
    private BaseAdapter adapter;
    private RecyclerViewHelperAttacher attacher;
    /**
     * False until the first onResume, which follows onCreate's own load, so that first resume does
     * not load twice.
     */
    private boolean resumedOnce;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_base_with_recycler_tool_bar;
    }

    private LayoutDynamicBaseWithRecyclerToolBarBinding binding() {
        // The cast holds only while getLayoutId returns the layout above.
        return (LayoutDynamicBaseWithRecyclerToolBarBinding) mViewBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        binding().toolbar.setTitle(provideTitle());
        // In immediate mode the list is set up here, before initDataAfterInitView requests data.
        if (isImmediatelyUpdateView()) updateView();
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
        if (isImmediatelyUpdateView()) {
            pullData();
        } else {
            // 等界面布局完成后再建立列表并请求数据
            binding().getRoot().post(() -> {
                updateView();
                pullData();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 第一次进入已由 pullData 请求，之后回到本页时按 shouldRefreshData() 重新请求第一页
        if (resumedOnce && shouldRefreshData() && attacher != null) startPullData();
        resumedOnce = true;
    }

    public abstract void updateView();

    protected CharSequence provideTitle() {
        return getTitle();
    }

    protected void pullData() {
    }

    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    protected boolean shouldRefreshData() {
        return true;
    }

    public BaseAdapter getAdapter() {
        // Created on first use, so updateView and buildHelper share one adapter.
        if (adapter == null) adapter = new BaseAdapter();
        return adapter;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        binding().recyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        binding().recyclerView.setLayoutManager(layoutManager);
    }

    public void buildHelper(SwipeRefreshLayout refreshLayout) {
        // Calling it again replaces the earlier helper.
        attacher = new RecyclerViewHelperAttacher(binding().recyclerView, refreshLayout, getAdapter(), this);
    }

    @Override
    public RecyclerViewHelperAttacher getRecyclerViewHelperAttacher() {
        return attacher;
    }

    /**
     * 请求第一页
     */
    public void startPullData() {
        // Needs buildHelper to have run, since attacher is null before that.
        attacher.refresh();
    }

    @Override
    public boolean shouldShowProgress() {
        return true;
    }

    public void isEmpty() {
        binding().tvEmpty.setVisibility(View.VISIBLE);
    }

    public void notEmpty() {
        binding().tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void updateList(int page, List<BaseItem> data, boolean hasMore) {
        // page counts from 1; both result calls also need the helper to be built.
        attacher.onLoadSuccess(page, data, hasMore);
    }

    @Override
    public void updateListFailure(int page) {
        attacher.onLoadFailure(page);
    }
}
