package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Getui push SDK's PushManager. There is no push service here: the receipt
 * ("feedback") for a delivered message is only logged under the tag "PushManager".
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** 第三方回执: true when the receipt names its task and message */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        boolean ok = context != null && taskId != null && messageId != null;
        Log.d("PushManager", "sendFeedbackMessage taskid=" + taskId + " messageid=" + messageId + " actionid=" + actionId + " " + ok);
        return ok;
    }
}
