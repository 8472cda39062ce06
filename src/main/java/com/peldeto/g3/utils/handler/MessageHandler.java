/*
 * Receives push callbacks. It logs each pass-through message and saves the client id to a private
 * preferences file.
 */
package com.peldeto.g3.utils.handler;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.peldeto.g3.AppContext;
import com.peldeto.g3.utils.LogUtil;

/**
 * 个推消息处理:透传消息交给这里记录,ClientID 保存起来。
 */
public class MessageHandler {
    private static final MessageHandler INSTANCE = new MessageHandler();

    public static MessageHandler getInstance() {
        return INSTANCE;
    }

    /** 透传消息,在本地显示之前交过来 */
    public void handleMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        LogUtil.printGlobalLog("push task:" + message.getTaskId() + " message:" + message.getMessageId()
                + " payload:" + (payload == null ? null : new String(payload)));
    }

    /** 获取ClientID(CID)后保存 */
    public void pushClientId(String cid) {
        LogUtil.printGlobalLog("push cid:" + cid);
        // Each new id overwrites the previous one under the same key.
        AppContext.getAppContext().getSharedPreferences("g3_push", Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
