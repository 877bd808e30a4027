/*
 * Robolectric tests for DialogManager's progress, image preview and pay dialogs. Each dialog must
 * show, and the preview must display the given picture file. Reopening preview or pay on a newer
 * Activity must build the dialog on that Activity instead of reusing the old one. The @After hook
 * dismisses preview and pay so one test's dialogs cannot leak into the next.
 */
package com.alnoria.beltato;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.utils.ActivityUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends SdkTestBase {

    @After
    public void closeDialogs() {
        DialogManager.getInstance().dismissPreviewDialog();
        DialogManager.getInstance().dismissPayDialog();
    }

    @Test
    public void progressPreviewAndPayDialogsOpen() throws Exception {
        // The static progress dialog must close through closeProgressDialog without being handed
        // back a reference.
        ProgressDialog progress = DialogManager.showProgressDialog("wait", activity);
        assertTrue(progress.isShowing());
        DialogManager.closeProgressDialog();
        assertFalse(progress.isShowing());

        // A 4-pixel-wide PNG is used so the displayed bitmap's width shows which file was loaded.
        assertEquals(4, shownWidth(DialogManager.getInstance().showPreviewDialog(activity, null, picture(4))));
        assertTrue(DialogManager.getInstance().showPayDialog(activity).isShowing());
    }

    @Test
    public void previewAndPayDialogsOpenOnTheNewestActivity() throws Exception {
        DialogManager.getInstance().showPreviewDialog(activity, null, picture(4));
        DialogManager.getInstance().showPayDialog(activity);
        // A second, fully set-up Activity stands in for a newer game screen while the first
        // dialogs are still open.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog preview = DialogManager.getInstance().showPreviewDialog(other, null, picture(7));
        // Unwrapping the dialog's themed context must lead to the new Activity, not the first one.
        assertSame(other, ActivityUtils.scanForActivity(preview.getContext()));
        // Width 7 rather than 4 shows the new file replaced the earlier image.
        assertEquals(7, shownWidth(preview));
        Dialog pay = DialogManager.getInstance().showPayDialog(other);
        assertSame(other, ActivityUtils.scanForActivity(pay.getContext()));
        assertTrue(pay.isShowing());
    }

    /**
     * Writes a width-by-3 ARGB PNG into the cache directory, one file per width, and returns its
     * path.
     */
    private String picture(int width) throws Exception {
        File png = new File(activity.getCacheDir(), "shot" + width + ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return png.getPath();
    }

    private static int shownWidth(Dialog preview) {
        assertTrue(preview.isShowing());
        // Assumes the preview's content view holds an ImageView with a BitmapDrawable as its first
        // child; any other layout throws ClassCastException and fails the test.
        ViewGroup content = (ViewGroup) preview.findViewById(android.R.id.content);
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap().getWidth();
    }
}
