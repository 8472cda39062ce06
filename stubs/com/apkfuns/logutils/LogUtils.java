package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

/**
 * Replacement for the LogUtils library: the calls the app makes, written to android.util.Log
 * under the tag "LogUtils". Extra arguments are appended to the message.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.toString(args));
    }
}
