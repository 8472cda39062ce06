/*
 * Keeps the most recent pre-fetch config in a static field, so code without a GopFlow reference
 * can read its id, key and URL. Each getter returns null until GopFlow.setPreGateWay has loaded a
 * config.
 */
package com.geetest.onepass.flow;

import com.geetest.onepass.net.bean.PreGateWayBean;

/**
 * 电信取号配置，来自预取号结果
 */
public class OperatorConfig {
    private static PreGateWayBean config;

    static void load(PreGateWayBean preGateWay) {
        config = preGateWay;
    }

    public static String getCtId() {
        return config == null ? null : config.getId();
    }

    public static String getCtKey() {
        return config == null ? null : config.getKey();
    }

    public static String getCtUrl() {
        return config == null ? null : config.getUrl();
    }
}
