/*
 * Saves the openid and token from deep login to private preferences named kp_user_center and logs
 * the openid.
 */
package com.beltato.supersdk.components;

import android.content.Context;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.utils.LogUtil;

/**
 * 用户中心
 */
public class UserCenterComponent {
    /**
     * 深度登录成功后记录当前用户
     */
    public static void afterLogin(Context context) {
        // apply writes asynchronously, and the saved values are whatever KPSuperConstants holds at
        // the time of the call, so this must run after those fields are set.
        context.getSharedPreferences("kp_user_center", Context.MODE_PRIVATE).edit()
                .putString("openid", KPSuperConstants.USER_OPENID)
                .putString("token", KPSuperConstants.USER_TOKEN).apply();
        LogUtil.i("用户中心登录用户:" + KPSuperConstants.USER_OPENID);
    }
}
