/*
 * Reads and writes app cache values in one private SharedPreferences file. Objects are stored as
 * Gson JSON, and null means the key is removed. The login info is also kept in memory together
 * with the JSON it came from. The employee, company and shop getters all read through getAuthInfo
 * and return null (0 or false for the numeric and flag getters) when no login is cached.
 */
package com.peldeto.g3.module.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peldeto.g3.AppContext;
import com.peldeto.g3.vo.AuthInfoUserVO;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.LoginSsoVo;
import com.peldeto.g3.vo.db.RangSetVO;

/**
 * SharedPreferences缓存。登录信息以JSON保存,有缓存的AuthInfoVO即为已登录;
 * 员工、公司、门店等都取自它,未登录时为null(管理模式为0)。
 */
public class SpCacheUtils {
    private static final String KEY_AUTH_INFO = "auth_info";
    private static final String KEY_SSO_INFO = "sso_info";
    private static final String KEY_NOTIFICATION_CLOSE = "notification_close";
    private static final String KEY_AGREE_PRIMARY_RULE = "agree_primary_rule";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_TEMP_COMPANY_CODE = "temp_company_code";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        // Fetched on each call from the application context; all keys share the file named
        // g3_cache.
        return AppContext.getAppContext().getSharedPreferences("g3_cache", Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // Returns null for a missing key; nothing is kept in memory, so each call parses the JSON
        // again.
        return json == null ? null : GSON.fromJson(json, cls);
    }

    /** 返回写入的 JSON(null 为清除) */
    private static String put(String key, Object obj) {
        String json = obj == null ? null : GSON.toJson(obj);
        if (json == null) {
            // A null object removes the key instead of storing a JSON null, so get then reports
            // the key as missing.
            sp().edit().remove(key).apply();
        } else {
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so an immediate read sees the new value.
            sp().edit().putString(key, json).apply();
        }
        return json;
    }

    /** 内存中的登录信息:缓存不变时每次返回同一个对象,对它的修改(如新头像)之后读取可见 */
    private static String sAuthJson;
    /**
     * Parsed form of sAuthJson; the two fields always change together.
     */
    private static AuthInfoVO sAuthInfo;

    public static AuthInfoVO getAuthInfo() {
        String json = sp().getString(KEY_AUTH_INFO, null);
        // Parses only when the stored JSON differs from the remembered one. For example, after
        // setAuthInfo(a) the stored text equals sAuthJson, so a itself is returned and later reads
        // see changes made to it; those changes reach storage only through another setAuthInfo.
        if (json == null || !json.equals(sAuthJson)) {
            sAuthJson = json;
            sAuthInfo = json == null ? null : GSON.fromJson(json, AuthInfoVO.class);
        }
        return sAuthInfo;
    }

    /** null 清除登录信息 */
    public static void setAuthInfo(AuthInfoVO authInfo) {
        // The JSON returned by put is remembered, so the next getAuthInfo skips parsing.
        sAuthJson = put(KEY_AUTH_INFO, authInfo);
        sAuthInfo = authInfo;
    }

    public static LoginSsoVo getSsoInfo() {
        return get(KEY_SSO_INFO, LoginSsoVo.class);
    }

    public static void setSsoInfo(LoginSsoVo ssoInfo) {
        put(KEY_SSO_INFO, ssoInfo);
    }

    private static AuthInfoUserVO user() {
        AuthInfoVO authInfo = getAuthInfo();
        // Null both when no login is cached and when the cached info has no user.
        return authInfo == null ? null : authInfo.getUser();
    }

    public static String getEmployeeName() {
        AuthInfoUserVO user = user();
        return user == null ? null : user.getUser_name();
    }

    public static String getEmployeeId() {
        AuthInfoUserVO user = user();
        return user == null ? null : user.getId();
    }

    public static String getEmployeeMobile() {
        AuthInfoUserVO user = user();
        return user == null ? null : user.getMobile();
    }

    public static String getJobId() {
        AuthInfoUserVO user = user();
        return user == null ? null : user.getJob_id();
    }

    public static String getCompanyName() {
        AuthInfoVO authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getCompany_name();
    }

    public static String getCompanyCode() {
        AuthInfoVO authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getCompany_code();
    }

    public static String getShopName() {
        AuthInfoVO authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getShop_name();
    }

    public static String getShopId() {
        AuthInfoVO authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getShop_id();
    }

    public static int getManagerMode() {
        AuthInfoVO authInfo = getAuthInfo();
        // Returns 0 when no login is cached.
        return authInfo == null ? 0 : authInfo.getManager_mode();
    }

    /** 迎宾奖开通权限 */
    public static boolean hasPms530() {
        AuthInfoVO authInfo = getAuthInfo();
        // True only for a cached login whose authorizes list contains 530.
        return authInfo != null && authInfo.getAuthorizes() != null && authInfo.getAuthorizes().contains(530);
    }

    /** 门店的使用范围 */
    public static RangSetVO getRangSet() {
        AuthInfoVO authInfo = getAuthInfo();
        return authInfo == null ? null : authInfo.getRang_set();
    }

    /** 从通知进入的页面关闭时的标记 */
    public static void setNotificationClose(boolean close) {
        sp().edit().putBoolean(KEY_NOTIFICATION_CLOSE, close).apply();
    }

    /** 是否同意了隐私规则 */
    public static boolean isAgreePrimaryRule() {
        // False until setAgreePrimaryRule(true) has been stored.
        return sp().getBoolean(KEY_AGREE_PRIMARY_RULE, false);
    }

    public static void setAgreePrimaryRule(boolean agree) {
        sp().edit().putBoolean(KEY_AGREE_PRIMARY_RULE, agree).apply();
    }

    public static boolean getAutoLogin() {
        return sp().getBoolean(KEY_AUTO_LOGIN, false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        sp().edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public static void setTempCompanyCode(String companyCode) {
        // Unlike the JSON values, this string is stored as given; SharedPreferences treats a null
        // value here as removing the key.
        sp().edit().putString(KEY_TEMP_COMPANY_CODE, companyCode).apply();
    }
}
