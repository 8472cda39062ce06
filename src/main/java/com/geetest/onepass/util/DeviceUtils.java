/*
 * Reads device facts: whether USB debugging is on, whether an su binary exists in either of two
 * system paths, the first non-loopback IPv6 and IPv4 addresses, and the Android ID.
 */
package com.geetest.onepass.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceUtils {
    /**
     * 是否开启了 USB 调试
     */
    public static boolean getDeviceState(Context context) {
        // The default 0 covers a missing setting, so an absent value reads as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /**
     * 是否已 root
     */
    public static boolean getRoute(Context context) {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    /**
     * 本机 IPv6 地址，接着是 ip 字段的开头，与 getIpInfo 拼成 "ipv6","ip":"ipv4
     */
    public static String getIpv6Info() {
        // For example, an IPv6 address fe80::1 gives "fe80::1","ip":" with the opening quote of
        // the ip value left for the caller to fill.
        return "\"" + address(true) + "\",\"ip\":\"";
    }

    public static String getIpInfo() {
        return address(false);
    }

    /**
     * Scans interfaces in the order the system lists them and returns the first address of the
     * wanted family. Link-local addresses count, since only loopback is excluded. With no match or
     * an error the result is "".
     */
    private static String address(boolean v6) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && (v6 ? a instanceof Inet6Address : a instanceof Inet4Address)) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("DeviceUtils", e.toString());
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
