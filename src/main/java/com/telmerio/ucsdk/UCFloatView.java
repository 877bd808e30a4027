/*
 * IFloatView implementation whose show and close methods do nothing, so no floating view ever
 * appears.
 */
package com.telmerio.ucsdk;

import android.content.Context;

import com.beltato.supersdk.face.IFloatView;

public class UCFloatView implements IFloatView {

    @Override
    public void showFloatView(Context context) {
    }

    @Override
    public void closeFloatView(Context context) {
    }
}
