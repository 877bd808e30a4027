/*
 * Holds the logged-in user that is returned to the game; several fields have only setters. The
 * login test reads it as JSON and checks openid, username and verifyurl, so these field names are
 * what the game sees as keys.
 */
package com.beltato.supersdk.model;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class UserInfo {
    private String appid;
    private String channelKey;
    private String devicetype;
    private String imei;
    /**
     * In the tests this is 16 lowercase hex characters: the first half of the MD5 of "10001:uc:"
     * followed by the account id.
     */
    private String openid;
    private int r;
    private String tag;
    private String tagid;
    private String token;
    private String version;
    private String deepattatch;
    private String sign;
    /**
     * In the tests this is "uc_" followed by the UC account id.
     */
    private String username;
    private String userid;
    private String iconurl;
    private String description;
    /**
     * The login test expects the server URL, then /api/VerifyUser?openid= with the same openid,
     * then &token=.
     */
    private String verifyurl;
    private boolean showUserIDLog;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeepattatch() {
        return deepattatch;
    }

    public void setDeepattatch(String deepattatch) {
        this.deepattatch = deepattatch;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVerifyurl() {
        return verifyurl;
    }

    public void setVerifyurl(String verifyurl) {
        this.verifyurl = verifyurl;
    }

    public void setShowUserIDLog(boolean showUserIDLog) {
        this.showUserIDLog = showUserIDLog;
    }
}
