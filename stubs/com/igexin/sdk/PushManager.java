package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager. There is no push service here: the receipt
 * ("feedback") for a delivered message is only logged under the tag "PushManager", and
 * {@link #initialize} hands the app's receiver a new client id, as the SDK does once registered.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The broadcast action the app's push receiver listens on. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";

    /** 初始化: the receiver gets action 10002 with the client id */
    public void initialize(Context context) {
        String clientId = UUID.randomUUID().toString().replace("-", "");
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", clientId));
    }

    /** 第三方回执: true when the receipt names its task and message */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        boolean ok = context != null && taskId != null && messageId != null;
        Log.d("PushManager", "sendFeedbackMessage taskid=" + taskId + " messageid=" + messageId + " actionid=" + actionId + " " + ok);
        return ok;
    }
}
