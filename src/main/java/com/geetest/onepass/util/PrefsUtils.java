/*
 * Reads a string from the SDK's private preferences file, giving "" for an absent key.
 */
package com.geetest.onepass.util;

import android.content.Context;

/**
 * SDK 的本地配置
 */
public class PrefsUtils {
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("gop_prefs", Context.MODE_PRIVATE).getString(key, "");
    }
}
