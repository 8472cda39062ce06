/*
 * A mutable, serializable sub-policy of a promotion. It holds the policy type code, the shop it
 * applies to as text, and how many detail tiers it has.
 */
package com.peldeto.g3.vo;

import java.io.Serializable;

/**
 * 促销子政策：政策类型（1001-1017）、适用门店、明细（阶梯）条数
 */
public class PromotionPolicySubVO implements Serializable {
    private int type;
    private String shop;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
