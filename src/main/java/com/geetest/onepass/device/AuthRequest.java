/*
 * Holds the parameters of a pre-fetch request and turns them into the JSON body sent to the
 * server. Callers fill it through setters. HttpClient.requestPreGateway serializes it with toJson
 * and adds device fields, and GopFlow later reads the operator and process id back for error
 * reports. The plain phone number can be stored, but toJson never writes it.
 */
package com.geetest.onepass.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数类
 */
public class AuthRequest {
    /**
     * 业务运营商
     */
    private String operator;
    /**
     * 产品ID
     */
    private String appId;
    /**
     * 业务标识符
     */
    private String processId;
    /**
     * 加密后的手机号码
     */
    private String encryptedPhone;
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * Sent as phone_mask by toJson.
     */
    private String maskedPhone;
    /**
     * 当前时间
     */
    private String time;
    /**
     * 加密算法
     */
    private String algorithm;

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setEncryptedPhone(String encryptedPhone) {
        this.encryptedPhone = encryptedPhone;
    }

    public String getEncryptedPhone() {
        return encryptedPhone;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMaskedPhone(String maskedPhone) {
        this.maskedPhone = maskedPhone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Returns processId under another name; error reports send it as process_id.
     */
    public String getRequestId() {
        return processId;
    }

    /**
     * 预取号请求体；明文号码不上传
     */
    public JSONObject toJson() {
        // JSONObject.put with a null value removes the key rather than writing JSON null, so unset
        // fields simply don't appear in the body.
        JSONObject json = new JSONObject();
        try {
            json.put("operator", operator);
            json.put("app_id", appId);
            json.put("process_id", processId);
            json.put("phone", encryptedPhone);
            json.put("phone_mask", maskedPhone);
            json.put("time", time);
            json.put("algorithm", algorithm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
