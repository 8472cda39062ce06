/*
 * Draws a coloured band above every RecyclerView item except the one at adapter position 0.
 * getItemOffsets reserves the band's height as top space and onDraw fills that same space, so both
 * read heights through getHeight to stay aligned. Per-position heights and colours override shared
 * defaults, and the builder-style setters return this for chaining. One Paint is reused and
 * recoloured for each item as it is drawn.
 */
package com.peldeto.g3.module.common.home.content.stores;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerHeight = 1;
    /**
     * Per-position height overrides; a stored -1 reads back the same as unset, so the default
     * height is used.
     */
    private SparseIntArray heights = new SparseIntArray();
    private SparseIntArray colors = new SparseIntArray();
    /**
     * Default colour, 0 until setColor is called; as an ARGB int 0 is fully transparent, so bands
     * leave a blank gap by default.
     */
    private int color = 0;

    public ColorDividerItemDecoration() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0);
    }


    public ColorDividerItemDecoration setColor(@ColorInt int color) {
        mPaint.setColor(color);
        this.color = color;
        return this;
    }

    public ColorDividerItemDecoration setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
        return this;
    }

    public ColorDividerItemDecoration addDividerHeight(int position, int height) {
        heights.put(position, height);
        return this;
    }

    public ColorDividerItemDecoration addDividerColor(int position, @ColorInt int color) {
        colors.put(position, color);
        return this;
    }

    /**
     * Sets the paint colour for the position; an override of 0 is treated
     * as unset and falls back to the default colour.
     */
    private void applyColor(int position) {
        int color = colors.get(position, 0);
        if (color == 0)
            mPaint.setColor(this.color);
        else
            mPaint.setColor(color);
    }

    private int getHeight(int position) {
        int height = heights.get(position, -1);
        return height == -1 ? mDividerHeight : height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The first item gets no top space, so no band appears above the list.
        if (position == 0) return;
        outRect.top = getHeight(position);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) continue;
            applyColor(position);
            // The band runs from the child's top edge upward by the height, e.g. a child at top
            // 200 with height 30 gets a band from 170 to 200, inside the offset reserved in
            // getItemOffsets.
            float top = view.getTop() - getHeight(position);
            float left = parent.getPaddingLeft();
            float bottom = view.getTop();
            float right = parent.getWidth() - parent.getPaddingRight();
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
