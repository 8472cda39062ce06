package com.peldeto.g3.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 自定义字体按钮 (the app's button class; it uses the theme's typeface).
 */
public class MyTypefaceButton extends AppCompatButton {
    /**
     * Adds nothing to AppCompatButton. The look comes from the theme.
     */
    public MyTypefaceButton(Context context) {
        super(context);
    }

    public MyTypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
