package com.geetest.onepass;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.onepass.flow.FlowManager;
import com.geetest.onepass.device.AuthRequest;
import com.geetest.onepass.device.DeviceInfo;
import com.geetest.onepass.O00000Oo.O00000Oo;
import com.geetest.onepass.O00000o.O0000OOo;
import com.geetest.onepass.O00000o.O0000Oo;
import com.geetest.onepass.util.Logger;
import com.geetest.onepass.O00000o0.O00000Oo_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 取号功能单例类
 */
public class O000000o_2 {
    /**
     * 单例的实现方法
     */
    private static volatile O000000o_2 O00000o0 = null;

    /**
     * 全局上下文
     */
    private Context O00000o;

    /**
     * 取号操作工具类
     */
    private FlowManager O00000oO;

    /**
     * 请求参数类
     */
    private AuthRequest O00000oo;

    /**
     * 结果回调
     */
    private BaseGOPListener O0000O0o;

    private String O0000OOo_2;

    /**
     * 业务标识符
     */
    private String O0000Oo_2;

    /**
     * 手机号码
     */
    private String O0000Oo0;

    /**
     * 产品ID
     */
    private String O0000OoO;

    private String O0000Ooo;

    /**
     * 加密算法
     */
    private String O0000o0;

    /**
     * 当前时间
     */
    private String O0000o00;

    /**
     * 加密后的手机号码
     */
    private String O0000o0O;

    /**
     * 取号地址
     */
    public String O000000o = "https://onepass.geetest.com/";

    /**
     * 业务运营商
     */
    private String O0000o0o = null;

    /**
     * 获取token 超时时间
     */
    public int O00000Oo_3 = 8000;

    /**
     * Double-checked lazy singleton, the same pattern as the public wrapper.
     */
    public static O000000o_2 O000000o() {

        if (O00000o0 == null) {
            synchronized (O000000o_2.class) {
                if (O00000o0 == null) {
                    O00000o0 = new O000000o_2();
                }
            }
        }

        return O00000o0;
    }

    private O000000o_2() {
    }

    /**
     * 初始化
     *
     * @param appContext 全局上下文
     */
    protected void O000000o(Context appContext) {
        // Requires init before getOnePass, because the context and the helper are only set here.
        Logger.info("Version", O00000o0());
        this.O00000o = appContext.getApplicationContext();
        this.O00000oO = new FlowManager();
    }

    /**
     * 获取加密后的手机号码
     *
     * @return 加密后的手机号码
     */
    public String O00000Oo() {
        return O00000oo == null ? null : O00000oo.O0000O0o();
    }

    /**
     * 获取本机号码
     *
     * @param phoneNum  手机号码，必传
     * @param processId 业务标识符，不传，会自动生成
     * @param appId     产品ID，必传
     * @param listener  消息回调
     */
    public void O000000o(String phoneNum, String processId,
                         String appId, BaseGOPListener listener) {
        this.O0000O0o = listener;
        // With a null listener, an empty phone number is not rejected and processing continues.
        if (TextUtils.isEmpty(phoneNum)) {
            if (this.O0000O0o != null) {
                this.O0000O0o.gopOnError("245");
                return;
            }
        }
        if (this.O0000O0o != null) {
            // The listener chooses the hash; an empty choice or any name other than "SHA256" sends
            // the number unhashed with algorithm "NONE".
            if (TextUtils.isEmpty(this.O0000O0o.gopOnEncryption())) {
                this.O0000o0O = phoneNum;
                this.O0000o0 = "NONE";
            } else {
                String gopOnEncryption = this.O0000O0o.gopOnEncryption();
                switch (gopOnEncryption) {
                    case "SHA256":
                        // The hash is upper-cased before it is stored and sent.
                        this.O0000o0O = O0000OOo.O000000o(phoneNum).toUpperCase();
                        this.O0000o0 = "SHA256";
                        break;
                    case "NONE":
                    default:
                        this.O0000o0O = phoneNum;
                        this.O0000o0 = "NONE";
                }
            }
        }
        // As with the phone number, an empty appId is only rejected when a listener exists.
        if (TextUtils.isEmpty(appId)) {
            if (this.O0000O0o != null) {
                this.O0000O0o.gopOnError("243");
                return;
            }
        }

        if (!O0000OOo.O000000o(O00000o)) {
            if (this.O0000O0o != null) {
                this.O0000O0o.gopOnError("231");
                return;
            }
        }
        this.O0000OoO = appId;
        this.O0000Oo0 = phoneNum;
        // Without a caller processId, one is derived from appId plus the current millisecond time,
        // so two calls in the same millisecond get the same id.
        if (TextUtils.isEmpty(processId)) {
            this.O0000Oo_2 = O0000OOo.O00000Oo(this.O0000OoO + System.currentTimeMillis());
        } else {
            this.O0000Oo_2 = processId;
        }

        // An operator set through setOperator wins over the one derived from the context and
        // number.
        if (TextUtils.isEmpty(O0000o0o)) {
            O0000OOo_2 = DeviceInfo.detectOperator(this.O0000Oo0);
        } else {
            O0000OOo_2 = O0000o0o;
        }

        this.O0000Ooo = O00000Oo.O00000Oo(this.O0000Oo0);

        this.O0000o00 = O0000OOo.O000000o(System.currentTimeMillis());

        // A new request object is built on every call, replacing the one read by the
        // encrypted-phone and processId getters.
        O00000oo = new AuthRequest();
        O00000oo.O00000o0(O0000OOo_2);
        O00000oo.O000000o(appId);
        O00000oo.O00000Oo(O0000Oo_2);
        O00000oo.O0000O0o(O0000o0O);
        O00000oo.O00000oO(phoneNum);
        O00000oo.O00000o(O0000Ooo);
        O00000oo.O0000Oo0(O0000o00);
        O00000oo.O0000OOo(O0000o0);
        O00000oO.startFlow(this.O00000o, this.O00000oo, listener);
    }

    /**
     * 取消自定义标识的task
     */
    public void O00000o() {
        O00000Oo_2.O000000o();
    }

    /**
     * 取消操作
     */
    public void O00000oO() {
        // Cancel errors are logged and not rethrown; cancelling before init fails here on the null
        // helper.
        try {
            O00000o();
            O00000oO.cancel();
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
    public String O000000o(String url, Map<String, String> paramMap) {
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
        byte[] requestBytes = O000000o(paramMap).toString().getBytes();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        headerMap.put("Content-Length", String.valueOf(requestBytes == null ? 0 : requestBytes.length));
        String result = O0000Oo.O000000o(url, true, headerMap, requestBytes, null);
        Logger.debug("gopCheckMsg", result);
        return result;
    }

    /**
     * 拼接请求参数
     *
     * @param params 参数
     * @return 返回请求内容
     */
    public static StringBuffer O000000o(Map<String, String> params) {

        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                stringBuffer.append(URLEncoder.encode(p.getKey(), "UTF-8"));
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(p.getValue(), "UTF-8"));
                stringBuffer.append("&");
            }
            // Removes the trailing "&"; for {a=1,b=2} this gives "a=1&b=2". With an empty map,
            // deleteCharAt(-1) throws and the exception is caught, giving an empty buffer.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer;
    }

    public void O000000o(String operator) {
        this.O0000o0o = operator;
    }

    public void O00000Oo(String apiServer) {
        // Stored in the public field that replaces the default server address.
        this.O000000o = apiServer;
    }

    /**
     * 获取业务标识符
     *
     * @return 业务标识符
     */
    public String O00000oo() {
        return O00000oo == null ? null : O00000oo.O00000Oo();
    }

    /**
     * 设置超时时间
     *
     * @param connectTimeout 超时时间
     */
    public void O000000o(int connectTimeout) {
        this.O00000Oo_3 = connectTimeout;
    }

    /**
     * 取号版本
     *
     * @return 版本号
     */
    public String O00000o0() {
        return "1.5.0";
    }
}
