/*
 * Writes messages to Logcat. String.valueOf turns a null message into the text "null" instead of
 * failing.
 */
package com.peldeto.g3.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "G3";

    /** 全局日志 */
    public static void printGlobalLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
