/*
 * Drives the game's activity under Robolectric the way a Unity host would, reading one call per
 * line from the file named by the calls system property and printing what each call leaves behind.
 * startHost points KPSuperConstants.SERVER_URL at a newly started PartnerServer and grants the
 * phone-state permission with a fixed device id before it builds the activity, so the SDK's
 * lifecycle hooks and requests go to that server. After every call, settle waits until background
 * tasks and the main looper have been quiet for a while. run then prints any dialog still showing,
 * with its buttons, and every activity the game started; tap clicks a dialog button by its visible
 * text.
 */
package com.alnoria.beltato;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.beltato.server.PartnerServer;
import com.beltato.supersdk.api.KPSuperConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part and no more: starts the partner server stand-in, points the SDK at it,
 * starts the game's activity, then runs the calls in the file named by -Dcalls, one a line:
 * auth, login, logout, isLogin, isKPAuth, pay JSON, upLoadUserGameData TYPE JSON, exitGame,
 * showFloatView, closeFloatView, tap BUTTON-TEXT. -Dlatest gives the server's newest version.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Set by startHost and kept static so run can stop the server after the last call.
     */
    public static PartnerServer server;
    /**
     * Shared with run, which drains started intents from this activity's shadow after each call.
     */
    public static BeltatoActivity activity;

    /** Starts the server with the given newest version (null: the app's own) and the game. */
    public static BeltatoActivity startHost(String latest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = PartnerServer.start(latest == null ? KPSuperConstants.APP_VERSION : latest);
        // Set before the activity is built, because the SDK builds each request URL from
        // SERVER_URL at the moment of the call.
        KPSuperConstants.SERVER_URL = server.url();
        // The permission and device id let KPSuperSDK.auth read the device id through
        // TelephonyManager, which it then sends as imei.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860123456789012");
        // setup drives create, start and resume, so KPSuperSDK.onCreate, onStart and onResume have
        // all run before this returns.
        activity = Robolectric.buildActivity(BeltatoActivity.class).setup().get();
        return activity;
    }

    /** Lets the main looper and background work finish. */
    public static void settle() throws InterruptedException {
        // AsyncTask work runs on this pool, so its active count shows whether a task such as an
        // update download is still busy.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Gives up after 15 seconds even if work never goes quiet, so a stuck task cannot hang the
        // run.
        long deadline = System.currentTimeMillis() + 15000;
        // Needs five quiet checks in a row, about 100 ms of calm at 20 ms apart, because a task
        // that just finished can post new work to the looper right after the pool looks idle.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Any busy check resets the count, so the sequence idle, idle, busy, idle leaves quiet
            // at 1.
            quiet = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** The dialog showing, or null. */
    public static AlertDialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the newest dialog is considered; a dismissed one, or one that is not an
        // AlertDialog, yields null.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Taps the button with that text on the dialog showing. */
    public static void tap(String text) throws InterruptedException {
        AlertDialog d = showing();
        // Tries the neutral, negative and positive slots, which are -3, -2 and -1 in
        // DialogInterface, and clicks the first visible button whose text equals the argument;
        // with no dialog the loop never runs.
        for (int which = -3; d != null && which <= -1; which++) {
            Button b = d.getButton(which);
            if (b != null && b.getVisibility() == Button.VISIBLE && text.equals(b.getText().toString())) {
                b.performClick();
                // Settles so the click's effects, such as a download started from the dialog,
                // finish before the next call.
                settle();
                return;
            }
        }
        // Reached when no dialog is showing or no button matches; the run goes on with the next
        // line.
        System.out.println("no button " + text);
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the SDK's own log lines, to standard out next
        // to the call trace.
        ShadowLog.stream = System.out;
        // A missing latest property passes null, so the server reports the app's own version and
        // no update is offered.
        startHost(System.getProperty("latest"));
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Splits only on the first space, so a JSON argument keeps its own spaces; a bare
            // command gets an empty argument.
            String[] call = line.split(" ", 2);
            String arg = call.length > 1 ? call[1] : "";
            switch (call[0]) {
                case "auth": BeltatoNativeLib.auth(); break;
                case "login": BeltatoNativeLib.login(); break;
                case "logout": BeltatoNativeLib.logout(); break;
                case "isLogin": System.out.println("= " + BeltatoNativeLib.isLogin()); break;
                case "isKPAuth": System.out.println("= " + BeltatoNativeLib.isKPAuth(true)); break;
                case "pay": BeltatoNativeLib.pay(arg); break;
                case "upLoadUserGameData":
                    // The appended space guarantees two parts, so "upLoadUserGameData 3" yields
                    // type 3 with empty JSON; a type that is not a number makes parseInt throw and
                    // fails the test.
                    String[] a = (arg + " ").split(" ", 2);
                    BeltatoNativeLib.upLoadUserGameData(a[1].trim(), Integer.parseInt(a[0]));
                    break;
                case "exitGame": BeltatoNativeLib.exitGame(); break;
                case "showFloatView": BeltatoNativeLib.showFloatView(); break;
                case "closeFloatView": BeltatoNativeLib.closeFloatView(); break;
                case "tap": tap(arg); break;
                default: System.out.println("unknown call " + call[0]);
            }
            // Each call is settled before inspection so that dialogs and started activities caused
            // by background replies are visible.
            settle();
            AlertDialog d = showing();
            if (d != null) {
                System.out.println("dialog: " + shadowOf(d).getMessage() + buttons(d));
            }
            // Drains every intent started since the last call and prints its action, data and MIME
            // type, so an install intent shows its file URI and package type.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("activity started: " + i.getAction() + " " + i.getData() + " " + i.getType());
            }
        }
        server.stop();
    }

    /**
     * Lists the visible button captions in neutral, negative, positive order, each in brackets, so
     * a dialog with buttons a and b gives " [a] [b]".
     */
    private static String buttons(AlertDialog d) {
        StringBuilder sb = new StringBuilder();
        for (int which = -3; which <= -1; which++) {
            Button b = d.getButton(which);
            if (b != null && b.getVisibility() == Button.VISIBLE) {
                sb.append(" [").append(b.getText()).append(']');
            }
        }
        return sb.toString();
    }
}
