/*
 * Builds the SDK's HTTP calls on top of HttpUtils and TaskExecutor. Every method ends in post,
 * which runs the request on a background thread, converts a 200 reply to the wanted type, and
 * delivers the status code, error text and result to the callback on the main thread. Server calls
 * go to GOPManager's apiServer plus a fixed path. Operator calls go to the given URL with no body,
 * over the network a GopFlow has requested.
 */
package com.geetest.onepass.flow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import com.geetest.onepass.GOPManager;
import com.geetest.onepass.device.AuthRequest;
import com.geetest.onepass.device.DeviceInfo;
import com.geetest.onepass.net.HttpUtils;
import com.geetest.onepass.net.RequestCallback;
import com.geetest.onepass.net.bean.PreGateWayBean;
import com.geetest.onepass.util.TaskExecutor;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * 取号服务及运营商请求
 */
class HttpClient {

    /**
     * 预取号：上传请求参数及设备信息，返回运营商配置
     */
    static void requestPreGateway(Context context, AuthRequest request, RequestCallback<PreGateWayBean> callback) {
        JSONObject body = request.toJson();
        // Device fields are added to the same object, so they travel beside the request fields in
        // one flat JSON body.
        DeviceInfo.fillDeviceInfo(context, body);
        // apiServer is joined directly to "pre_gateway", so it has to end with a slash.
        post(context, GOPManager.getInstance().apiServer + "pre_gateway", body.toString(), null, PreGateWayBean.class, callback);
    }

    /**
     * 上报错误，callback 可为空
     */
    static void reportError(Context context, String requestId, String errorBody, AuthRequest request, RequestCallback<String> callback) {
        // request must be non-null, since its operator is read below.
        JSONObject body = new JSONObject();
        try {
            body.put("process_id", requestId);
            body.put("operator", request.getOperator());
            body.put("error", errorBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(context, GOPManager.getInstance().apiServer + "report", body.toString(), null, String.class, callback);
    }

    /**
     * 运营商校验请求；networkRequest 不为空时请求走 GopFlow 绑定的蜂窝网络，完成后解除绑定
     */
    static void postVerifyRequest(Context context, String url, NetworkRequest networkRequest, RequestCallback<String> callback) {
        post(context, url, null, networkRequest, String.class, callback);
    }

    /**
     * 运营商取号请求，同 postVerifyRequest
     */
    static void postOperatorRequest(Context context, String url, NetworkRequest networkRequest, RequestCallback<String> callback) {
        post(context, url, null, networkRequest, String.class, callback);
    }

    static <T> void post(final Context context, final String url, final String body, final NetworkRequest networkRequest,
                         final Class<T> type, final RequestCallback<T> callback) {
        TaskExecutor.execute(() -> {
            // The one-element array lets HttpUtils write the status back. It holds the HTTP
            // status, or -1 after an exception.
            int[] code = {0};
            HashMap<String, String> headers = new HashMap<>();
            // The JSON content type is sent even on operator calls, which carry no body.
            headers.put("Content-Type", "application/json;charset=utf-8");
            String reply = HttpUtils.request(url, true, headers, body == null ? null : body.getBytes(Charset.forName("UTF-8")), code);
            // Undoes the binding that GopFlow made in onAvailable as soon as the call returns, so
            // later requests from the process use the default network again. Only calls with a
            // networkRequest do this.
            if (networkRequest != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).bindProcessToNetwork(null);
            }
            T data = null;
            // Only a 200 with content is parsed. Any other status, including 201 or 204, leaves
            // data null.
            if (code[0] == 200 && !TextUtils.isEmpty(reply)) {
                try {
                    // For String the reply passes through unchanged. Other types go through Gson,
                    // and a parse failure becomes a null result.
                    data = type == String.class ? type.cast(reply) : new Gson().fromJson(reply, type);
                } catch (Exception e) {
                    data = null;
                }
            }
            final T result = data;
            // The error text is null on success, "HTTP -1" when HttpUtils failed and returned
            // null, and otherwise the raw reply, for example a 500 error page or a 200 body that
            // Gson couldn't parse.
            final String errorBody = result != null ? null : reply == null ? "HTTP " + code[0] : reply;
            // TaskExecutor posts this Runnable to the main thread, so the callback runs there,
            // unless cancelAll was called in between.
            return () -> {
                if (callback != null) {
                    callback.onResult(code[0], errorBody, result);
                }
            };
        });
    }
}
