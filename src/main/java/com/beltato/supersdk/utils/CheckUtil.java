/*
 * Gatekeeper for server replies: any code other than 1 shows msg as a short toast and returns
 * false. A null wrapper throws.
 */
package com.beltato.supersdk.utils;

import android.content.Context;

import com.beltato.supersdk.model.response.ResultWrapper;

public class CheckUtil {
    /**
     * code 为 1 时成功，否则提示 msg
     */
    public static boolean checkCode(ResultWrapper wrapper, Context context) {
        if (wrapper.getCode() == 1) {
            return true;
        }
        ToastUtil.showToast(wrapper.getMsg(), context);
        return false;
    }
}
