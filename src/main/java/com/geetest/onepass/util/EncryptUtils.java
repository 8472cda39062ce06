/*
 * Small helpers: lowercase hex digests with SHA-256 or MD5 over UTF-8 bytes, a connectivity check
 * and a compact timestamp format. Any failure in digest yields null instead of an exception.
 */
package com.geetest.onepass.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 加密及环境工具类
 */
public class EncryptUtils {
    /**
     * SHA-256 摘要（小写十六进制）
     */
    public static String sha256(String str) {
        return digest("SHA-256", str);
    }

    /**
     * MD5 摘要（小写十六进制），用于生成 processId
     */
    public static String md5(String str) {
        return digest("MD5", str);
    }

    private static String digest(String algorithm, String str) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255, so each byte prints as exactly two hex digits: SHA-256
                // yields 64 characters and MD5 yields 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // This also covers a null str, which fails at getBytes.
            return null;
        }
    }

    /**
     * 取号环境检查：已初始化且网络已连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network counts; with no active network the result is false.
        return info != null && info.isConnected();
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long millis) {
        // Fourteen digits, year first, on a 24-hour clock in the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }
}
