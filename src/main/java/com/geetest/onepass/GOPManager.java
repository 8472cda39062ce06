/*
 * Holds the single shared state for one-pass phone verification and turns each getOnePass call
 * into an AuthRequest for FlowManager. init must run first, because getOnePass reads the context
 * for its network check and starts the flow on the FlowManager created there. Every getOnePass
 * call overwrites the stored listener, ids, phone forms and request, so getGopEncPhone and
 * getProcessId reflect only the latest call. gopCheckMsg is a separate form-encoded POST that
 * returns the raw response text.
 */
package com.geetest.onepass;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.onepass.flow.FlowManager;
import com.geetest.onepass.device.AuthRequest;
import com.geetest.onepass.device.DeviceInfo;
import com.geetest.onepass.net.HttpUtils;
import com.geetest.onepass.util.EncryptUtils;
import com.geetest.onepass.util.Logger;
import com.geetest.onepass.util.PhoneUtils;
import com.geetest.onepass.util.TaskExecutor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 取号功能单例类
 */
public class GOPManager {
    /**
     * 单例的实现方法
     */
    private static volatile GOPManager instance = null;

    /**
     * 全局上下文
     */
    private Context context;

    /**
     * 取号操作工具类
     */
    private FlowManager flowManager;

    /**
     * 请求参数类
     */
    private AuthRequest authRequest;

    /**
     * 结果回调
     */
    private BaseGOPListener listener;

    /**
     * Operator sent with the request: the value given to setOperator when it is non-empty,
     * otherwise one detected from the phone number.
     */
    private String currentOperator;

    /**
     * 业务标识符
     */
    private String processId;

    /**
     * 手机号码
     */
    private String phoneNum;

    /**
     * 产品ID
     */
    private String appId;

    /**
     * Masked form of the phone number from PhoneUtils.maskPhone, sent alongside the full and
     * encrypted forms.
     */
    private String maskedPhone;

    /**
     * 加密算法
     */
    private String algorithm;

    /**
     * 当前时间
     */
    private String time;

    /**
     * 加密后的手机号码
     */
    private String encryptedPhone;

    /**
     * 取号地址
     */
    public String apiServer = "https://onepass.geetest.com/";

    /**
     * 业务运营商
     */
    private String operator = null;

    /**
     * 获取token 超时时间
     */
    public int connectTimeout = 8000;

    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance and
     * skip the lock.
     */
    public static GOPManager getInstance() {

        if (instance == null) {
            synchronized (GOPManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new GOPManager();
                }
            }
        }

        return instance;
    }

    private GOPManager() {
    }

    /**
     * 初始化
     *
     * @param appContext 全局上下文
     */
    protected void init(Context appContext) {
        Logger.info("Version", getVersion());
        // Keeps the application context, so the singleton holds no activity reference.
        this.context = appContext.getApplicationContext();
        // Each init makes a new FlowManager, so a later cancel reaches only the newest one.
        this.flowManager = new FlowManager();
    }

    /**
     * 获取加密后的手机号码
     *
     * @return 加密后的手机号码
     */
    public String getGopEncPhone() {
        // Stays null until getOnePass has built a request.
        return authRequest == null ? null : authRequest.getEncryptedPhone();
    }

    /**
     * 获取本机号码
     *
     * @param phoneNum  手机号码，必传
     * @param processId 业务标识符，不传，会自动生成
     * @param appId     产品ID，必传
     * @param listener  消息回调
     */
    public void getOnePass(String phoneNum, String processId,
                          String appId, BaseGOPListener listener) {
        // Stored before validation so the error codes below reach this listener.
        this.listener = listener;
        if (TextUtils.isEmpty(phoneNum)) {
            if (this.listener != null) {
                this.listener.gopOnError("245");
                return;
            }
        }
        if (this.listener != null) {
            // The listener picks the phone form: "SHA256" sends the upper-cased result of
            // EncryptUtils.sha256; an empty or any other value sends the number as is with
            // algorithm "NONE".
            if (TextUtils.isEmpty(this.listener.gopOnEncryption())) {
                this.encryptedPhone = phoneNum;
                this.algorithm = "NONE";
            } else {
                String gopOnEncryption = this.listener.gopOnEncryption();
                switch (gopOnEncryption) {
                    case "SHA256":
                        this.encryptedPhone = EncryptUtils.sha256(phoneNum).toUpperCase();
                        this.algorithm = "SHA256";
                        break;
                    case "NONE":
                    default:
                        this.encryptedPhone = phoneNum;
                        this.algorithm = "NONE";
                }
            }
        }
        if (TextUtils.isEmpty(appId)) {
            if (this.listener != null) {
                this.listener.gopOnError("243");
                return;
            }
        }

        // Needs the context set by init.
        if (!EncryptUtils.isNetworkConnected(context)) {
            if (this.listener != null) {
                this.listener.gopOnError("231");
                return;
            }
        }
        this.appId = appId;
        this.phoneNum = phoneNum;
        if (TextUtils.isEmpty(processId)) {
            // A generated id is md5(appId + current millis). For appId "abc" at 1700000000000 ms,
            // the input is "abc1700000000000", so repeated calls get different ids.
            this.processId = EncryptUtils.md5(this.appId + System.currentTimeMillis());
        } else {
            this.processId = processId;
        }

        if (TextUtils.isEmpty(operator)) {
            currentOperator = DeviceInfo.detectOperator(this.phoneNum);
        } else {
            currentOperator = operator;
        }

        this.maskedPhone = PhoneUtils.maskPhone(this.phoneNum);

        this.time = EncryptUtils.formatTime(System.currentTimeMillis());

        // A new AuthRequest each call, which is why the getters follow the latest request.
        authRequest = new AuthRequest();
        authRequest.setOperator(currentOperator);
        authRequest.setAppId(appId);
        authRequest.setProcessId(this.processId);
        authRequest.setEncryptedPhone(encryptedPhone);
        authRequest.setPhoneNum(phoneNum);
        authRequest.setMaskedPhone(maskedPhone);
        authRequest.setTime(time);
        authRequest.setAlgorithm(algorithm);
        // Hands the request and the same listener to FlowManager.
        flowManager.startFlow(this.context, this.authRequest, listener);
    }

    /**
     * 取消自定义标识的task
     */
    public void cancelTask() {
        // Cancels every task in TaskExecutor, not only the current request's.
        TaskExecutor.cancelAll();
    }

    /**
     * 取消操作
     */
    public void cancel() {
        // Tasks are cancelled before the flow; the catch also absorbs the failure when init has
        // not yet created flowManager.
        try {
            cancelTask();
            flowManager.cancel();
        } catch (Exception e) {
            Logger.info("cancelUtils", e.toString());
        }
    }

    /**
     * 服务端校验
     *
     * @param url      地址
     * @param paramMap 参数
     * @return 校验结果
     */
    public String gopCheckMsg(String url, Map<String, String> paramMap) {
        // An empty URL or an empty or null map returns null without sending anything.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (paramMap == null) {
            return null;
        }
        if (paramMap.size() == 0) {
            return null;
        }
        // The body is sent form-encoded, and Content-Length is the byte length of that body.
        byte[] requestBytes = buildParams(paramMap).toString().getBytes();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        // URL-encoded text is ASCII, so the byte count equals the character count: "a=1+2" gives
        // Content-Length 5.
        headerMap.put("Content-Length", String.valueOf(requestBytes == null ? 0 : requestBytes.length));
        // The response is this method's return value, so the caller waits for the request to
        // finish.
        String result = HttpUtils.request(url, true, headerMap, requestBytes, null);
        Logger.debug("gopCheckMsg", result);
        return result;
    }

    /**
     * 拼接请求参数
     *
     * @param params 参数
     * @return 返回请求内容
     */
    public static StringBuffer buildParams(Map<String, String> params) {

        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Entries follow the map's iteration order. For {a: "1 2", b: "x"} the loop builds
            // "a=1+2&b=x&".
            for (Map.Entry<String, String> p : params.entrySet()) {
                stringBuffer.append(URLEncoder.encode(p.getKey(), "UTF-8"));
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(p.getValue(), "UTF-8"));
                stringBuffer.append("&");
            }
            // Drops the trailing "&". On an empty map the length is 0, the call throws, and the
            // catch returns an empty buffer.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    /**
     * 获取业务标识符
     *
     * @return 业务标识符
     */
    public String getProcessId() {
        // Read from the latest AuthRequest's request id; null before the first getOnePass.
        return authRequest == null ? null : authRequest.getRequestId();
    }

    /**
     * 设置超时时间
     *
     * @param connectTimeout 超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 取号版本
     *
     * @return 版本号
     */
    public String getVersion() {
        // Fixed version string, also logged by init.
        return "1.5.0";
    }
}
