/*
 * A serializable shop cost bill that carries only its integer id.
 */
package com.peldeto.g3.vo;

import java.io.Serializable;

/**
 * 门店成本单
 */
public class ShopCostMainVO implements java.io.Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
