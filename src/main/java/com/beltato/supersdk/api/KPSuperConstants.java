/*
 * Process-wide mutable static fields shared by the SDK: the server base URL, configuration values,
 * device and app data, and the user's session after deep login.
 */
package com.beltato.supersdk.api;

/**
 * 超级 SDK 常量与运行时参数
 */
public final class KPSuperConstants {
    // 服务器地址
    public static String SERVER_URL = "https://login.partner.example";

    // 以下由 beltato_supersdk_config.json 读取
    public static String APPID;
    public static String TAG;
    public static String TAG_ID;
    public static String CHANNEL_KEY;
    public static int SCREEN_TYPE;

    // 设备与应用信息
    public static String IMEI;
    /**
     * Sent as version in every request that baseParams builds.
     */
    public static String APP_VERSION;
    public static String KP_DOWNLOAD_DIR;

    // 深度登录返回
    public static String USER_OPENID;
    /**
     * Saved to private preferences by UserCenterComponent.afterLogin.
     */
    public static String USER_TOKEN;
    public static String GAME_NAME;
    public static String GAME_ID;

    // 用户签名密钥，按随机下标选取
    public static final String[] oauthkeys = {
            "Kq3vN8wz", "f2LmR9tx", "Yh6cB1ps", "uJ4eG7dk", "Wn0aT5ry", "s8XoC3hv"
    };
}
