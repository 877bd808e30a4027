/*
 * Keeps one reference per SDK dialog (pay, photo preview, and the update start, pause, loading and
 * install dialogs), so showing one again first dismisses or replaces the earlier one, and each
 * dismiss method closes it and forgets it. The progress dialog lives in a static field and is
 * built from the KPSuperSDKManager context as a system alert window. Pay and preview attach to the
 * passed Activity; the fragment dialogs attach to the FragmentManager of the Activity that
 * ActivityUtils.scanForActivity finds from a Context. dialogType records which update dialog was
 * last shown, and downloadInfo carries download data between callers; no dismiss method resets
 * either.
 */
package com.beltato.supersdk.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.beltato.supersdk.callback.NoticeListener;
import com.beltato.supersdk.dialog.PreviewphotosDialog;
import com.beltato.supersdk.dialog.UpdataInstallDialog;
import com.beltato.supersdk.dialog.UpdataPauseDialog;
import com.beltato.supersdk.dialog.UpdataStartDialog;
import com.beltato.supersdk.dialog.UpdateLoadingDialog;
import com.beltato.supersdk.download.DownloadInfo;
import com.beltato.supersdk.pay.PayDialog;
import com.beltato.supersdk.utils.ActivityUtils;
import com.beltato.supersdk.utils.LogUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

/**
 * 弹出dialog管理类
 */
public final class DialogManager {
    private static DialogManager instance = null;

    private UpdateLoadingDialog loadingDialog;
    private PreviewphotosDialog previewDialog;
    private UpdataInstallDialog installDialog;
    private UpdataStartDialog startDialog;
    private UpdataPauseDialog pauseDialog;
    private PayDialog payDialog;
    private DownloadInfo downloadInfo;
    /**
     * Stays -1 until a show method runs: start sets 1, loading sets 2 and install sets 3, while
     * showPauseDialog leaves it unchanged.
     */
    private int dialogType = -1;

    /**
     * Static so that the static show and close methods share one progress dialog across calls.
     */
    private static ProgressDialog progressDialog;
    private DialogManager() {
    }

    //显示进行中对话框
    public static ProgressDialog showProgressDialog(String msg,
                                                    Activity activity) {
        try {
            // An existing dialog is reused and only its message changes, so a second call while it
            // is showing updates the text without calling show again.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(KPSuperSDKManager
                        .getInstance().getContext());
                // The window uses the SDK manager's context, not the passed activity; the activity
                // only supplies the title string and the finishing check.
                progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                progressDialog.setTitle(ReflectResource
                        .getInstance(activity).getString("super_dialog_title"));
            }
            progressDialog.setMessage(msg);
            if (!activity.isFinishing()) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }catch (Exception e){
            // On any exception the current static field is returned anyway, which is null if
            // construction failed and may be a dialog that was never shown.
            LogUtil.e(e.getMessage());
            Log.e("showProgressDialog","Exception:"+e.getMessage());
        }
        return progressDialog;
    }

    //关闭进行中对话框
    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing the field makes the next showProgressDialog build a fresh dialog.
        progressDialog = null;
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /*
     * 预览dialog
     */
    public final PreviewphotosDialog showPreviewDialog(Activity ac,
                                                       NoticeListener listener, String path) {
        // Each call builds a new dialog with the new listener and path, dismissing the old one
        // first. The dialog is shown only while the activity is not finishing, but it is returned
        // either way.
        if (previewDialog == null) {
            previewDialog = new PreviewphotosDialog(ac, listener, path);

        } else {
            previewDialog.dismiss();
            previewDialog = new PreviewphotosDialog(ac, listener, path);
        }

        if (!ac.isFinishing()) {
            previewDialog.show();
        }
        return previewDialog;
    }

    /*
     * 充值dialog
     */
    public final PayDialog showPayDialog(Activity ac) {

        // Follows the same replace-then-show pattern as the preview dialog, including returning an
        // unshown dialog when the activity is finishing.
        if (payDialog == null) {
            payDialog = new PayDialog(ac);
        } else {
            payDialog.dismiss();
            payDialog = new PayDialog(ac);
        }

        if (!ac.isFinishing()) {
            payDialog.show();
        }
        return payDialog;
    }

    /**
     * 设置下载信息
     *
     * @param info
     *            下载信息
     */
    public final void setDownloadInfo(DownloadInfo info) {
        downloadInfo = info;
    }

    /*
     * 安装dialog
     */
    public final UpdataInstallDialog showInstallDialog(Context ct) {

        // Unlike pay and preview, the install dialog object is reused: it is custom-dismissed and
        // then shown again on the found activity's FragmentManager.
        if (installDialog == null) {
            installDialog = new UpdataInstallDialog();
        } else {
            installDialog.customDismiss();
        }
        installDialog.customShow(ActivityUtils.scanForActivity(ct)
                .getFragmentManager());
        dialogType = 3;
        return installDialog;
    }

    /*
     * 暂停dialog
     */
    public final UpdataPauseDialog showPauseDialog(Context ct) {

        if (pauseDialog == null) {
            pauseDialog = new UpdataPauseDialog();
        } else {
            pauseDialog.customDismiss();

        }
        pauseDialog.customShow(ActivityUtils.scanForActivity(ct)
                .getFragmentManager());
        return pauseDialog;
    }

    /*
     * loading dialog
     */
    public final UpdateLoadingDialog showLoadingDialog(Context ct) {

        if (loadingDialog == null) {
            loadingDialog = new UpdateLoadingDialog();
        } else {

            // Loading uses dismissAllowingStateLoss before reshowing, where the other fragment
            // dialogs use customDismiss.
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog.customShow(ActivityUtils.scanForActivity(ct)
                .getFragmentManager());
        dialogType = 2;
        return loadingDialog;
    }

    /*
     * 开始dialog
     */
    public final UpdataStartDialog showStartDialog(Context ct) {

        if (startDialog == null) {
            startDialog = new UpdataStartDialog();
        } else {
            startDialog.customDismiss();
        }
        dialogType = 1;
        // The start dialog is added through a transaction under the tag "UpdataStartDialog" rather
        // than customShow. commitAllowingStateLoss lets the commit go through after the activity's
        // state has been saved instead of throwing.
        FragmentTransaction ft = ActivityUtils.scanForActivity(ct)
                .getFragmentManager().beginTransaction();

        ft.add(startDialog, "UpdataStartDialog");
        ft.commitAllowingStateLoss();
        return startDialog;
    }

    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public final int getDialogType() {
        return dialogType;
    }


    /*
     * 关闭充值dialog
     */
    public final void dismissPayDialog() {
        // Each dismiss method nulls its field even when no dialog existed, so the next show call
        // creates a new instance.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        payDialog = null;
    }

    /*
     * 关闭预览 dialog
     */
    public final void dismissPreviewDialog() {
        if (previewDialog != null) {
            previewDialog.dismiss();
        }
        previewDialog = null;
    }

    /*
     * 关闭安装 dialog
     */
    public final void dismissInstallDialog() {
        if (installDialog != null) {
            installDialog.customDismiss();
        }
        installDialog = null;
    }

    /*
     * 关闭暂停 dialog
     */
    public final void dismissPauseDialog() {
        if (pauseDialog != null) {
            pauseDialog.customDismiss();
        }
        pauseDialog = null;
    }

    /*
     * 关闭loading dialog
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Loading is closed with dismissAllowingStateLoss, matching how showLoadingDialog
            // clears it before reshowing.
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }

    /*
     * 关闭start dialog
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void dismissStartDialog() {
        if (startDialog != null) {
            startDialog.customDismiss();
        }
        startDialog = null;
    }

}
