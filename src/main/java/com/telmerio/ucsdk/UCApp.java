/*
 * Application that the host framework drives through IApp proxy calls, each forwarded to the
 * matching Application method. onProxyAttachBaseContext installs MultiDex only after the base
 * context is attached, which MultiDex.install depends on.
 */
package com.telmerio.ucsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.beltato.supersdk.face.IApp;

public class UCApp extends Application implements IApp {
    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
