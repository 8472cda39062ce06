/*
 * A horizontal row built in code. The title keeps its natural width, and the value view takes the
 * remaining width, aligned to the end, so values and hints sit at the right edge.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入按钮: a row with a title on the left and the chosen value (or its hint) on the right.
 */
public class MyInputButton extends LinearLayout {
    private final TextView mTvTitle;
    private final TextView mTvValue;

    public MyInputButton(Context context) {
        this(context, null);
    }

    public MyInputButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle = new TextView(context);
        mTvValue = new TextView(context);
        mTvValue.setGravity(Gravity.END);
        addView(mTvTitle);
        // A width of 0 with weight 1 lets the value fill whatever the title leaves.
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setHint(String hint) {
        // The hint shows only while the value text is empty.
        mTvValue.setHint(hint);
    }

    public void setInputValue(String value) {
        mTvValue.setText(value);
    }
}
