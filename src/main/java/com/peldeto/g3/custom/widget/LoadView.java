/*
 * Overlays a centred progress spinner and keeps a separate content view in the opposite state:
 * while this view is visible the content is invisible, and when this view is hidden or gone the
 * content is visible.
 */
package com.peldeto.g3.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载视图：可见时显示加载进度并隐藏内容视图，隐藏后内容视图显示
 */
public class LoadView extends FrameLayout {
    private View contentView;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 设置由本视图控制显示的内容视图
     */
    public void setContentView(View content) {
        this.contentView = content;
        syncContent();
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change goes through syncContent, so callers only toggle this view.
        super.setVisibility(visibility);
        syncContent();
    }

    private void syncContent() {
        if (contentView != null) {
            // INVISIBLE rather than GONE keeps the content's layout space while loading.
            contentView.setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        }
    }
}
