package com.geetest.onepass.net;

/**
 * 请求结果回调（主线程）
 */
public interface RequestCallback<T> {
    /**
     * @param responseCode HTTP 状态码，网络异常为 -1
     * @param errorBody    失败时的返回内容
     * @param data         成功时的结果，失败为 null
     */
    void onResult(int responseCode, String errorBody, T data);
}
