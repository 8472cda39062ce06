/*
 * Runs the CT branch of the gateway flow: after checking that the CT id and key are configured, it
 * picks a request path from the current network type. Wi-Fi goes through requestOnWifi, 2G and 3G
 * are rejected through handleError, and every other type posts straight to the CT URL with the id
 * and key in the query string. Both request helpers finish in matching callbacks that release any
 * network callback or legacy mobile feature held through the shared connectivity fields, then
 * either hand the decoded body to the listener, forward the raw body to a verify URL, or report
 * the error body.
 */
package com.geetest.onepass.flow;

import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.geetest.onepass.net.RequestCallback;
import com.geetest.onepass.util.NetworkTypeUtils;
import com.geetest.onepass.util.ResponseDecoder;
import com.geetest.onepass.util.UrlUtils;

public class CtOperator extends GopFlow {

    @Override
    protected void startOperate() {
        // Either credential missing stops the flow here, so no request is made and the listener
        // hears only through handleError.
        if (TextUtils.isEmpty(OperatorConfig.getCtId()) || TextUtils.isEmpty(OperatorConfig.getCtKey())) {
            handleError("CT error ctid or ctkey is empty");
        } else {
            try {
                String networkType = NetworkTypeUtils.getNetworkType(_context);
                // match on the hash first, then on the exact value
                int branch = -1;
                // A hash case only narrows the candidates; if the exact equals check fails, branch
                // stays -1 and the type falls through to the default direct request.
                switch (networkType.hashCode()) {
                    case 2664213:
                        if (networkType.equals("WIFI")) {
                            branch = 0;
                        }
                        break;
                    case 1621:
                        if (networkType.equals("")) {
                            branch = 1;
                        }
                        break;
                    case 1652:
                        if (networkType.equals("")) {
                            branch = 2;
                        }
                        break;
                }
                switch (branch) {
                    case 0:
                        // The query is built from the same id and key as the default path; only
                        // the transport step differs.
                        requestOnWifi(OperatorConfig.getCtUrl() + "?" + UrlUtils.buildQuery(OperatorConfig.getCtId(), OperatorConfig.getCtKey()));
                        break;
                    case 1:
                        handleError("2G CT network is not supported");
                        break;
                    case 2:
                        handleError("3G CT network is not supported");
                        break;
                    default:
                        // Clearing these shared fields before posting means the callback's cleanup
                        // finds no ConnectivityManager, so it neither unregisters a callback nor
                        // stops the mobile feature, and HttpClient receives a null network
                        // request.
                        connectivityManager = null;
                        networkCallback = null;
                        networkRequest = null;
                        postVerifyRequest(OperatorConfig.getCtUrl() + "?" + UrlUtils.buildQuery(OperatorConfig.getCtId(), OperatorConfig.getCtKey()));
                        break;
                }
            } catch (Exception e) {
                handleError("Phone error");
            }
        }
    }
    
    @Override
    protected void sendRequest(String url) {
        // Requests routed through sendRequest always use the operator-request path, never
        // postVerifyRequest.
        postOperatorRequest(url);
    }
    
    protected void postVerifyRequest(String url) {
        // The start time is recorded here so the callback can compute requestDuration for this
        // request.
        requestStartTime = System.currentTimeMillis();
        HttpClient.postVerifyRequest(_context, url, networkRequest, new RequestCallback<String>() {
            @Override
            public void onResult(int responseCode, String errorBody, String successBody) {
                requestDuration = System.currentTimeMillis() - requestStartTime;
                // Cleanup runs on every result, success or failure: a registered callback is
                // unregistered on API 21 and up, otherwise a held ConnectivityManager releases the
                // legacy mobile feature it was using.
                if (connectivityManager != null && networkCallback != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                } else if (connectivityManager != null) {
                    connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
                }
                // A non-empty body counts as success: with no verify URL it is decoded with
                // _responseKey and passed to gopOnBody, otherwise the raw body is posted to that
                // URL. With a null listener a successful body is dropped, while an empty body
                // always goes to handleError.
                if (!TextUtils.isEmpty(successBody)) {
                    if (gopListener != null) {
                        if (TextUtils.isEmpty(gopListener.gopOnVerifyUrl())) {
                            gopListener.gopOnBody(ResponseDecoder.decode(_responseKey, successBody));
                        } else {
                            postToVerifyUrl(gopListener.gopOnVerifyUrl(), successBody);
                        }
                    }
                } else {
                    handleError(errorBody);
                }
            }
        });
    }
    
    protected void postOperatorRequest(String url) {
        HttpClient.postOperatorRequest(_context, url, networkRequest, new RequestCallback<String>() {
            @Override
            public void onResult(int responseCode, String errorBody, String successBody) {
                // This method does not set requestStartTime, so the duration is measured from
                // whatever value an earlier step last stored.
                requestDuration = System.currentTimeMillis() - requestStartTime;
                if (connectivityManager != null && networkCallback != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                } else if (connectivityManager != null) {
                    connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
                }
                if (!TextUtils.isEmpty(successBody)) {
                    if (gopListener != null) {
                        if (TextUtils.isEmpty(gopListener.gopOnVerifyUrl())) {
                            gopListener.gopOnBody(ResponseDecoder.decode(_responseKey, successBody));
                        } else {
                            postToVerifyUrl(gopListener.gopOnVerifyUrl(), successBody);
                        }
                    }
                } else {
                    handleError(errorBody);
                }
            }
        });
    }
}
