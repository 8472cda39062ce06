/*
 * One operation-log entry holding company, job, menu, shop, user and time as strings. Each field
 * has a setter, so an entry can be built up one field at a time.
 */
package com.peldeto.g3.vo;

/**
 * 操作日志的一条记录
 */
public class LogFileVO {
    private String companyId;
    private String jobId;
    private String menuId;
    private String shopId;
    /**
     * Time is kept as text, so its format depends on whoever sets it.
     */
    private String time;
    private String userId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
