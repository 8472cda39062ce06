/*
 * Drives paged loading for a list. The pull gesture and refresh() ask the provider for page 1, and
 * scrolling to the bottom asks for the next page. The provider reports back through onLoadSuccess
 * or onLoadFailure. Page 1 replaces the adapter's rows and later pages are appended, while
 * pageData keeps the last loaded page and whether more exist.
 */
package com.peldeto.g3.util.attacher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldeto.g3.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

/**
 * 把下拉刷新和滑到底部加载更多接到列表上：第一页替换数据，之后的页追加数据。
 */
public class RecyclerViewHelperAttacher {
    private final SwipeRefreshLayout refreshLayout;
    private final BaseAdapter adapter;
    private final SimpleRecyclerViewHelperProvider provider;
    private final PageData<BaseItem> pageData = new PageData<>();
    /**
     * Stops loadMore while a request is out; refresh() and the pull gesture start a load
     * regardless of it.
     */
    private boolean loading;
    private boolean showProgress;

    public RecyclerViewHelperAttacher(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BaseAdapter adapter,
                                      SimpleRecyclerViewHelperProvider provider) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.provider = provider;
        // 手势刷新时控件自己显示转圈
        refreshLayout.setOnRefreshListener(() -> load(1, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that reaches the end triggers loadMore, for example dy =
                // 12 with nothing left below.
                if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
            }
        });
    }

    /**
     * True while a first-page load that was not started by the pull gesture runs.
     */
    public boolean isShowProgress() {
        return showProgress;
    }

    public void refresh() {
        load(1, true);
    }

    /**
     * 上一页是满页且没有请求在进行时，请求下一页
     */
    public void loadMore() {
        // A new pageData has page 0 and hasMore false, so this does nothing before a first
        // successful load; after page 2 with hasMore true it loads page 3.
        if (pageData.isHasMore() && !loading) load(pageData.getPage() + 1, false);
    }

    private void load(int page, boolean progress) {
        loading = true;
        showProgress = progress;
        // The spinner follows the provider's setting, not the progress argument.
        if (provider.shouldShowProgress()) refreshLayout.setRefreshing(true);
        provider.startLoadData(page, pageData);
    }

    public void onLoadSuccess(int page, List<BaseItem> items, boolean hasMore) {
        if (page == 1) adapter.setData(items);
        else adapter.addData(items);
        pageData.setPage(page);
        pageData.setHasMore(hasMore);
        loadEnd();
    }

    /**
     * 失败时页码不变，下次加载更多重试同一页
     */
    public void onLoadFailure(int page) {
        loadEnd();
    }

    private void loadEnd() {
        loading = false;
        showProgress = false;
        refreshLayout.setRefreshing(false);
        // Passes true when the adapter holds at least one row after this load.
        provider.onLoadEnd(adapter.getItemCount() > 0);
    }
}
