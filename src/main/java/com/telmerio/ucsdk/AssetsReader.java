/*
 * Reads a whole asset as UTF-8 text. Any failure is logged with the file name and returns null.
 */
package com.telmerio.ucsdk;

import android.content.Context;

import java.util.Scanner;

public class AssetsReader {
    /**
     * 读取 assets 下的文本文件，读取失败时返回 null
     */
    public static String read(Context context, String fileName) {
        try {
            Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8");
            // With the \A delimiter, next() returns the whole asset as one token. An empty asset
            // makes next() throw NoSuchElementException, which also ends in the null return.
            String text = scanner.useDelimiter("\\A").next();
            scanner.close();
            return text;
        } catch (Exception e) {
            CLog.d("AssetsReader", "读取失败:" + fileName);
            return null;
        }
    }
}
