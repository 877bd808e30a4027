/*
 * Debug logging helper that prefixes each tag with "beltato_" and wraps each message in dashes
 * before passing both to Log.d.
 */
package com.telmerio.ucsdk;

import android.util.Log;

public class CLog {
    /**
     * When false, d returns without logging anything.
     */
    private static final boolean DEBUG = true;
    public static final String UCVersion = "7.3.4";

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        } else {
            Log.d("beltato_" + tag, "-------------" + msg + "-------------------------------");
        }
    }
}
