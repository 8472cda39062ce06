/*
 * Read-only holder for one transfer bill: ids, source and target shop, item count, weight, amount
 * and status text. It has no setters or constructor, so its fields are filled only from outside,
 * by reflection.
 */
package com.peldeto.g3.vo;

import java.io.Serializable;

/**
 * 调拨单
 */
public class AllocationBillVO implements java.io.Serializable {
    private String bill_id;
    private String bill_no;
    private String from_shop;
    private String to_shop;
    private int count;
    /**
     * Weight and money are doubles, so sums of them can carry binary rounding error.
     */
    private double weight;
    private double money;
    private String status;

    public String getBill_id() {
        return bill_id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getFrom_shop() {
        return from_shop;
    }

    public String getTo_shop() {
        return to_shop;
    }

    public int getCount() {
        return count;
    }

    public double getWeight() {
        return weight;
    }

    public double getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
