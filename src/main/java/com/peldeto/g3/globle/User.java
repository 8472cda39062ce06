/*
 * Pushes the company user's login state from the cached auth info and marks the business client,
 * or clears the cached login and marks the user as logged out.
 */
package com.peldeto.g3.globle;

import com.peldeto.g3.module.common.SpCacheUtils;

/**
 * 当前用户
 */
public class User {

    /** 推入商家(公司)用户的登录状态:有缓存的登录信息即已登录 */
    public static void pushCompanyState() {
        LoginStateContainer.pushState(SpCacheUtils.getAuthInfo() != null);
        ClientStateContainer.pushBusiness();
    }

    /** 清除缓存的用户,回到未登录 */
    public static void clear() {
        SpCacheUtils.setSsoInfo(null);
        SpCacheUtils.setAuthInfo(null);
        LoginStateContainer.pushState(false);
    }
}
