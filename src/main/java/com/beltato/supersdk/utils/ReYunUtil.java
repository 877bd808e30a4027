/*
 * Builds one info-level log line from a login's account id, level, server id, name and gender.
 */
package com.beltato.supersdk.utils;

/**
 * 热云统计上报，统计服务未接入，仅记录日志
 */
public class ReYunUtil {
    public static void setLoginWithAccountID(String accountId, int level, String serverId, String name, String gender) {
        LogUtil.i("热云登录上报 accountId:" + accountId + ",level:" + level + ",serverId:" + serverId
                + ",name:" + name + ",gender:" + gender);
    }
}
