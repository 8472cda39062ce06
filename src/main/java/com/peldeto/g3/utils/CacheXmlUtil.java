/*
 * Persists a single close-activity flag in a private SharedPreferences file. The file is looked up
 * through the application context on every access.
 */
package com.peldeto.g3.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldeto.g3.AppContext;

/**
 * 保存在xml(SharedPreferences)里的状态
 */
public class CacheXmlUtil {
    private static final CacheXmlUtil INSTANCE = new CacheXmlUtil();
    private static final String KEY_ACTIVITY_CLOSE = "activity_close";

    public static CacheXmlUtil getInstall() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // The preferences are fetched on each call rather than stored, so the singleton needs no
        // context when it is built.
        return AppContext.getAppContext().getSharedPreferences("g3_xml", Context.MODE_PRIVATE);
    }

    /** 是否要求关闭页面 */
    public boolean isActivityClose() {
        // Returns false when the flag was never set.
        return sp().getBoolean(KEY_ACTIVITY_CLOSE, false);
    }

    public void setActivityClose(boolean close) {
        // apply writes to disk in the background, but the next read already sees the new value.
        sp().edit().putBoolean(KEY_ACTIVITY_CLOSE, close).apply();
    }
}
