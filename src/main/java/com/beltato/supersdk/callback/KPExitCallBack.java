/*
 * Callback that KPSuperSDK.exitGame passes to the IOther plugin, with one method for a successful
 * exit.
 */
package com.beltato.supersdk.callback;

/**
 * 退出游戏回调
 */
public interface KPExitCallBack {
    void exitSuccess();
}
