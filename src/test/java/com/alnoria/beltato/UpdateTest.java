/*
 * Tests the update check that follows auth() on a host started at latest version 1.1.0. One test
 * goes through the download and install dialogs, and one swaps the expected MD5. Two others feed
 * crafted answers straight into UpdateResponseHandler objects, whose recording KPUpdateCallBack
 * writes to calls.
 */
package com.alnoria.beltato;

import android.app.AlertDialog;
import android.content.Intent;

import com.beltato.server.PartnerServer;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.callback.KPUpdateCallBack;
import com.beltato.supersdk.control.UpdateResponseHandler;
import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.manager.UpdateCallbackHolder;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends SdkTestBase {
    /**
     * Each callback call appends its word and a space, so no calls reads as "" and two failures
     * read as "failure failure ".
     */
    private final StringBuilder calls = new StringBuilder();

    @Override
    protected String latest() {
        return "1.1.0";
    }

    private String message() {
        AlertDialog d = UnityHostExample.showing();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private UpdateResponseHandler handler() {
        UpdateCallbackHolder.getInstance().setUpdateCallback(new KPUpdateCallBack() {
            public void onCancel() {
                calls.append("cancel ");
            }

            public void onFailure() {
                calls.append("failure ");
            }
        });
        return new UpdateResponseHandler(activity);
    }

    /**
     * Signs the code, KPSuperConstants.TAG and the given imei as PartnerServer.wrap does, so
     * passing another imei gives a sign made over other text. The download URL is port 1 of the
     * loopback address and pmd5 is "0".
     */
    private static String answer(int code, String imei, String version) throws Exception {
        return PartnerServer.wrap(code, "m", KPSuperConstants.TAG, imei,
                "{\"pver\":\"" + version + "\",\"purl\":\"http://127.0.0.1:1/x.apk\",\"pmd5\":\"0\"}");
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() throws Exception {
        auth();
        assertEquals("发现新版本，是否下载更新？", message());
        UnityHostExample.tap("下载");
        assertEquals("下载完成，是否安装？", message());
        UnityHostExample.tap("安装");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        File apk = new File(KPSuperConstants.KP_DOWNLOAD_DIR, "beltato-1.1.0.apk");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(apk.getPath(), intent.getData().getPath());
        assertEquals("beltato release 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void wrongMd5ShowsPauseAndCancelTellsTheGame() throws Exception {
        auth();
        // Replacing the expected checksum before the tap makes the downloaded file fail its check,
        // so the failure dialog shows.
        DialogManager.getInstance().getDownloadInfo().setIdentification("0123456789abcdef0123456789abcdef");
        UnityHostExample.tap("下载");
        assertEquals("下载失败", message());

        handler().onHttpResult(200, answer(1, imei(), "1.2.0"));
        UnityHostExample.settle();
        UnityHostExample.tap("取消");
        assertEquals("cancel ", calls.toString());
    }

    @Test
    public void sameVersionOrOlderAnswerShowsNothing() throws Exception {
        handler().onHttpResult(200, answer(1, imei(), KPSuperConstants.APP_VERSION));
        // handler() is called once more after older is made, so older is no longer the latest
        // handler. Its 9.9.9 answer must show no dialog and call neither callback.
        UpdateResponseHandler older = handler();
        handler();
        older.onHttpResult(200, answer(1, imei(), "9.9.9"));
        UnityHostExample.settle();
        assertNull(message());
        assertEquals("", calls.toString());
    }

    @Test
    public void badSignOrCodeFails() throws Exception {
        // One answer signed for another imei and one with code 0 must each reach onFailure once.
        handler().onHttpResult(200, answer(1, "other-imei", "9.9.9"));
        handler().onHttpResult(200, answer(0, imei(), "9.9.9"));
        UnityHostExample.settle();
        assertNull(message());
        assertEquals("failure failure ", calls.toString());
    }
}
