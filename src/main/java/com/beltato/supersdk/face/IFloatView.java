/*
 * Plugin contract for showing and closing a float view in a given context.
 */
package com.beltato.supersdk.face;

import android.content.Context;

/**
 * 渠道悬浮窗插件
 */
public interface IFloatView {
    void showFloatView(Context context);

    void closeFloatView(Context context);
}
