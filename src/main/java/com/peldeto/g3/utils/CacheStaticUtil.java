/*
 * Serves authorization data by reading the login cache on each call instead of keeping a copy. It
 * also holds two values that other code sets: a home-refresh flag and the basic data response.
 */
package com.peldeto.g3.utils;

import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.AuthorizeTitleVO;
import com.peldeto.g3.vo.response.ResponseMVVO;

import java.util.ArrayList;

/**
 * 内存缓存。授权菜单和权限编号取自登录缓存的 AuthInfoVO,未登录时为空。
 */
public class CacheStaticUtil {
    private static final CacheStaticUtil INSTANCE = new CacheStaticUtil();
    private boolean mFlushHomeWithChangeData;
    private ResponseMVVO mMVVO;

    public static CacheStaticUtil getInstall() {
        return INSTANCE;
    }

    /** 授权的菜单大类,不为null */
    public ArrayList<AuthorizeTitleVO> getListAuthorizeTitle() {
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        if (authInfo == null || authInfo.getTitles() == null) {
            // Callers can iterate the result without a null check; a missing cache or missing
            // titles gives a new empty list.
            return new ArrayList<>();
        }
        return authInfo.getTitles();
    }

    /** 是否有某个权限编号 */
    public boolean hasAuthorize(int permissionId) {
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        // The list holds Integer values, so the int is boxed and contains compares by value.
        // Missing info or a missing list means no permission.
        return authInfo != null && authInfo.getAuthorizes() != null && authInfo.getAuthorizes().contains(permissionId);
    }

    /** 首页需要按变化的数据刷新 */
    public void setFlushHomeWithChangeData(boolean flush) {
        mFlushHomeWithChangeData = flush;
    }

    /** 基础数据DS和MV */
    public void setMVVO(ResponseMVVO mvvo) {
        mMVVO = mvvo;
    }
}
