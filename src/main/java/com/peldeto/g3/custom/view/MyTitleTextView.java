/*
 * A horizontal pair of TextViews built in code, title then value, each at its natural width and
 * centred vertically. The setters write straight into them.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题+内容文本: a title followed by its value on one line, each with its own colour.
 */
public class MyTitleTextView extends LinearLayout {
    private final TextView mTvTitle;
    private final TextView mTvValue;

    public MyTitleTextView(Context context) {
        this(context, null);
    }

    public MyTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle = new TextView(context);
        mTvValue = new TextView(context);
        addView(mTvTitle);
        addView(mTvValue);
    }

    public void setInputTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setInputValue(String value) {
        mTvValue.setText(value);
    }

    /**
     * Takes an ARGB colour int such as Color.RED, not a colour resource id.
     */
    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /**
     * Colours only the value, leaving the title's colour as it was.
     */
    public void setBodyColor(int color) {
        mTvValue.setTextColor(color);
    }
}
