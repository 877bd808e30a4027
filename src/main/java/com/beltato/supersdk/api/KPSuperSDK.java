/*
 * Static facade the game calls. Each feature looks up a plugin object by string key in
 * PluginManager and casts it to the matching interface, so every call relies on a plugin of the
 * right type being registered under that key. auth stores the update callback, reads the device
 * id, posts a version check built from the shared baseParams and then lets the auth plugin run.
 * loginDefault chains the channel's login to a deep-login post whose reply goes to
 * LoginResponseHandler. Lifecycle calls are forwarded to the IOther plugin; onCreate also sets the
 * SDK context and initialises ResponseHelper.
 */
package com.beltato.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.callback.KPExitCallBack;
import com.beltato.supersdk.callback.KPGetAddictInfoListener;
import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.callback.KPLogoutCallBack;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.callback.KPUpdateCallBack;
import com.beltato.supersdk.components.AccountManager;
import com.beltato.supersdk.control.LoginResponseHandler;
import com.beltato.supersdk.control.UpdateResponseHandler;
import com.beltato.supersdk.face.IAuth;
import com.beltato.supersdk.face.IGetInfo;
import com.beltato.supersdk.face.ILogin;
import com.beltato.supersdk.face.IOther;
import com.beltato.supersdk.face.IPay;
import com.beltato.supersdk.internal.ResponseHelper;
import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.manager.KPSuperSDKManager;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.manager.UpdateCallbackHolder;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.utils.net.NetUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 超级 SDK 对游戏的接口，各功能交给渠道插件
 */
public final class KPSuperSDK {

    /**
     * Nothing is cached here; every call asks PluginManager again.
     */
    private static Object plugin(String key) {
        return PluginManager.getInstance().getPlugin(key);
    }

    private static IOther other() {
        return (IOther) plugin("4");
    }

    private static ILogin login() {
        return (ILogin) plugin("2");
    }

    /**
     * 授权：保存更新回调，检查更新，并由渠道初始化
     */
    public static void auth(Activity activity, KPUpdateCallBack updateCallBack, KPAuthCallBack authCallBack) {
        // Stored before the check is posted so that the update dialogs can report a cancel to this
        // callback.
        UpdateCallbackHolder.getInstance().setUpdateCallback(updateCallBack);
        // getDeviceId needs READ_PHONE_STATE; the value is placed in IMEI before baseParams copies
        // it into the request.
        KPSuperConstants.IMEI = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        Map<String, String> params = baseParams();
        // The version-check reply is handled by UpdateResponseHandler with this activity.
        NetUtil.post(KPSuperConstants.SERVER_URL + "/api/CheckUpdate", params, new UpdateResponseHandler(activity));
        ((IAuth) plugin("1")).auth(activity, authCallBack);
    }

    private static Map<String, String> baseParams() {
        // LinkedHashMap keeps the six keys in insertion order (appid, channelkey, tag, tagid,
        // imei, version), and callers can append more, as the deep login appends userid and
        // deepattatch.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appid", KPSuperConstants.APPID);
        params.put("channelkey", KPSuperConstants.CHANNEL_KEY);
        params.put("tag", KPSuperConstants.TAG);
        params.put("tagid", KPSuperConstants.TAG_ID);
        params.put("imei", KPSuperConstants.IMEI);
        params.put("version", KPSuperConstants.APP_VERSION);
        return params;
    }

    /**
     * 渠道登录成功后，用渠道用户做深度登录
     */
    public static void loginDefault(final Activity activity, final KPLoginCallBack callBack, String ext) {
        // The wrapper turns a channel success into a second server step, while failure and cancel
        // pass straight through to the game's callback.
        login().LoginDefault(activity, new KPLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo channelUser) {
                // Shows a progress dialog with the super_login_loading text before the deep-login
                // request is posted.
                DialogManager.showProgressDialog(ReflectResource.getInstance(activity)
                        .getString("super_login_loading"), activity);
                Map<String, String> params = baseParams();
                // The channel user's id and deepattatch are added after the six base fields.
                params.put("userid", channelUser.getUserid());
                params.put("deepattatch", channelUser.getDeepattatch());
                // The game's callback goes to LoginResponseHandler, so onLoginSuccess reaches the
                // game from that handler and never directly from the channel.
                NetUtil.post(KPSuperConstants.SERVER_URL + "/api/DeepLogin", params,
                        new LoginResponseHandler(activity, callBack));
            }

            @Override
            public void onLoginFailed() {
                callBack.onLoginFailed();
            }

            @Override
            public void onLoginCanceled() {
                callBack.onLoginCanceled();
            }
        });
    }

    public static boolean isLogin() {
        // The answer comes from the login plugin, not from the deep-login values held in
        // KPSuperConstants.
        return login().isLogin();
    }

    public static void logoutAccount() {
        // Goes through AccountManager, which skips the call when no login plugin is registered;
        // isLogin and registerLogoutCallBack have no such check.
        AccountManager.getInstance().logoutAccount();
    }

    public static void registerLogoutCallBack(KPLogoutCallBack callBack) {
        login().registerLogoutCallBack(callBack);
    }

    public static void pay(Activity activity, PayParams payParams, String ext, KPPayCallBack callBack) {
        ((IPay) plugin("3")).Pay(activity, payParams, callBack);
    }

    /**
     * type is passed to setUserGameRole as the plugin's flag argument.
     */
    public static void upLoadUserGameData(Activity activity, UpLoadData data, int type) {
        ((IGetInfo) plugin("6")).setUserGameRole(activity, data, type);
    }

    public static void exitGame(Activity activity, KPExitCallBack callBack) {
        other().exitGame(activity, callBack);
    }

    public static void getAddictionInfo(Context context, KPGetAddictInfoListener listener) {
        other().getAddictionInfo(context, listener);
    }

    /**
     * Float view calls go through ResponseHelper rather than straight to a plugin.
     */
    public static void showFloatView(Context context) {
        ResponseHelper.getInstance().showFloatView(context);
    }

    public static void closeFloatView(Context context) {
        ResponseHelper.getInstance().closeFloatView(context);
    }

    public static String getGameName() {
        // The game name comes from KPSuperSDKManager, while the app id and screen type are read
        // straight from KPSuperConstants.
        return KPSuperSDKManager.getInstance().getGameName();
    }

    public static String getKPAppId() {
        return KPSuperConstants.APPID;
    }

    public static int getScreenType() {
        return KPSuperConstants.SCREEN_TYPE;
    }

    // 以下为游戏 Activity 生命周期，转发给渠道

    public static void onCreate(Activity activity) {
        // The context is set and ResponseHelper is initialised before the plugin sees onCreate.
        KPSuperSDKManager.getInstance().setContext(activity);
        ResponseHelper.getInstance().init();
        other().onCreate(activity);
    }

    public static void onStart(Activity activity) {
        other().onStart(activity);
    }

    public static void onResume(Activity activity) {
        other().onResume(activity);
    }

    public static void onPause(Activity activity) {
        other().onPause(activity);
    }

    public static void onStop(Activity activity) {
        other().onStop(activity);
    }

    public static void onRestart(Activity activity) {
        other().onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        other().onDestroy(activity);
    }

    /**
     * These forwards carry no activity; the plugin receives only the intent or the result codes.
     */
    public static void onNewIntent(Intent intent) {
        other().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        other().onActivityResult(requestCode, resultCode, data);
    }
}
