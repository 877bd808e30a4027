/*
 * Thin wrapper over android.util.Log: i and e use the fixed tag kpsuper, while d takes its tag
 * from the caller.
 */
package com.beltato.supersdk.utils;

import android.util.Log;

/**
 * 超级 SDK 日志输出
 */
public class LogUtil {
    private static final String TAG = "kpsuper";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
