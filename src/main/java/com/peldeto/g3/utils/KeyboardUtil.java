/*
 * Builds an on-screen numeric keypad inside a given LinearLayout, one row per KEYS entry. Every
 * button sends its label to onKey. Digits and delete edit the target EditText directly. The
 * confirm and voice keys pass that EditText to whichever listener is registered. Both listeners
 * are optional and can be set at any time after construction.
 */
package com.peldeto.g3.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 自定义数字键盘,键盘按键放进页面布局里的 keyboardLayout。输入写到传入的 EditText,
 * 没有传入时键盘自带一个输入框。"确定"结束输入,"语音"交给语音监听。
 */
public class KeyboardUtil {
    /** 点击确定结束输入 */
    public static final int TYPE_CONFIRM = 1;
    /** 语音键的请求码 */
    public static final int REQUEST_AUDIO = 1;
    /**
     * Each inner array becomes one row, and the keys share the row width equally. So the single
     * confirm key in the last row spans the full width.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"语音", "0", "删除"}, {"确定"}};

    private final LinearLayout mKeyboardLayout;
    private final EditText mEditText;
    private InputFinishListener mInputOverListener;
    private KeyBoardAduioListener mAudioListener;

    public KeyboardUtil(Activity activity, LinearLayout keyboardLayout, EditText editText) {
        mKeyboardLayout = keyboardLayout;
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        // Without a passed field, one is created at the top of the layout. The system soft
        // keyboard is suppressed on focus, so only this keypad types into it.
        if (editText == null) {
            editText = new EditText(activity);
            editText.setShowSoftInputOnFocus(false);
            keyboardLayout.addView(editText);
        }
        mEditText = editText;
        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(activity);
            for (String key : keys) {
                Button button = new Button(activity);
                button.setText(key);
                // Each lambda captures its own label and onKey dispatches on that text. Renaming a
                // label in KEYS needs the matching case renamed too, or the key falls into default
                // and types its label.
                button.setOnClickListener(v -> onKey(key));
                row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboardLayout.addView(row);
        }
    }

    private void onKey(String key) {
        switch (key) {
            case "确定":
                // When no listener is registered, the confirm and voice keys do nothing. Both
                // constants equal 1, so listeners tell the keys apart only by which method is
                // called.
                if (mInputOverListener != null) mInputOverListener.inputHasOver(TYPE_CONFIRM, mEditText);
                break;
            case "语音":
                if (mAudioListener != null) mAudioListener.KeyBoardAduio(REQUEST_AUDIO, mEditText);
                break;
            case "删除":
                int length = mEditText.getText().length();
                // Removes only the last character; on empty text nothing happens.
                if (length > 0) mEditText.getText().delete(length - 1, length);
                break;
            default:
                // Digits always go at the end of the text, whatever the cursor position.
                mEditText.getText().append(key);
        }
    }

    public void setInputOverListener(InputFinishListener listener) {
        mInputOverListener = listener;
    }

    public void setKeyBoardAduioListener(KeyBoardAduioListener listener) {
        mAudioListener = listener;
    }

    /** 隐藏键盘 */
    public void hideKeyboardLayout() {
        // The built-in field, when one was created, sits inside this layout, so it is hidden along
        // with the keys.
        mKeyboardLayout.setVisibility(View.GONE);
    }

    /** 键盘监听 */
    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    /** 语音键监听 */
    public interface KeyBoardAduioListener {
        void KeyBoardAduio(int requestCode, EditText editText);
    }
}
