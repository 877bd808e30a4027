/*
 * Contract for the plugin under key "4", covering the activity lifecycle, exit, account ids,
 * addiction info, key events and permission results. KPSuperSDK forwards the lifecycle calls, new
 * intents, activity results, exit and addiction queries to it.
 */
package com.beltato.supersdk.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.beltato.supersdk.callback.KPExitCallBack;
import com.beltato.supersdk.callback.KPGetAddictInfoListener;

/**
 * 渠道生命周期、退出与其他接口插件
 */
public interface IOther {
    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onCreate(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    /**
     * KPSuperApplication sends configuration changes to the IApp plugin, not through this method.
     */
    void onConfigurationChanged(Configuration newConfig);

    void exitGame(Activity activity, KPExitCallBack kpExitCallBack);

    String getGameId();

    String getUserId();

    String getSessionId();

    void getAddictionInfo(Context context, KPGetAddictInfoListener kpGetAddictInfoListener);

    void onStart(Activity activity);

    void release();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
