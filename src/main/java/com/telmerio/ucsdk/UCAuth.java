/*
 * IAuth adapter that hands authentication straight to the UCSDK singleton with the caller's
 * context and callback.
 */
package com.telmerio.ucsdk;

import android.content.Context;

import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.face.IAuth;

public class UCAuth implements IAuth {

    @Override
    public void auth(Context context, KPAuthCallBack kpAuthCallBack) {
        UCSDK.getInstance().auth(context, kpAuthCallBack);
    }
}
