/*
 * Plain dialog whose title is looked up by resource name at construction, so a missing
 * super_pay_title string makes the constructor throw.
 */
package com.beltato.supersdk.pay;

import android.app.Activity;
import android.app.Dialog;

import com.beltato.supersdk.utils.resloader.ReflectResource;

/**
 * 充值对话框
 */
public class PayDialog extends Dialog {
    public PayDialog(Activity activity) {
        super(activity);
        setTitle(ReflectResource.getInstance(activity).getString("super_pay_title"));
    }
}
