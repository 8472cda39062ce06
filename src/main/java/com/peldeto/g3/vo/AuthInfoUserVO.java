/*
 * Holds the logged-in user's profile: id, name, avatar, sex code, mobile, role name and job id.
 * Only the avatar can be changed after creation, through its setter.
 */
package com.peldeto.g3.vo;

/**
 * 登录用户信息,user_sex "0"为男
 */
public class AuthInfoUserVO {
    private String id;
    private String user_name;
    private String user_avatar;
    private String user_sex;
    private String mobile;
    private String roleName;
    private String job_id;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getJob_id() {
        return job_id;
    }
}
