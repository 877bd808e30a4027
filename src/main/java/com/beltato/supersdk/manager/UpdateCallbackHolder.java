/*
 * Singleton that keeps the game's update callback between calls. It stays null until
 * setUpdateCallback is called, and each later set replaces the previous one.
 */
package com.beltato.supersdk.manager;

import com.beltato.supersdk.callback.KPUpdateCallBack;

/**
 * 保存游戏传入的更新回调
 */
public final class UpdateCallbackHolder {
    private static final UpdateCallbackHolder instance = new UpdateCallbackHolder();
    private KPUpdateCallBack updateCallback;

    public static UpdateCallbackHolder getInstance() {
        return instance;
    }

    public KPUpdateCallBack getUpdateCallback() {
        return updateCallback;
    }

    public void setUpdateCallback(KPUpdateCallBack updateCallback) {
        this.updateCallback = updateCallback;
    }
}
