package com.alnoria.beltato;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltato.supersdk.manager.DialogManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends SdkTestBase {

    @Test
    public void progressPreviewAndPayDialogsOpen() throws Exception {
        ProgressDialog progress = DialogManager.showProgressDialog("wait", activity);
        assertTrue(progress.isShowing());
        DialogManager.closeProgressDialog();
        assertFalse(progress.isShowing());

        File png = new File(activity.getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Dialog preview = DialogManager.getInstance().showPreviewDialog(activity, null, png.getPath());
        assertTrue(preview.isShowing());
        ViewGroup content = (ViewGroup) preview.findViewById(android.R.id.content);
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());

        assertTrue(DialogManager.getInstance().showPayDialog(activity).isShowing());
    }
}
