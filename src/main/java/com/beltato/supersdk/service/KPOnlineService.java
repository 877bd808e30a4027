/*
 * Started service that only logs the regtime and timestamp extras (0 when absent). It returns
 * START_NOT_STICKY, so the system does not recreate it after killing it, and it refuses binding by
 * returning null.
 */
package com.beltato.supersdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltato.supersdk.utils.LogUtil;

/**
 * 在线服务，登录成功后启动，记录注册时间与登录时间戳
 */
public class KPOnlineService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            LogUtil.i("在线服务 regtime:" + intent.getLongExtra("regtime", 0)
                    + ",timestamp:" + intent.getLongExtra("timestamp", 0));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
