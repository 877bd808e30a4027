/*
 * IOther adapter that forwards activity lifecycle events, activity results, new intents, exit and
 * the game id request to the UCSDK singleton. Configuration changes, permission results and
 * release are ignored, and onKeyDown reports every key as unhandled. getUserId and getSessionId
 * return null, and addiction info is answered at once with -1.
 */
package com.telmerio.ucsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.beltato.supersdk.callback.KPExitCallBack;
import com.beltato.supersdk.callback.KPGetAddictInfoListener;
import com.beltato.supersdk.face.IOther;

public class UCOther implements IOther {


    @Override
    public void onPause(Activity activity) {
        UCSDK.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        UCSDK.getInstance().onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        UCSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        UCSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        UCSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        UCSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UCSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        UCSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {


    }

    @Override
    public void exitGame(Activity activity, KPExitCallBack kpExitCallBack) {
        UCSDK.getInstance().exitGame(activity, kpExitCallBack);
    }

    @Override
    public String getGameId() {
        return UCSDK.getInstance().getGameId();
    }


    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void getAddictionInfo(Context context, KPGetAddictInfoListener kpGetAddictInfoListener) {
        // The listener is called synchronously, before this method returns, and always with -1.
        kpGetAddictInfoListener.onGetAddictInfo(-1);
    }

    @Override
    public void onStart(Activity activity) {
        UCSDK.getInstance().onStart(activity);
    }

    @Override
    public void release() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the key event go on to other handlers.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
