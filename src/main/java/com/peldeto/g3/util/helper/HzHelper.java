package com.peldeto.g3.util.helper;

import android.app.Activity;

import com.hdhz.hezisdk.HzSDK;

import java.util.HashMap;

/**
 * 盒子（Hezi）活动 SDK 的埋点入口
 */
public class HzHelper {

    /**
     * Sends an anchor event with its parameters; the SDK may open its activity page over the
     * given activity. mobile may be null.
     */
    public static void anchorIntoWeb(Activity activity, String eventType, String mobile, HashMap<String, String> params) {
        // The arguments go to the shared HzSDK instance as given, and this method checks none of
        // them.
        HzSDK.getInstance().trigger(activity, eventType, mobile, params);
    }
}
