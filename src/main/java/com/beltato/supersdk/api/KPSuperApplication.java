/*
 * Application subclass that starts the SDK manager as soon as a base context exists, then looks up
 * the plugin under key "7". When that plugin is present, it forwards attach, create and
 * configuration changes to it.
 */
package com.beltato.supersdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.beltato.supersdk.face.IApp;
import com.beltato.supersdk.manager.KPSuperSDKManager;
import com.beltato.supersdk.manager.PluginManager;

/**
 * 超级 SDK 的 Application：读取配置，创建渠道 IApp 插件并转发
 */
public class KPSuperApplication extends Application {
    private IApp app;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, which runs before onCreate, so the manager is set up before
        // the plugin lookup below.
        KPSuperSDKManager.getInstance().init(base);
        app = (IApp) PluginManager.getInstance().getPlugin("7");
        // A null plugin turns every forward into a no-op, here and in the two callbacks below.
        if (app != null) {
            app.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (app != null) {
            app.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (app != null) {
            app.onProxyConfigurationChanged(newConfig);
        }
    }
}
