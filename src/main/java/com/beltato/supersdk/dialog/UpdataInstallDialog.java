/*
 * Update dialog shown after a verified download. Its one button opens the saved package file in
 * the system viewer with the Android package MIME type.
 */
package com.beltato.supersdk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.beltato.supersdk.download.DownloadInfo;
import com.beltato.supersdk.manager.DialogManager;

import java.io.File;

/**
 * 下载完成对话框：用系统安装器打开更新包
 */
public class UpdataInstallDialog extends BaseUpdateDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder("beltato_update_install_msg")
                .setPositiveButton(text("beltato_update_install"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadInfo info = DialogManager.getInstance().getDownloadInfo();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The path is saveDir/saveName from DialogManager's current info, the same
                        // place DownloadWorker wrote the file.
                        intent.setDataAndType(Uri.fromFile(new File(info.getSaveDir(), info.getSaveName())),
                                "application/vnd.android.package-archive");
                        // NEW_TASK lets the viewer start as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                }).create();
    }
}
