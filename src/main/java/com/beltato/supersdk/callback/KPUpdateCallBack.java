/*
 * Held by UpdateCallbackHolder from auth onward; the start dialog's cancel button calls onCancel.
 */
package com.beltato.supersdk.callback;

/**
 * 更新检查回调
 */
public interface KPUpdateCallBack {
    void onCancel();

    void onFailure();
}
