/*
 * Gathers device, app, locale, screen and network facts into a caller-supplied JSON object, mostly
 * as strings and with "unknown" wherever a value is absent, denied or not collected. It also
 * builds operator-specific error JSON, reads stored preferences through PrefsUtils, and classifies
 * a phone string by testing three regex matchers in a fixed order. All members are static and keep
 * no state of their own, so results depend only on the arguments, the Context, and the system
 * locale and build values read at call time.
 */
package com.geetest.onepass.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.geetest.onepass.util.DeviceUtils;
import com.geetest.onepass.util.NetworkTypeUtils;
import com.geetest.onepass.util.NetworkUtils;
import com.geetest.onepass.util.PrefsUtils;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Writes into the given object rather than returning one, so the caller owns it and sees every
     * key written before any failure. Numbers such as the version code and screen size are stored
     * as strings, for example a version code of 12 becomes "12".
     */
    public static void fillDeviceInfo(Context context, JSONObject jsonObject) {
        int build = 0;
        String packName = "";
        String appName = "";
        String machine = "";
        String language = "";
        String release = "";
        String contryFlag = "";
        // Any exception in this block, for example a missing package or an encoding failure, is
        // only printed; the object keeps whatever keys were put before the failure and nothing
        // signals the caller.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            build = packageInfo.versionCode == 0 ? 0 : packageInfo.versionCode;
            packName = packageInfo.packageName;
            appName = String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
            machine = Build.BRAND == null ? "unknown" : Build.BRAND;
            language = Locale.getDefault().getLanguage() == null ? "unknown" : Locale.getDefault().getLanguage();
            release = Build.VERSION.RELEASE == null ? "unknown" : Build.VERSION.RELEASE;
            contryFlag = Locale.getDefault().getCountry() == null ? "unknown" : Locale.getDefault().getCountry();
            // Width and height are read from the resources' DisplayMetrics in pixels and stored as
            // decimal strings.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w = dm.widthPixels == 0 ? 0 : dm.widthPixels;
            int h = dm.heightPixels == 0 ? 0 : dm.heightPixels;
            jsonObject.put("build", build + "");
            jsonObject.put("release", build + ".0");
            jsonObject.put("", DeviceUtils.getDeviceState(context) + "");
            jsonObject.put("", "unknown");
            jsonObject.put("carrier", "unknown");
            jsonObject.put("cell", NetworkTypeUtils.getNetworkType(context));
            jsonObject.put("coun", contryFlag);
            jsonObject.put("", h + "");
            jsonObject.put("", machine);
            jsonObject.put("dns", "unknown");
            jsonObject.put("", w + "");
            jsonObject.put("", "unknown");
            // The device-id lookup has its own try so that a SecurityException or any other
            // failure here records "unknown" and the remaining keys are still filled.
            try {
                // From Android M on, the device id is read only when READ_PHONE_STATE has been
                // granted at runtime; otherwise "unknown" is stored without calling
                // TelephonyManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            jsonObject.put("imei", telephonyManager.getDeviceId() == null ? "unknown" : telephonyManager.getDeviceId());
                        } else {
                            jsonObject.put("imei", "unknown");
                        }
                    } else {
                        jsonObject.put("imei", "unknown");
                    }
                } else {
                    // Below M there are no runtime permission grants, so the id is queried
                    // directly and any denial falls to the catch below.
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        jsonObject.put("imei", telephonyManager.getDeviceId() == null ? "unknown" : telephonyManager.getDeviceId());
                    } else {
                        jsonObject.put("imei", "unknown");
                    }
                }
            } catch (Exception e) {
                jsonObject.put("imei", "unknown");
            }
            jsonObject.put("lang", language);
            jsonObject.put("mac", "unknown");
            jsonObject.put("mems", "unknown");
            jsonObject.put("ostype", "android");
            jsonObject.put("osver", release + "");
            jsonObject.put("", "unknown");
            jsonObject.put("route", DeviceUtils.getRoute(context));
            jsonObject.put("uuid", "unknown");
            jsonObject.put("", System.currentTimeMillis() + "");
            jsonObject.put("vendor", packName);
            // The label is URL-encoded as UTF-8, so a label such as "My App" is stored as "My+App"
            // and non-ASCII characters become percent escapes.
            jsonObject.put("app", URLEncoder.encode(appName, "UTF-8"));
            jsonObject.put("", "1.5.0");
            jsonObject.put("", "{\"ipv6\":" + DeviceUtils.getIpv6Info() + DeviceUtils.getIpInfo() + "\"}");
            jsonObject.put("androidId", DeviceUtils.getAndroidId(context));
            jsonObject.put("isTwoCard", NetworkUtils.isDualSim(context) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new object holding "error_code" and "error", with the code chosen by operator and
     * by whether the failure came from verification or from getting a token. A JSONException is
     * only printed and yields whatever keys were set.
     */
    public static JSONObject buildErrorJson(String operator, boolean isVerify, String reason) {
        JSONObject jsonObject = new JSONObject();
        if ("".equals(operator)) {
            try {
                if (isVerify) {
                    jsonObject.put("error_code", "254");
                    jsonObject.put("error", "CM verify fail,error reason:" + reason);
                } else {
                    jsonObject.put("error_code", "251");
                    jsonObject.put("error", "Get CM token fail,error reason:" + reason);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if ("".equals(operator)) {
            try {
                if (isVerify) {
                    jsonObject.put("error_code", "255");
                    jsonObject.put("error", "CU verify fail,error reason:" + reason);
                } else {
                    jsonObject.put("error_code", "252");
                    jsonObject.put("error", "Get CU token fail,error reason:" + reason);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            // Any operator not matched by the earlier checks lands here; for example isVerify true
            // with reason "timeout" gives code "256" and "CT verify fail,error reason:timeout".
            try {
                if (isVerify) {
                    jsonObject.put("error_code", "256");
                    jsonObject.put("error", "CT verify fail,error reason:" + reason);
                } else {
                    jsonObject.put("error_code", "253");
                    jsonObject.put("error", "Get CT token fail,error reason:" + reason);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return jsonObject;
   }

    /**
     * Returns whatever PrefsUtils stores under the key, with no default applied here.
     */
    public static String getPreference(Context context, String key) {
        return PrefsUtils.getString(context, key);
    }
    
    private static boolean matchesThirdOperator(String phone) {
        return Pattern.compile("").matcher(phone).matches();
    }

    public static boolean matchesSecondOperator(String phone) {
        return Pattern.compile("").matcher(phone).matches();
    }
    
    private static boolean matchesFirstOperator(String phone) {
        return Pattern.compile("").matcher(phone).matches();
    }

    /**
     * Tests the first, second and third matchers in that order and returns on the first match, so
     * a string matching several patterns gets the earliest one's result; a string matching none
     * yields "UNKNOWN".
     */
    public static String detectOperator(String str) {
        if (matchesFirstOperator(str)) {
            return "";
        } else if (matchesSecondOperator(str)) {
            return "";
        } else if (matchesThirdOperator(str)) {
            return "";
        } else {
            return "UNKNOWN";
        }
    }
}
