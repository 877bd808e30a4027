/*
 * Persistent per-action counters in a private SharedPreferences file, keyed by enum name. getStats
 * builds a new wrapper each time, but all wrappers use the same file. saveAct reads the current
 * count (0 if unseen), adds one and writes it back with apply, which persists asynchronously.
 */
package com.beltato.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 接口调用次数统计，按动作累计保存
 */
public class InterfaceStatsParams {
    public enum InterfaceAct {
        SUPER_LOGIN_SUCCESS, SUPER_LOGIN_FAIL
    }

    private final SharedPreferences prefs;

    private InterfaceStatsParams(Context context) {
        prefs = context.getSharedPreferences("kp_interface_stats", Context.MODE_PRIVATE);
    }

    public static InterfaceStatsParams getStats(Context context) {
        return new InterfaceStatsParams(context);
    }

    public void saveAct(InterfaceAct act) {
        int count = prefs.getInt(act.name(), 0) + 1;
        prefs.edit().putInt(act.name(), count).apply();
        LogUtil.i("接口统计 " + act + ":" + count);
    }
}
