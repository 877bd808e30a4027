/*
 * Base class for the update dialog fragments. It adds each dialog under its class name and builds
 * a non-cancelable AlertDialog with a shared title and a named message. Strings are looked up
 * through ReflectResource, and it starts the worker class named in DialogManager's download info.
 */
package com.beltato.supersdk.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.beltato.supersdk.download.DownloadInfo;
import com.beltato.supersdk.download.DownloadWorker;
import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.utils.LogUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

/**
 * 更新相关对话框的基类
 */
public abstract class BaseUpdateDialog extends DialogFragment {

    public void customShow(FragmentManager fm) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void customDismiss() {
        // Dismissing a fragment that was never added is skipped.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    protected String text(String name) {
        return ReflectResource.getInstance(getActivity()).getString(name);
    }

    protected AlertDialog.Builder builder(String messageName) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setTitle(text("super_dialog_title"))
                .setMessage(text(messageName));
    }

    /**
     * 启动下载信息中指定的下载器
     */
    protected void startDownload() {
        DownloadInfo info = DialogManager.getInstance().getDownloadInfo();
        // Any failure to create or start the worker, including a null info or worker class, is
        // only logged.
        try {
            ((DownloadWorker) info.getDownloadWorkerClassName().newInstance()).start(getActivity(), info);
        } catch (Exception e) {
            LogUtil.e("下载器创建失败:" + e);
        }
    }
}
