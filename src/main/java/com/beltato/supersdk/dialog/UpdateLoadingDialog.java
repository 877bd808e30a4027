/*
 * Non-cancelable dialog with a message and no buttons, shown while a download runs.
 */
package com.beltato.supersdk.dialog;

import android.app.Dialog;
import android.os.Bundle;

/**
 * 下载中对话框
 */
public class UpdateLoadingDialog extends BaseUpdateDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder("beltato_update_loading").create();
    }
}
