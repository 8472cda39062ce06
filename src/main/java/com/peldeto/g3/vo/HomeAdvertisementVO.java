/*
 * One home-page ad with a numeric id, title, image address and link address, read-only once
 * filled.
 */
package com.peldeto.g3.vo;

import java.io.Serializable;

/**
 * 广告
 */
public class HomeAdvertisementVO implements java.io.Serializable {
    private long id;
    private String title;
    private String image;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
