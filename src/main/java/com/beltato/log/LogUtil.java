/*
 * Thin wrappers that send debug and error messages to android.util.Log under a tag the caller
 * supplies.
 */
package com.beltato.log;

import android.util.Log;

/**
 * 带 tag 的日志输出
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
