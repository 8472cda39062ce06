/*
 * Reformats the phone field after every edit: it strips all dashes and puts them back before the
 * fourth and eighth digit. The static helper attaches a new watcher bound to the given EditText.
 */
package com.peldeto.g3.module.common.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入手机号时按 3-4-4 加横线，如 138-0000-0000
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    private final EditText editText;

    private PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void addTextWatcher(Context context, EditText editText) {
        editText.addTextChangedListener(new PhoneNumberTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // These are indexes 3 and 7 of the digit string, so 13800000000 becomes 138-0000-0000
            // and 1380 becomes 138-0.
            if (i == 3 || i == 7) {
                sb.append('-');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            // Detaching around replace stops this watcher from re-entering on its own edit. The
            // equality check above leaves text that is already formatted untouched.
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), sb);
            editText.addTextChangedListener(this);
        }
    }
}
