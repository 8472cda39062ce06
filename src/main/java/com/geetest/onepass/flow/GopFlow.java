/*
 * Runs one operator number fetch. start calls a subclass's startOperate, which in CmOperator and
 * CuOperator asks for a cellular network and, once it is available, posts to the operator URL over
 * it. The reply is either decoded with the response key and handed to the listener, or forwarded
 * to the host's verify URL, whose answer then goes to the listener. Any failure goes through
 * handleError, which builds an error code, reports it to the server and calls gopOnError.
 * setContext, setRequest and setPreGateWay must run before start, because these steps dereference
 * those fields; cancel drops the listener and releases the network request.
 */
package com.geetest.onepass.flow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import com.geetest.onepass.BaseGOPListener;
import com.geetest.onepass.device.AuthRequest;
import com.geetest.onepass.device.DeviceInfo;
import com.geetest.onepass.net.RequestCallback;
import com.geetest.onepass.net.bean.PreGateWayBean;
import com.geetest.onepass.util.Logger;
import com.geetest.onepass.util.ResponseDecoder;

import org.json.JSONObject;

/**
 * 运营商取号流程
 */
public abstract class GopFlow {

    private static final String TAG = "GopFlow";

    protected Context _context;
    protected String _responseKey;
    protected BaseGOPListener gopListener;
    protected ConnectivityManager connectivityManager;
    /**
     * Set by requestOnWifi. It is cleared after unregistering so that a reply and a later cancel
     * do not both unregister it.
     */
    protected ConnectivityManager.NetworkCallback networkCallback;
    protected NetworkRequest networkRequest;
    /**
     * Measured from just before the operator post until its reply callback runs.
     */
    protected long requestStartTime;
    protected long requestDuration;
    protected AuthRequest request;
    protected PreGateWayBean preGateWay;
    /**
     * responseCode and message are only logged, by start.
     */
    private int responseCode;
    private String message;
    /**
     * 是否处于校验阶段
     */
    private boolean verifying;

    /**
     * Called by start. CmOperator and CuOperator either call requestOnWifi with the signed URL or
     * call handleError when the URL is empty.
     */
    protected abstract void startOperate();

    /**
     * 蜂窝网络可用后发送取号请求
     */
    protected void sendRequest(String url) {
        requestStartTime = System.currentTimeMillis();
        HttpClient.postOperatorRequest(_context, url, networkRequest, new RequestCallback<String>() {
            @Override
            public void onResult(int responseCode, String errorBody, String successBody) {
                requestDuration = System.currentTimeMillis() - requestStartTime;
                // Unregistering releases the cellular request once a reply arrives, whether it
                // succeeded or failed. The process binding itself is undone earlier, inside
                // HttpClient.post.
                if (connectivityManager != null && networkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                }
                // An empty success body covers both failures and empty replies, because
                // HttpClient.post only fills the success value on a 200 with content.
                if (TextUtils.isEmpty(successBody)) {
                    handleError(errorBody);
                } else if (gopListener != null) {
                    // With no verify URL the body is decoded locally. decode returns null for a
                    // body it can't read, and that null is passed to gopOnBody unchanged.
                    if (TextUtils.isEmpty(gopListener.gopOnVerifyUrl())) {
                        gopListener.gopOnBody(ResponseDecoder.decode(_responseKey, successBody));
                    } else {
                        // The raw, still-encoded operator body is forwarded as the POST body to
                        // the verify server.
                        postToVerifyUrl(gopListener.gopOnVerifyUrl(), successBody);
                    }
                }
            }
        });
    }

    /**
     * 失败：按运营商生成错误码，上报并回调
     */
    void handleError(String reason) {
        // verifying tells buildErrorJson whether the failure happened in the verify step. request
        // must already be set, since its operator is read here.
        JSONObject error = DeviceInfo.buildErrorJson(request.getOperator(), verifying, reason);
        Logger.error(TAG, error.toString());
        // The report is posted with no callback, so its outcome is never observed.
        HttpClient.reportError(_context, request.getRequestId(), error.toString(), request, null);
        if (gopListener != null) {
            // optString gives "" if the built JSON has no error_code.
            gopListener.gopOnError(error.optString("error_code"));
        }
    }

    /**
     * WIFI 下请求蜂窝网络，可用后在该网络上发送请求
     */
    void requestOnWifi(final String url) {
        // The network request asks for internet on the cellular transport whatever network is
        // currently active, so it also runs when Wi-Fi is connected.
        connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // bindProcessToNetwork exists from API 23. On older releases the process is not
                // bound, so the later HTTP call uses the default route.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(network);
                }
                // sendRequest only queues work on TaskExecutor, so this callback returns at once.
                sendRequest(url);
            }
        };
        // No timeout is passed. If cellular never becomes available, nothing is sent and no
        // listener method runs until cancel unregisters the callback.
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    /**
     * 把运营商结果交给接入方的校验地址，校验结果回调 gopOnBody
     */
    void postToVerifyUrl(String verifyUrl, String body) {
        // Set before posting, so that any error from this point on is built as a verify-step
        // error.
        verifying = true;
        // No networkRequest is passed, so this post leaves the process binding alone;
        // sendRequest's post has already released it.
        HttpClient.post(_context, verifyUrl, body, null, String.class, new RequestCallback<String>() {
            @Override
            public void onResult(int responseCode, String errorBody, String successBody) {
                // The verify reply is parsed as plain JSON with no key. A body that isn't JSON
                // yields null, counts as a failure and becomes the error reason.
                JSONObject result = successBody == null ? null : ResponseDecoder.decode(null, successBody);
                if (result == null) {
                    handleError(successBody == null ? errorBody : successBody);
                } else if (gopListener != null) {
                    gopListener.gopOnBody(result);
                }
            }
        });
    }

    public void setContext(Context context) {
        this._context = context;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequest(AuthRequest request) {
        this.request = request;
    }

    /**
     * Besides storing the config, this pulls out the response key and publishes the config to
     * OperatorConfig's static field, so the most recently configured flow is what every
     * OperatorConfig reader sees.
     */
    public void setPreGateWay(PreGateWayBean preGateWay) {
        this.preGateWay = preGateWay;
        this._responseKey = preGateWay.getResponseKey();
        OperatorConfig.load(preGateWay);
    }

    public void setListener(BaseGOPListener gopListener) {
        this.gopListener = gopListener;
    }

    /**
     * Logs the pre-fetch status and message, then hands over to the operator-specific start.
     */
    public void start() {
        Logger.info(TAG, "pre-gateway " + responseCode + " " + message);
        startOperate();
    }

    /**
     * 取消：不再回调，释放蜂窝网络请求
     */
    public void cancel() {
        // Clearing the listener is what suppresses later callbacks. Replies already in flight
        // still run and find gopListener null, although handleError still reports their errors to
        // the server.
        gopListener = null;
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
}
