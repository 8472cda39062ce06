/*
 * Sends every message to the Android log under one fixed tag, with the caller's tag as a prefix,
 * so all SDK output can be filtered on that single tag.
 */
package com.geetest.onepass.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "GOP";

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
