package com.geetest.onepass;

import android.content.Context;

import java.util.Map;

/**
 * 本机号码校验单例类
 */
public class GOPGeetestUtils {
    /**
     * 取号成功
     */
    public static final int GOP_RESULT_SUCCESS = 0;
    /**
     * 取号欠费
     */
    public static final int GOP_RESULT_ARREARS = 2;
    /**
     * 单例的实现方法
     */
    private static volatile GOPGeetestUtils gopGeetestUtils = null;

    /**
     * Double-checked lazy singleton; the volatile field makes the instance fully built before
     * other threads see it.
     */
    public static GOPGeetestUtils getInstance() {

        if (gopGeetestUtils == null) {
            synchronized (GOPGeetestUtils.class) {
                if (gopGeetestUtils == null) {
                    gopGeetestUtils = new GOPGeetestUtils();
                }
            }
        }

        return gopGeetestUtils;
    }

    private GOPGeetestUtils() {
    }

    /**
     * 初始化
     * 建议在application 或者 SplashActivity 中
     * 对获取号码功能进行初始化
     */
    public void init(Context appContext) {
        // Only the application context is passed on, so no Activity is held by the singleton.
        GOPManager.getInstance().init(appContext.getApplicationContext());
    }

    /**
     * 获取手机号码
     *
     * @param phoneNum   手机号码， 必传
     * @param processId  流程id
     * @param appId      产品ID ，必传
     * @param gopListener 消息回调
     */
    public void getOnePass(String phoneNum, String processId, String appId, BaseGOPListener gopListener) {
        // Callers must pass phoneNum and appId; when they are empty, the listener gets error codes
        // 245 and 243.
        GOPManager.getInstance().getOnePass(phoneNum, processId, appId, gopListener);
    }

    /**
     * 本机号码加密
     *
     * @return 加密后的手机号码
     */
    public String getGopEncPhone() {
        // Returns null until a getOnePass call has built its request.
        return GOPManager.getInstance().getGopEncPhone();
    }

    /**
     * 获取sdk 版本号
     *
     * @return sdk 版本号
     */
    public String getVersion() {
        return GOPManager.getInstance().getVersion();
    }

    /**
     * 取消号码认证 ，可取消当前后台操作
     */
    public void cancelUtils() {
        GOPManager.getInstance().cancel();
    }

    /**
     * 校验接口
     *
     * @param apiUrl api 接口
     * @param jsonMap 请求参数
     * @return 校验结果
     */
    public static String gopCheckMsg(String apiUrl, Map<String, String> jsonMap) {
        // Returns null for an empty URL or a null or empty parameter map.
        return GOPManager.getInstance().gopCheckMsg(apiUrl, jsonMap);
    }

    /**
     * 取消某次task 任务
     */
    @Deprecated
    public void cancelTask() {
        GOPManager.getInstance().cancelTask();
    }

    /**
     * 业务标识符
     *
     * @return 本次业务的 processId
     */
    public String getProcessId() {
        // Returns null before the first getOnePass request.
        return GOPManager.getInstance().getProcessId();
    }

    /**
     * 设置业务运营商
     *
     * @param operator 运营商缩写， 如移动(CMCC), 电信(CTCC) ,联通(CUCC)
     */
    public void setOperator(String operator) {
        GOPManager.getInstance().setOperator(operator);
    }

    /**
     * 设置取号服务地址，默认 https://onepass.geetest.com/
     *
     * @param url 服务的 url 地址
     */
    public void setApiServer(String url) {
        GOPManager.getInstance().setApiServer(url);
    }

    /**
     * 设置 获取token 的超时时间
     *
     * @param timeout 超时时间，建议 8 * 1000 ms
     */
    public void setConnectTimeout(int timeout) {
        // The timeout is in milliseconds; the default is 8000.
        GOPManager.getInstance().setConnectTimeout(timeout);
    }
}
