/*
 * Holds the operator config that Gson fills from the pre-fetch reply. There are no setters, and
 * the JSON name response_key maps to responseKey.
 */
package com.geetest.onepass.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 预取号返回的运营商配置
 */
public class PreGateWayBean {
    private String id;
    private String key;
    private String url;
    @SerializedName("response_key")
    private String responseKey;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getResponseKey() {
        return responseKey;
    }
}
