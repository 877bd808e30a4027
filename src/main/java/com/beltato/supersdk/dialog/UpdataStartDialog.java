/*
 * Dialog announcing a new version, with a download button that starts the worker and a cancel
 * button that notifies the stored update callback.
 */
package com.beltato.supersdk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.manager.UpdateCallbackHolder;

/**
 * 发现新版本对话框：下载或取消
 */
public class UpdataStartDialog extends BaseUpdateDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder("beltato_update_start")
                .setPositiveButton(text("beltato_update_download"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startDownload creates a fresh worker each time, which matters because an
                        // AsyncTask can be executed only once.
                        startDownload();
                        DialogManager.getInstance().dismissStartDialog();
                    }
                })
                .setNegativeButton(text("beltato_update_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogManager.getInstance().dismissStartDialog();
                        // The callback can be null if the game passed none to auth.
                        if (UpdateCallbackHolder.getInstance().getUpdateCallback() != null) {
                            UpdateCallbackHolder.getInstance().getUpdateCallback().onCancel();
                        }
                    }
                }).create();
    }
}
