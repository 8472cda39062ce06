/*
 * Envelope for a GET or POST reply: untyped data, an error flag and a message list. Data is an
 * Object, so its shape depends on the reply.
 */
package com.peldeto.g3.vo.response;

import java.util.ArrayList;

/**
 * GET/POST请求的返回:error为true时message是错误列表
 */
public class BaseReponseGetOrPostVO {
    private Object data;
    private boolean error;
    private ArrayList<String> message;

    public Object getData() {
        return data;
    }

    public boolean isError() {
        return error;
    }

    public ArrayList<String> getMessage() {
        return message;
    }
}
