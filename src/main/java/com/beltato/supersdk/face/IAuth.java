/*
 * Plugin contract that KPSuperSDK.auth calls with the activity and the game's callback.
 */
package com.beltato.supersdk.face;

import android.content.Context;

import com.beltato.supersdk.callback.KPAuthCallBack;

/**
 * 渠道授权插件
 */
public interface IAuth {
    void auth(Context context, KPAuthCallBack kpAuthCallBack);
}
