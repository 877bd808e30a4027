/*
 * Shown when a download fails; its single button starts the download again and then dismisses this
 * dialog.
 */
package com.beltato.supersdk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.beltato.supersdk.manager.DialogManager;

/**
 * 下载失败对话框：重试
 */
public class UpdataPauseDialog extends BaseUpdateDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder("beltato_update_pause_msg")
                .setPositiveButton(text("beltato_update_retry"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The restart comes before the dismissal, and the worker's start shows the
                        // loading dialog.
                        startDownload();
                        DialogManager.getInstance().dismissPauseDialog();
                    }
                }).create();
    }
}
