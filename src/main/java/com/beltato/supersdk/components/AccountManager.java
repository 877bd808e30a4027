/*
 * Eagerly created process-wide singleton that logs out through the login plugin under key "2" and
 * carries a public flag for whether the running version is the newest.
 */
package com.beltato.supersdk.components;

import com.beltato.supersdk.face.ILogin;
import com.beltato.supersdk.manager.PluginManager;

/**
 * 账号管理
 */
public final class AccountManager {
    private static final AccountManager instance = new AccountManager();
    // 版本检查发现新版时为 false
    public boolean isNewestVersion = true;

    public static AccountManager getInstance() {
        return instance;
    }

    public void logoutAccount() {
        ILogin login = (ILogin) PluginManager.getInstance().getPlugin("2");
        // With no login plugin registered, logout does nothing and reports nothing.
        if (login != null) {
            login.logoutAccount();
        }
    }
}
