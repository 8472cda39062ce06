/*
 * Carries a restock detail reply: the detail rows plus the price and weight interval labels that
 * group them, such as "0-1000" and "0-2g". Every field is only read through its getter.
 */
package com.peldeto.g3.vo.response;

import com.peldeto.g3.vo.ReplenishmentSellDetailVO;

import java.util.List;

/**
 * 补货明细和价格、重量区间
 */
public class ResponseReplenishmentSellDetailVO {
    private List<ReplenishmentSellDetailVO> data;
    private List<String> pri_interval;
    private List<String> wgt_interval;

    public List<ReplenishmentSellDetailVO> getData() {
        return data;
    }

    public List<String> getPri_interval() {
        return pri_interval;
    }

    public List<String> getWgt_interval() {
        return wgt_interval;
    }
}
