/*
 * Plain dialog showing an image decoded from a file path; tapping the image dismisses the dialog.
 */
package com.beltato.supersdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.beltato.supersdk.callback.NoticeListener;

/**
 * 图片预览对话框，点击图片关闭
 */
public class PreviewphotosDialog extends Dialog {
    public PreviewphotosDialog(Activity activity, NoticeListener listener, String path) {
        super(activity);
        ImageView image = new ImageView(activity);
        // decodeFile returns null for a missing or unreadable file, which leaves the view empty
        // instead of throwing.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(image);
    }
}
