/*
 * Generic holder for a server response: a success flag, a message and a payload of type T, read
 * and written through the provider interface's getters and setters.
 */
package com.peldeto.g3.module.bean;

import com.peldeto.g3.module.provider.MessageStateResultProvider;

/**
 * 服务端统一返回体：{"state":true,"msg":"","data":...}
 */
public class MessageStateResultBean<T> implements MessageStateResultProvider<T> {
    /**
     * A field that is never set stays false, so the response reads as unsuccessful.
     */
    private boolean state;
    private String msg;
    private T data;

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean getState() {
        return state;
    }

    @Override
    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
