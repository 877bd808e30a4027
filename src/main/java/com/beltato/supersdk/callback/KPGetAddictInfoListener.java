/*
 * Passed through KPSuperSDK.getAddictionInfo to the IOther plugin, which answers through this
 * method.
 */
package com.beltato.supersdk.callback;

/**
 * 防沉迷信息回调，age 为用户年龄，渠道不提供时为 -1
 */
public interface KPGetAddictInfoListener {
    void onGetAddictInfo(int age);
}
