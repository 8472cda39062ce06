/*
 * A LinearLayout that creates a single EditText in code and adds it at full width with 8 dp side
 * margins. It copies the hint and the input type from the layout attributes it was inflated with.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 带边距的输入框：包裹一个EditText，android:hint 与 android:inputType 传给它
 */
public class MyEditTextMargin extends LinearLayout {
    private final EditText editText;

    public MyEditTextMargin(Context context) {
        this(context, null);
    }

    public MyEditTextMargin(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Indices 0 and 1 follow the order of this attribute array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        editText.setHint(a.getText(0));
        // Falls back to plain text input when the attribute is absent.
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        // Example: density 2.0 gives 16 px. The cast truncates, so density 1.33 gives 10.64, which
        // becomes 10.
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, margin, 0);
        addView(editText, lp);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 输入内容（去掉首尾空格）
     */
    public String getInputValue() {
        // An input of only spaces gives an empty string.
        return editText.getText().toString().trim();
    }
}
