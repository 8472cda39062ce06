/*
 * Starts an operator login flow: it validates its inputs, requests the pre-gateway data, and then
 * uses the request's operator string to choose a factory that builds the matching GopFlow. The new
 * flow receives the context, response code, message, request, pre-gateway data and listener
 * through setters before start is called. The flow is kept in currentFlow so cancel can stop it
 * later; any failure along the way reaches the listener as error code "240".
 */
package com.geetest.onepass.flow;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.onepass.BaseGOPListener;
import com.geetest.onepass.device.AuthRequest;
import com.geetest.onepass.net.RequestCallback;
import com.geetest.onepass.net.bean.PreGateWayBean;
import com.geetest.onepass.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static final String TAG = "";
    /**
     * Holds only the most recently started flow; starting another replaces it, so cancel reaches
     * only the latest one.
     */
    private GopFlow currentFlow;

    /**
     * Static and filled once in the class initializer, so every FlowManager instance shares the
     * same operator-to-factory lookup.
     */
    private static Map<String, FlowFactory> flowFactories = new HashMap<String, FlowFactory>();
    
    /**
     * Each create call returns a new flow object, so no state carries over between runs.
     */
    private abstract static class FlowFactory {
        abstract GopFlow create();
    }
    
    static {
        flowFactories.put("", new FlowFactory() {
            @Override
            GopFlow create() {
                return new CmOperator();
            }
        });
        
        flowFactories.put("", new FlowFactory() {
            @Override
            GopFlow create() {
                return new CuOperator();
            }
        });
        
        flowFactories.put("", new FlowFactory() {
            @Override
            GopFlow create() {
                return new CtOperator();
            }
        });
    }

    public void startFlow(Context context, AuthRequest request, BaseGOPListener gopListener) {
        if (!checkParams(context, request, gopListener)) {
            return;
        }
        
        // Flow selection happens only inside this callback, after the pre-gateway request
        // completes.
        HttpClient.requestPreGateway(context, request, new RequestCallback<PreGateWayBean>() {
            @Override
            public void onResult(int responseCode, String errorBody, PreGateWayBean data) {
                // A missing pre-gateway result is the only failure here that is also reported to
                // the server through reportError.
                if (data == null) {
                    if (gopListener != null) {
                        gopListener.gopOnError("240");
                    }
                    Logger.error(TAG, "PreGateWayBean null: " + errorBody);
                    HttpClient.reportError(context, request.getRequestId(), errorBody,request,null);
                    return;
                }
                
                // An empty operator string cannot select a factory, so the listener gets "240" and
                // nothing is started.
                if (request == null || TextUtils.isEmpty(request.getOperator())) {
                    if (gopListener != null) {
                        gopListener.gopOnError("240");
                    }
                    Logger.error(TAG, "BaseDataBean null or GopOperator null!");
                    return; 
                }
                
                if (flowFactories != null) {
                    FlowFactory flowFactory = flowFactories.get(request.getOperator());
                    if (flowFactory != null) {
                        // Every setter runs before start, so the flow has its context, request
                        // data and listener in place when it begins.
                        currentFlow = flowFactory.create();
                        currentFlow.setContext(context);
                        currentFlow.setResponseCode(responseCode);
                        currentFlow.setMessage(errorBody);
                        currentFlow.setRequest(request);
                        currentFlow.setPreGateWay(data);
                        currentFlow.setListener(gopListener);
                        currentFlow.start();
                    } else {
                        gopListener.gopOnError("240");
                        Logger.error(TAG, "FlowMakerMap do not contain： " + request.getOperator());
                    }
                } else {
                    gopListener.gopOnError("240");
                    Logger.error(TAG, "FlowMakerMap null!");
                }
            }
        });
    }
   
    /**
     * Returns false after logging the first null it finds, checking listener, then context, then
     * request; startFlow then returns without telling the listener.
     */
    private boolean checkParams(Context ctx, AuthRequest request, BaseGOPListener gopListener) {
        if (gopListener == null) {
            Logger.error(TAG, "listener null!");
            return false;
        }
        if (ctx == null) {
            Logger.error(TAG, "context null!");
            return false;
        }
        if (request == null) {
            Logger.error(TAG, "listener null!");
            return false;
        }
        return true;
    }
   
    /**
     * Does nothing until a flow has been created in startFlow's callback.
     */
    public void cancel() {
        if (currentFlow != null) {
            currentFlow.cancel();
        }
    }
}
