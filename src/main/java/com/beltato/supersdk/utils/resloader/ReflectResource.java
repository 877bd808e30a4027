/*
 * Looks up app string resources by name through getIdentifier at call time, in the wrapped
 * context's package. An unknown name yields id 0, and getString then throws
 * Resources.NotFoundException.
 */
package com.beltato.supersdk.utils.resloader;

import android.content.Context;

/**
 * 按名称读取应用资源
 */
public class ReflectResource {
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    public String getString(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
