/*
 * Launcher activity built on UnityPlayerActivity that forwards each lifecycle callback, new intent
 * and activity result to KPSuperSDK after the superclass has handled it. The SDK and its plugin
 * therefore see the same sequence of events the activity does.
 */
package com.alnoria.beltato;

import android.content.Intent;
import android.os.Bundle;

import com.beltato.supersdk.api.KPSuperSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity: hands each lifecycle call to the super SDK.
 */
public class BeltatoActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KPSuperSDK.onCreate records this activity as the SDK's context and initialises
        // ResponseHelper before it hands on to the plugin.
        KPSuperSDK.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        KPSuperSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KPSuperSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KPSuperSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KPSuperSDK.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KPSuperSDK.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KPSuperSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KPSuperSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KPSuperSDK.onActivityResult(requestCode, resultCode, data);
    }
}
