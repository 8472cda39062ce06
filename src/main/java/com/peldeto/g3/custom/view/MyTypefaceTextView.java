package com.peldeto.g3.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义字体文本 (the app's text class; it uses the theme's typeface).
 */
public class MyTypefaceTextView extends AppCompatTextView {
    /**
     * Adds nothing to AppCompatTextView. The look comes from the theme.
     */
    public MyTypefaceTextView(Context context) {
        super(context);
    }

    public MyTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
