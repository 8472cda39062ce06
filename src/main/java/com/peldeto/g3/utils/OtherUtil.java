/*
 * Collects number parsing and formatting helpers that fall back instead of throwing. It also has
 * helpers for the distance between coordinates, dp conversion, looking up a process name and
 * appending to a file.
 */
package com.peldeto.g3.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 常用工具
 */
public class OtherUtil {

    /** 数字取整,如 "3.0" → "3";空值或非数字原样返回 */
    public static String formatDoubleKeep0(String value) {
        return keep(value, 0);
    }

    /** 保留两位小数,如 2.345 → "2.35" */
    public static String formatDoubleKeep2(String value) {
        return keep(value, 2);
    }

    private static String keep(String value, int scale) {
        try {
            // Rounds the exact decimal HALF_UP: 2.345 at scale 2 gives 2.35, and "3.0" at scale 0
            // gives "3". toPlainString avoids exponent notation. Null or non-numeric input throws
            // inside the try, so it comes back unchanged.
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /** null或空 → "0" */
    public static String formatNullToZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /** 转int,"2.0"也可;失败为0 */
    public static int parseInt(String value) {
        // Parses through double so decimal text is accepted, truncating toward zero: "2.9" gives
        // 2. Values past the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) parseDouble(value);
    }

    /** 转long;失败为0 */
    public static long parseLong(String value) {
        try {
            // Tries an exact long first. Text such as "7.5" fails, falls back to the double parse
            // and truncates to 7.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return (long) parseDouble(value);
        }
    }

    /** 转double;失败为0 */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            // A real 0 and bad input (null, empty or non-numeric) both give 0, so callers cannot
            // tell them apart.
            return 0;
        }
    }

    /** 两个经纬度之间的距离(米) */
    public static double Distance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula on a sphere with radius 6378137 m. Arguments are longitude first, then
        // latitude. One degree of latitude comes out to about 111.3 km.
        double radLat1 = Math.toRadians(lat1), radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2, b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 进程名 */
    public static String getProcessName(Context context, int pid) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // From API 28, the fallback returns the calling process's own name, which is correct only
        // when pid is the current process. Older versions return null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    /** 追加写入文本 */
    public static void writeTxtFile(File file, String content) throws IOException {
        // The true flag appends and creates the file if it is absent. The stream is closed even
        // when write fails, and the IOException reaches the caller.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
