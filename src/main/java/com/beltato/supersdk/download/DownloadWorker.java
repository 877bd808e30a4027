/*
 * AsyncTask that downloads the update package, hashing it as it is written, then swaps the loading
 * dialog for the install or the pause dialog. start stores the context and info, shows the loading
 * dialog and executes, so each instance runs only once. doInBackground returns true only for a 200
 * response whose MD5 matches identification without regard to case; any exception or other status
 * gives false. onPostExecute runs on the main thread and picks the dialog.
 */
package com.beltato.supersdk.download;

import android.content.Context;
import android.os.AsyncTask;

import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.utils.LogUtil;
import com.beltato.supersdk.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 下载更新包到 saveDir/saveName 并校验 md5，完成后弹出安装或暂停对话框
 */
public class DownloadWorker extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private DownloadInfo info;

    public void start(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
        DialogManager.getInstance().showLoadingDialog(context);
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            File dir = new File(info.getSaveDir());
            // The result of mkdirs is ignored; if the directory cannot be made, the output stream
            // below throws and the task returns false.
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any other status, such as 404 or 304, returns false before any file is written.
            if (conn.getResponseCode() != 200) {
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(new File(dir, info.getSaveName()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                // Hashing the same bytes as they are written avoids reading the file back
                // afterwards.
                md5.update(buffer, 0, len);
            }
            out.close();
            in.close();
            // The comparison ignores case, so an expected hash written in upper case still
            // matches.
            return MD5Util.hex(md5.digest()).equalsIgnoreCase(info.getIdentification());
        } catch (Exception e) {
            LogUtil.e("下载失败:" + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The loading dialog is dismissed first so that only the result dialog remains on screen.
        DialogManager.getInstance().dismissLoadingDialog();
        if (ok) {
            DialogManager.getInstance().showInstallDialog(context);
        } else {
            DialogManager.getInstance().showPauseDialog(context);
        }
    }
}
