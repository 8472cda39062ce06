/*
 * Provider contract exposing a text message and a boolean state, each with a getter and a setter.
 */
package com.peldeto.g3.module.provider;

import com.peldeto.g3.mvp.base.BaseProvider;

public interface StateMessageProvider extends BaseProvider {

    String getMsg();

    void setMsg(String msg);

    boolean getState();

    void setState(boolean state);

}
