/*
 * Registers receivers for the in-process login broadcast, so only intents with action LOGIN sent
 * through LocalBroadcastManager reach them.
 */
package com.peldeto.g3.util.helper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldeto.g3.AppContext;

/**
 * 本地广播
 */
public class BroadcastHelper {
    /** 登录成功后发出的广播 */
    public static final String ACTION_LOGIN = "LOGIN";

    /** 注册登录广播 */
    public static void registerLoginReceiver(BroadcastReceiver receiver) {
        // The receiver stays registered until it is unregistered with this same manager.
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).registerReceiver(receiver, new IntentFilter(ACTION_LOGIN));
    }
}
