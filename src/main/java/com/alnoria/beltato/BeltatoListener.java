/*
 * Receives the SDK's auth, login, logout, pay and exit callbacks and forwards each outcome to the
 * Unity side through BeltatoNativeLib.UnitySendMessage, under a message name such as
 * "reloadGameWithUserInfo" or "oasPayResponse". Auth results only update the static
 * BeltatoNativeLib.isAuth flag. In this code the logout callback is registered only from
 * onAuthSuccess, using the shared instance. Login, logout and pay callbacks move onto the UI
 * thread of UnityPlayer.currentActivity before building and sending their message; exit sends
 * directly on the calling thread.
 */
package com.alnoria.beltato;

import android.util.Log;

import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.callback.KPExitCallBack;
import com.beltato.supersdk.callback.KPGetAddictInfoListener;
import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.callback.KPLogoutCallBack;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class BeltatoListener implements KPAuthCallBack, KPLoginCallBack, KPLogoutCallBack, KPPayCallBack, KPExitCallBack {

    public static final String TAG = "BeltatoListener";
    private static BeltatoListener INSTANCE = null;

    /**
     * Lazily creates the shared listener on the first call and returns that object afterwards;
     * onAuthSuccess hands this same instance to the SDK for logout callbacks.
     */
    public static BeltatoListener getInstance() {
        if (INSTANCE == null) {
            synchronized (BeltatoListener.class) {
                INSTANCE = new BeltatoListener();
            }
        }
        return INSTANCE;
    }

    @Override
    public void onAuthSuccess() {

        Log.d(TAG, "Auth Success");
        // The flag is set before the logout registration, so other code reading isAuth sees true
        // even if registration throws.
        BeltatoNativeLib.isAuth = true;
        // Logout events can reach Unity only once this registration has run.
        KPSuperSDK.registerLogoutCallBack(BeltatoListener.getInstance());

    }

    @Override
    public void onAuthFailed() {

        Log.d(TAG, "Auth Failed");
        // Failure only clears the flag; nothing is sent to Unity.
        BeltatoNativeLib.isAuth = false;

    }

    @Override
    public void onLoginSuccess(final UserInfo info) {

        // Work runs on the Unity activity's UI thread; info is final so the Runnable can read it.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Login Success");
                String verifyurl = info.getVerifyurl();
                String openid = info.getOpenid();
                String username = info.getUsername();
                Log.d(TAG, "verifyurl：" + verifyurl +
                        ",openid：" + openid +
                        ",username：" + username);

                // isOK stays true only if all three puts succeed; if any put throws, Unity gets
                // BeltatoNativeLib.errorToString() under the same message name instead of partial
                // JSON.
                boolean isOK = true;
                JSONObject joUserInfoData = new JSONObject();
                try {

                    joUserInfoData.put("verifyurl", verifyurl);
                    joUserInfoData.put("openid", openid);
                    joUserInfoData.put("username", username);

                } catch (Throwable tx) {
                    tx.printStackTrace();
                    isOK = false;
                }

                if (isOK) {
                    // The payload is a JSON object with keys verifyurl, openid and username.
                    BeltatoNativeLib.UnitySendMessage("reloadGameWithUserInfo", joUserInfoData.toString());
                }
                else
                {
                    BeltatoNativeLib.UnitySendMessage("reloadGameWithUserInfo", BeltatoNativeLib.errorToString());
                }

                // The age lookup starts after the login message has been sent, and its result is
                // only logged.
                KPSuperSDK.getAddictionInfo(UnityPlayer.currentActivity, new KPGetAddictInfoListener() {
                    @Override
                    public void onGetAddictInfo(int age) {
                        Log.d(TAG, "User Age:" + age);
                    }
                });
            }
        });
    }

    @Override
    public void onLoginFailed() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Login Failed");
                // Failure and cancel both send the same error string under the login message name.
                BeltatoNativeLib.UnitySendMessage("reloadGameWithUserInfo", BeltatoNativeLib.errorToString());
            }
        });
    }

    @Override
    public void onLoginCanceled() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Login Canceled");
                BeltatoNativeLib.UnitySendMessage("reloadGameWithUserInfo", BeltatoNativeLib.errorToString());
            }
        });
    }

    @Override
    public void onLogout(final boolean hasCallLogin) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true sends "onSwitchAccount" and false sends "onLogout", both with an empty
                // payload.
                if (hasCallLogin) {
                    Log.d(TAG, "Auto Show Login Dialog");
                    BeltatoNativeLib.UnitySendMessage("onSwitchAccount", "");
                }
                else
                {
                    BeltatoNativeLib.UnitySendMessage("onLogout", "");

                    Log.d(TAG, "Not Show Login Dialog");
                }
            }
        });
    }

    @Override
    public void onPaySuccess() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success sends payToString(); failure and cancel below both send payErrorString()
                // under the same message name.
                BeltatoNativeLib.UnitySendMessage("oasPayResponse", BeltatoNativeLib.payToString());

                Log.d(TAG, "Pay Success");
            }
        });

    }

    @Override
    public void onPayFailed() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BeltatoNativeLib.UnitySendMessage("oasPayResponse", BeltatoNativeLib.payErrorString());

                Log.d(TAG, "Pay Failed");
            }
        });

    }

    @Override
    public void onPayCancel() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BeltatoNativeLib.UnitySendMessage("oasPayResponse", BeltatoNativeLib.payErrorString());

                Log.d(TAG, "Pay Canceled");
            }
        });
    }

    @Override
    public void exitSuccess() {
        // This is the only callback here that does not post to the UI thread, so it sends from
        // whatever thread the SDK calls it on.
        BeltatoNativeLib.UnitySendMessage("onExitGame", "");
        Log.d(TAG, "Exit Success");
    }
}
