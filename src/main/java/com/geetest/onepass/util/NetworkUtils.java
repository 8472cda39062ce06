/*
 * Reports whether the telephony service counts more than one phone slot. getPhoneCount needs API
 * 23, so older releases always report false.
 */
package com.geetest.onepass.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 网络工具类
 */
public class NetworkUtils {
    /**
     * 是否双卡
     */
    public static boolean isDualSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && tm.getPhoneCount() > 1;
    }
}
