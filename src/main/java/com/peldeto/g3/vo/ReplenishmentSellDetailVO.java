/*
 * Read-only report row for one style within one price or weight interval. It holds the goods
 * identity, the interval label, units and weight sold, and units in stock.
 */
package com.peldeto.g3.vo;

/**
 * 补货明细:一个款式在一个价格或重量区间的销售件数、重量和库存
 */
public class ReplenishmentSellDetailVO {
    private String goods_id;
    private String goods_name;
    private String style_number;
    /**
     * The interval is a text label, not parsed bounds.
     */
    private String interval;
    private int sell_count;
    private double sell_weight;
    private int stock_count;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStyle_number() {
        return style_number;
    }

    public String getInterval() {
        return interval;
    }

    public int getSell_count() {
        return sell_count;
    }

    public double getSell_weight() {
        return sell_weight;
    }

    public int getStock_count() {
        return stock_count;
    }
}
