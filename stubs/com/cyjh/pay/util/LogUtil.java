// Stand-in for the cyjh pay library's logger (another maker's library that no registry serves).
package com.cyjh.pay.util;

import android.util.Log;

public class LogUtil {
    public static void out(String msg) {
        Log.d("cyjh", msg);
    }
}
