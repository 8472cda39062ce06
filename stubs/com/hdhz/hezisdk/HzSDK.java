// Stand-in for the hdhz "Hezi" activity SDK (not served): logs each triggered event instead of
// opening the SDK's activity page.
package com.hdhz.hezisdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class HzSDK {
    private static final HzSDK INSTANCE = new HzSDK();

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    public void trigger(Activity activity, String eventType, String mobile, Map<String, String> params) {
        Log.i("HzSDK", "trigger event=" + eventType + " mobile=" + mobile + " params=" + params);
    }
}
