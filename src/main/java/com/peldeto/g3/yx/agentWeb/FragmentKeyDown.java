package com.peldeto.g3.yx.agentWeb;

import android.view.KeyEvent;

/**
 * Fragment Activity 下键盘事件分发通知
 */
public interface FragmentKeyDown {
    /**
     * 处理按键事件 , 优先权比父 View 要高
     * </p>
     *
     * @param keyCode
     * @param event
     * @return true:消耗当前事件 , false:不消耗事件
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
