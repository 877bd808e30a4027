/*
 * Read-only view of the decrypted deep-login data. With no setters or constructor arguments, its
 * fields can only be filled reflectively, for example by Gson.
 */
package com.beltato.supersdk.model.response;

/**
 * 深度登录返回的数据
 */
public class LoginResult {
    private String openid;
    private String accesstoken;
    /**
     * The login test expects GAME_NAME to become game_10001 after login. From then on, getGameName
     * returns that value instead of the app label.
     */
    private String gamename;
    private String sdkgameid;
    private String deepattach;
    private String username;
    private String userid;
    private String img;
    private String description;
    private String vurl;
    private String vdata;
    /**
     * regtime and timestamp share their names with the extras that KPOnlineService logs, which
     * read as 0 when absent.
     */
    private long regtime;
    private long timestamp;

    public String getOpenid() {
        return openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getGamename() {
        return gamename;
    }

    public String getSdkgameid() {
        return sdkgameid;
    }

    public String getDeepattach() {
        return deepattach;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getVurl() {
        return vurl;
    }

    public String getVdata() {
        return vdata;
    }

    public long getRegtime() {
        return regtime;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
