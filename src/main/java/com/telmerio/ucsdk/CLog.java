package com.telmerio.ucsdk;

import android.util.Log;

public class CLog {
    private static final boolean DEBUG = true;
    public static final String UCVersion = "7.3.4";

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("beltato_");
            sb.append(tag);
            StringBuilder s = new StringBuilder();
            s.append("-------------");
            s.append(msg);
            s.append("-------------------------------");
            Log.d(sb.toString(), s.toString());
        }
    }
}
