/*
 * A mutable holder for the single sign-on session token.
 */
package com.peldeto.g3.vo;

/**
 * 单点登录会话
 */
public class LoginSsoVo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
