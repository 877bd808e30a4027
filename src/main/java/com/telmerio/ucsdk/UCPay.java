/*
 * IPay adapter that passes the activity, payment parameters and result callback unchanged to
 * UCSDK.Pay.
 */
package com.telmerio.ucsdk;

import android.app.Activity;

import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.face.IPay;
import com.beltato.supersdk.model.params.PayParams;

public class UCPay implements IPay {

    @Override
    public void Pay(Activity activity, PayParams payParams, KPPayCallBack kpPayCallBack) {
        UCSDK.getInstance().Pay(activity, payParams, kpPayCallBack);
    }
}
