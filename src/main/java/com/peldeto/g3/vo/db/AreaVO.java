/*
 * A mutable area node; parentId links each area to its parent, so a list of these forms a region
 * tree.
 */
package com.peldeto.g3.vo.db;

/**
 * 地区
 */
public class AreaVO {
    private int id;
    private String name;
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
