package com.tandong.switchlayout;

/**
 * Replacement for the SwitchLayout library's interface: a screen that runs its enter and exit
 * switch animations.
 */
public interface SwichLayoutInterFace {
    void setEnterSwichLayout();

    void setExitSwichLayout();
}
