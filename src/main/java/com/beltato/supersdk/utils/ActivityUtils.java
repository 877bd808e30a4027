/*
 * Recursive lookup of the Activity behind a Context; the dialog tests use it to check which
 * Activity a dialog belongs to.
 */
package com.beltato.supersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {
    /**
     * 从 Context 包装中找到所属 Activity，找不到时为 null
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Walks through nested wrappers, such as a dialog's themed context, one base context at a
        // time. A null base or a non-wrapper context ends the walk at null.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
