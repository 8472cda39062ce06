/*
 * Holds one store as read-only data: id, title, address, latitude and longitude, an authorized
 * flag, and an int distance in meters to the requested point. No setter or constructor here
 * assigns the fields, so their values are set from outside this class.
 */
package com.peldeto.g3.module.common.home.content.stores;

/**
 * 门店；distance 为到请求坐标的距离（米）
 */
public class Store {
    private String id;
    private String title;
    private String address;
    private double latitude;
    private double longitude;
    private boolean authorized;
    private int distance;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public int getDistance() {
        return distance;
    }
}
