/*
 * Login statistics posted on EventBus and forwarded by ConsumerHomeActivity.anchor.
 */
package com.peldeto.g3.module.consumer.home;

public class LoginHzData {
    public boolean isAuth;
    public int loginCount;
    public int rentCount;
}
