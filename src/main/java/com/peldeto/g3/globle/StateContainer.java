/*
 * Reports that the login prompt should show when it has never been shown, or when the login flag
 * has changed since it was last recorded.
 */
package com.peldeto.g3.globle;

/**
 * 登录提示框的显示状态:每个登录状态下只显示一次
 */
public class StateContainer {
    private static Boolean sShownForLogin;

    public static boolean shouldShowLoginDialog() {
        return sShownForLogin == null || sShownForLogin != LoginStateContainer.sLogin;
    }

    public static void pushLoginDialogShownState() {
        sShownForLogin = LoginStateContainer.sLogin;
    }
}
