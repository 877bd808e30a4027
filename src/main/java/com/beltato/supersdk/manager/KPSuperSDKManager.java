/*
 * Holds the SDK's runtime state in one eagerly built singleton. init reads a JSON config from the
 * app's assets, copies its fields into the static KPSuperConstants values, hands the plugins
 * object to PluginManager, and records the app version and download directory. The context passed
 * to init is kept for getGameName, while setContext stores a separate context that getContext
 * returns. getGameName needs init to have run whenever no game name has been set.
 */
package com.beltato.supersdk.manager;

import android.content.Context;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.Scanner;

/**
 * 超级 SDK 运行环境：读取 beltato_supersdk_config.json，保存游戏 Activity
 */
public final class KPSuperSDKManager {
    private static final KPSuperSDKManager instance = new KPSuperSDKManager();
    private Context appContext;
    private Context context;

    public static KPSuperSDKManager getInstance() {
        return instance;
    }

    public void init(Context base) {
        // Assigned before parsing, so getGameName can still fall back to the app label if reading
        // the config fails.
        appContext = base;
        // Any failure (missing asset, missing key, wrong type) is logged and ends the method.
        // Constants assigned before the failing step keep their new values; the later ones keep
        // their previous values.
        try {
            Scanner scanner = new Scanner(base.getAssets().open("beltato_supersdk_config.json"), "UTF-8");
            // With the \A delimiter, next() returns the whole stream as one token.
            JSONObject config = new JSONObject(scanner.useDelimiter("\\A").next());
            scanner.close();
            KPSuperConstants.APPID = config.getString("appid");
            KPSuperConstants.TAG = config.getString("tag");
            KPSuperConstants.TAG_ID = config.getString("tagid");
            KPSuperConstants.CHANNEL_KEY = config.getString("channelkey");
            KPSuperConstants.SCREEN_TYPE = config.getInt("screentype");
            PluginManager.getInstance().init(config.getJSONObject("plugins"));
            KPSuperConstants.APP_VERSION = base.getPackageManager()
                    .getPackageInfo(base.getPackageName(), 0).versionName;
            KPSuperConstants.KP_DOWNLOAD_DIR = new File(base.getExternalFilesDir(null), "kpdownload").getPath();
        } catch (Exception e) {
            LogUtil.e("超级SDK配置读取失败:" + e);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 深度登录返回的游戏名，登录前为应用名
     */
    public String getGameName() {
        if (KPSuperConstants.GAME_NAME != null) {
            return KPSuperConstants.GAME_NAME;
        }
        return String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
    }
}
