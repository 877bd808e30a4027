/*
 * Pay outcome reported to the game through KPSuperSDK.pay, covering success, failure and cancel.
 */
package com.beltato.supersdk.callback;

/**
 * 支付回调
 */
public interface KPPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
