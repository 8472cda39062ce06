/*
 * Filters run in array order on each edit, so the length cap applies before characters are
 * stripped. The activated flag is recomputed after every change.
 */
package com.peldeto.g3.module.common.login;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入框只收数字和横线（最多13位），并以 activated 标记号码是否为11位
 */
public class PhoneNumberFlagWatcher {

    public static void addListener(EditText editText) {
        // 13 characters fit 11 digits plus the two dashes of the 3-4-4 format.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13),
                (source, start, end, dest, dstart, dend) -> {
                    String kept = source.subSequence(start, end).toString().replaceAll("[^0-9-]", "");
                    // Returning null keeps the input as typed; otherwise the stripped text
                    // replaces it, so pasting "138 0000" inserts "1380000".
                    return kept.length() == end - start ? null : kept;
                }});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setActivated(s.toString().replaceAll("-", "").length() == 11);
            }
        });
    }
}
