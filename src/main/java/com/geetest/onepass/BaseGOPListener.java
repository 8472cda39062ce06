package com.geetest.onepass;

import org.json.JSONObject;

/**
 * 取号结果回调
 */
public abstract class BaseGOPListener {
    /**
     * 取号失败
     *
     * @param errorCode 错误码
     */
    public abstract void gopOnError(String errorCode);

    /**
     * 取号成功
     *
     * @param body 运营商（或校验地址）返回的结果
     */
    public abstract void gopOnBody(JSONObject body);

    /**
     * 手机号码加密方式，"SHA256" 或 "NONE"
     */
    public String gopOnEncryption() {
        // GOPManager treats an empty or null value, or any name besides "SHA256", as "NONE".
        return "SHA256";
    }

    /**
     * 校验地址；为空时结果直接交给 gopOnBody
     */
    public String gopOnVerifyUrl() {
        // GopFlow reads this twice per result, so it should return the same value each time.
        return null;
    }
}
