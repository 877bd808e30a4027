/*
 * ILogin adapter in which login, default login, logout and the login check go to the UCSDK
 * singleton, while the logout callback is stored in KPSuperCallBackManager. LoginDefault behaves
 * exactly like Login.
 */
package com.telmerio.ucsdk;

import android.app.Activity;
import android.content.Context;

import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.callback.KPLogoutCallBack;
import com.beltato.supersdk.face.ILogin;

public class UCLogin implements ILogin {

    @Override
    public void Login(Activity activity, KPLoginCallBack kpLoginCallBack) {
        UCSDK.getInstance().Login(activity, kpLoginCallBack);
    }

    @Override
    public boolean isLogged(Context context) {
        // Returns false whatever the state; isLogin below asks UCSDK instead.
        return false;
    }

    @Override
    public void LoginDefault(Activity activity, KPLoginCallBack kpLoginCallBack) {
        UCSDK.getInstance().Login(activity, kpLoginCallBack);
    }

    @Override
    public void logoutAccount() {
        UCSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(KPLogoutCallBack kpLogoutCallBack) {
        // Replaces any earlier callback, since the manager holds only one.
        KPSuperCallBackManager.getInstance().setKPLogoutCallBack(kpLogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return UCSDK.getInstance().isLogin();
    }
}
