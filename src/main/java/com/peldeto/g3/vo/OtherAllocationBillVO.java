/*
 * Read-only holder for a transfer bill of other goods: ids, shops, item count and goods name. It
 * also holds integer mode and audit codes whose meanings are left to the callers.
 */
package com.peldeto.g3.vo;

import java.io.Serializable;

/**
 * 其他商品调拨单,mode配置方式,audit审核状态
 */
public class OtherAllocationBillVO implements java.io.Serializable {
    private String bill_id;
    private String bill_no;
    private String from_shop;
    private String to_shop;
    private int count;
    private String goods_name;
    private int mode;
    private int audit;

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

    public String getGoods_name() {
        return goods_name;
    }

    public int getMode() {
        return mode;
    }

    public int getAudit() {
        return audit;
    }
}
