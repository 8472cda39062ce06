/*
 * One top-level menu category with its id, title text and child menus. Extending BaseVO lets it
 * share a list with its menus.
 */
package com.peldeto.g3.vo;

import java.util.ArrayList;

/**
 * 授权标题(一级菜单)
 */
public class AuthorizeTitleVO extends BaseVO {
    private String id;
    private String title;
    private ArrayList<AuthorizeMenuVO> menus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<AuthorizeMenuVO> getMenus() {
        return menus;
    }
}
