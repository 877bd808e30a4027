/*
 * Contract for the login plugin under key "2": KPSuperSDK calls LoginDefault, isLogin and
 * registerLogoutCallBack, and AccountManager calls logoutAccount.
 */
package com.beltato.supersdk.face;

import android.app.Activity;
import android.content.Context;

import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.callback.KPLogoutCallBack;

/**
 * 渠道登录插件
 */
public interface ILogin {
    void Login(Activity activity, KPLoginCallBack kpLoginCallBack);

    boolean isLogged(Context context);

    void LoginDefault(Activity activity, KPLoginCallBack kpLoginCallBack);

    void logoutAccount();

    void registerLogoutCallBack(KPLogoutCallBack kpLogoutCallBack);

    boolean isLogin();
}
