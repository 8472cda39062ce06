/*
 * Shows a short toast using the application context, so callers need no activity at hand.
 */
package com.peldeto.g3.utils;

import android.widget.Toast;

import com.peldeto.g3.AppContext;

/**
 * 提示
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstall() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        Toast.makeText(AppContext.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
