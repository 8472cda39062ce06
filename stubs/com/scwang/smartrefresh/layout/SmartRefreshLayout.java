package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Replacement for SmartRefreshLayout 1.x: a container for the scrolling content whose pull to
 * refresh and pull-up loading can be switched on or off.
 */
public class SmartRefreshLayout extends FrameLayout {
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadmore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the flag; this stub handles no pull gesture at all.
     */
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        this.mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.mEnableLoadmore = enable;
        return this;
    }
}
