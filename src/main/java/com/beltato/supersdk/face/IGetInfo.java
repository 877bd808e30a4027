/*
 * Plugin contract for role data, taking either an UpLoadData with a flag or separate area, role
 * and level values; KPSuperSDK uses the first form.
 */
package com.beltato.supersdk.face;

import android.content.Context;

import com.beltato.supersdk.model.UpLoadData;

/**
 * 渠道角色数据插件
 */
public interface IGetInfo {
    void setUserGameRole(Context context, UpLoadData upLoadData, int flag);

    void setUserGameRole(Context context, String areaId, String areaName, String roleId, int level);
}
