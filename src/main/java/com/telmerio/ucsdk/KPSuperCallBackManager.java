/*
 * Process-wide holder for the logout callback that UCLogin registers, so other code can fetch it
 * later through the single instance.
 */
package com.telmerio.ucsdk;

import com.beltato.supersdk.callback.KPLogoutCallBack;

public class KPSuperCallBackManager {
    private static KPSuperCallBackManager callBackManager;
    /**
     * Static, so the stored callback is shared no matter which instance reads it.
     */
    private static KPLogoutCallBack kpLogoutCallBack;

    private KPSuperCallBackManager() {
    }

    public static KPSuperCallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new KPSuperCallBackManager();
        }
        return callBackManager;
    }

    public KPLogoutCallBack getKPLogoutCallBack() {
        return kpLogoutCallBack;
    }

    public void setKPLogoutCallBack(KPLogoutCallBack callBack) {
        kpLogoutCallBack = callBack;
    }
}
