package com.peldeto.g3.util.attacher;

import com.peldeto.g3.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

/**
 * What a RecyclerViewHelperAttacher asks of its list screen.
 */
public interface SimpleRecyclerViewHelperProvider {

    /**
     * page counts from 1; pageData holds the pages loaded so far.
     */
    void startLoadData(int page, PageData<BaseItem> pageData);

    /**
     * Called after every load; isEnd is true when the load ended with rows to show.
     */
    void onLoadEnd(boolean isEnd);

    /**
     * When true, every load shows the refresh spinner, including load more.
     */
    boolean shouldShowProgress();

    RecyclerViewHelperAttacher getRecyclerViewHelperAttacher();
}
