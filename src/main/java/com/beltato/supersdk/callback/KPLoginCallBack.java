/*
 * Login outcome for the game; KPSuperSDK also implements it to catch the channel plugin's result.
 */
package com.beltato.supersdk.callback;

import com.beltato.supersdk.model.UserInfo;

/**
 * 登录回调
 */
public interface KPLoginCallBack {
    void onLoginSuccess(UserInfo info);

    void onLoginFailed();

    void onLoginCanceled();
}
