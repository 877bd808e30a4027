/*
 * IGetInfo adapter that forwards role data to UCSDK and logs and swallows any exception. The
 * overload taking separate area and role fields does nothing.
 */
package com.telmerio.ucsdk;

import android.content.Context;

import com.beltato.supersdk.face.IGetInfo;
import com.beltato.supersdk.model.UpLoadData;

public class UCGetInfo implements IGetInfo {

    @Override
    public void setUserGameRole(Context context, UpLoadData upLoadData, int flag) {
        // Catching here keeps an Exception from UCSDK from reaching the game's caller.
        try {
            UCSDK.getInstance().setUserGameRole(context, upLoadData, flag);
        } catch (Exception e) {
            CLog.d("setUserGameRole", "未知异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setUserGameRole(Context context, String areaId, String areaName, String roleId, int level) {

    }
}
