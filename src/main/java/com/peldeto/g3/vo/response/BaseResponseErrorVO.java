/*
 * Holds the single message text of a failed upload reply.
 */
package com.peldeto.g3.vo.response;

/**
 * 上传请求失败的返回
 */
public class BaseResponseErrorVO {
    private String message;

    public String getMessage() {
        return message;
    }
}
