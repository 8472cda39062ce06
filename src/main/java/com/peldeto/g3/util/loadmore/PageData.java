/*
 * Holds paging state; a new instance has page 0 and hasMore false, which keeps loadMore from
 * running before a first load succeeds.
 */
package com.peldeto.g3.util.loadmore;

/**
 * 分页状态：已加载到第几页（从 1 开始，0 为尚未加载），是否还有下一页。
 */
public class PageData<T> {
    private int page;
    private boolean hasMore;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
