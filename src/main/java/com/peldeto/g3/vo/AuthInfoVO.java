/*
 * Holds the authorization returned at login: user profile, login configs, company and shop
 * identity, and management mode. It also holds the numeric permission ids, the menu tree of titles
 * and their menus, and the shop's usage range. CacheStaticUtil reads authorizes and titles from
 * the cached instance.
 */
package com.peldeto.g3.vo;

import com.peldeto.g3.vo.db.RangSetVO;
import com.peldeto.g3.vo.response.ResponseLoginInVO;

import java.util.ArrayList;

/**
 * 登录后的授权信息:用户、公司、门店、权限编号、授权菜单和使用范围
 */
public class AuthInfoVO {
    private AuthInfoUserVO user;
    private ResponseLoginInVO configs;
    private String company_code;
    private String company_name;
    private String shop_id;
    private String shop_name;
    private int manager_mode;
    /**
     * Both lists may be null; CacheStaticUtil treats a null list as empty, or as no permission.
     */
    private ArrayList<Integer> authorizes;
    private ArrayList<AuthorizeTitleVO> titles;
    private RangSetVO rang_set;

    public AuthInfoUserVO getUser() {
        return user;
    }

    public ResponseLoginInVO getConfigs() {
        return configs;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getManager_mode() {
        return manager_mode;
    }

    public ArrayList<Integer> getAuthorizes() {
        return authorizes;
    }

    public ArrayList<AuthorizeTitleVO> getTitles() {
        return titles;
    }

    public RangSetVO getRang_set() {
        return rang_set;
    }
}
