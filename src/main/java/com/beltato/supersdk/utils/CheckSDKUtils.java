/*
 * Remembers, for the life of the process, which SDK entry points were called. Set.add returns
 * false for a key already present, so each key is logged only the first time.
 */
package com.beltato.supersdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录游戏已接入调用过的超级 SDK 接口
 */
public class CheckSDKUtils {
    private static final Set<String> enabled = new HashSet<String>();

    public static void setSuperCheckEnable(String key) {
        if (enabled.add(key)) {
            LogUtil.i("接入检查: " + key);
        }
    }
}
