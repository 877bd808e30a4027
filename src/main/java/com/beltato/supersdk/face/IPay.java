/*
 * Plugin contract that KPSuperSDK.pay reaches through its key "3" lookup.
 */
package com.beltato.supersdk.face;

import android.app.Activity;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.params.PayParams;

/**
 * 渠道支付插件
 */
public interface IPay {
    void Pay(Activity activity, PayParams payParams, KPPayCallBack kpPayCallBack);
}
