/*
 * Caches menu icon resource ids and background colors in four maps, keyed by title id for main
 * categories and by menu id for sub menus. It also records which sub menus were shown under each
 * title. That record depends on call order: addMainMenuDrawableId starts a new empty set for its
 * title and makes it current, and each later addSubMenuDrableId adds to that current set. So each
 * title must be added right before its own sub menus.
 */
package com.peldeto.g3.utils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 菜单图标和背景色缓存:大类按标题id,子菜单按菜单id。没有的图片为0,没有的颜色为null。
 */
public class CacheResUtil {
    private static final CacheResUtil INSTANCE = new CacheResUtil();
    private final HashMap<String, Integer> mMainMenuDrawable = new HashMap<>();
    private final HashMap<String, Integer> mMenuBackground = new HashMap<>();
    private final HashMap<String, Integer> mSubMenuDrawable = new HashMap<>();
    private final HashMap<String, Integer> mSubMenuBackground = new HashMap<>();
    /** 最近一次构建首页菜单时各大类显示的子菜单:首页先缓存大类,再缓存它显示的子菜单 */
    private final HashMap<String, HashSet<String>> mTitleMenus = new HashMap<>();
    private HashSet<String> mLastTitleMenus = new HashSet<>();

    public static CacheResUtil getInstance() {
        return INSTANCE;
    }

    public void addMainMenuDrawableId(String titleId, int resId) {
        mMainMenuDrawable.put(titleId, resId);
        // Adding a title again replaces its set, so a rebuild drops the menus recorded for it
        // before.
        mTitleMenus.put(titleId, mLastTitleMenus = new HashSet<>());
    }

    public Integer getMainMenuDrawableId(String titleId) {
        return mMainMenuDrawable.get(titleId);
    }

    public void addMenuBackgroundId(String titleId, Integer color) {
        mMenuBackground.put(titleId, color);
    }

    public Integer getMenuBackgroundId(String titleId) {
        return mMenuBackground.get(titleId);
    }

    public void addSubMenuDrableId(String menuId, int resId) {
        mSubMenuDrawable.put(menuId, resId);
        // A sub menu added before any title goes into the initial set, which no title maps to, so
        // isSubMenuShown returns false for it.
        mLastTitleMenus.add(menuId);
    }

    public Integer getSubMenuDrableId(String menuId) {
        return mSubMenuDrawable.get(menuId);
    }

    /** 子菜单是否在最近一次构建的首页菜单里该大类下显示 */
    public boolean isSubMenuShown(String titleId, String menuId) {
        HashSet<String> menus = mTitleMenus.get(titleId);
        return menus != null && menus.contains(menuId);
    }

    public void addSubMenuBackgroundId(String menuId, Integer color) {
        mSubMenuBackground.put(menuId, color);
    }

    public Integer getSubMenuBackgroundId(String menuId) {
        return mSubMenuBackground.get(menuId);
    }
}
