/*
 * Holds the data payload of a successful upload reply, which is only read through its getter.
 */
package com.peldeto.g3.vo.response;

/**
 * 上传请求成功的返回
 */
public class BaseResponseRightVO {
    private Object data;

    public Object getData() {
        return data;
    }
}
