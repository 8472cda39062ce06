/*
 * Holds the login flag in a static field, false until pushState is called.
 */
package com.peldeto.g3.globle;

/**
 * 登录状态
 */
public class LoginStateContainer {
    static boolean sLogin;

    public static void pushState(boolean login) {
        sLogin = login;
    }
}
