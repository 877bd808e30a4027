package com.beltato.supersdk.face;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道 Application 插件，由超级 SDK 的 Application 转发
 */
public interface IApp {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
