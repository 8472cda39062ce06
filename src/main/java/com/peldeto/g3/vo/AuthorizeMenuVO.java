/*
 * One authorized menu item under a title, holding its id and display name.
 */
package com.peldeto.g3.vo;

/**
 * 授权菜单,menuId为数字
 */
public class AuthorizeMenuVO extends BaseVO {
    private String menuId;
    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }
}
