/*
 * Derives a file name from a URL by cutting off the query and fragment, then keeping the text
 * after the last slash.
 */
package com.beltato.supersdk.utils.download.util;

public class DownloadStringUtil {
    /**
     * 取下载地址中的文件名，withSuffix 为 false 时去掉扩展名
     */
    public static String getFileName(String url, boolean withSuffix) {
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // For example, a/b.tar.gz?x=1 gives b.tar.gz, or b.tar when withSuffix is false because
        // only the last dot is cut. A name without a dot is returned whole.
        return withSuffix || dot < 0 ? name : name.substring(0, dot);
    }
}
