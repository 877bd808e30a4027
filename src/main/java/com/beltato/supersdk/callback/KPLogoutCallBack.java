package com.beltato.supersdk.callback;

/**
 * 登出回调，hasCallLogin 为 true 时渠道已自动弹出登录框
 */
public interface KPLogoutCallBack {
    void onLogout(boolean hasCallLogin);
}
