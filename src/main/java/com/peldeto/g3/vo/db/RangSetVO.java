/*
 * A shop's usage range. The center and radius are strings, so they must be parsed, for example
 * with OtherUtil.parseDouble, before any distance check.
 */
package com.peldeto.g3.vo.db;

/**
 * 门店的使用范围:mode 1或2时检查定位,range为半径(米)
 */
public class RangSetVO {
    private int mode;
    private String centerLng;
    private String centerLat;
    private String range;

    public int getMode() {
        return mode;
    }

    public String getCenterLng() {
        return centerLng;
    }

    public String getCenterLat() {
        return centerLat;
    }

    public String getRange() {
        return range;
    }
}
