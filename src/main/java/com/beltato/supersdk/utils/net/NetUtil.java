/*
 * Asynchronous form POST. post encodes the parameters, sends them on an AsyncTask background
 * thread, and hands the status code and body to the callback on the main thread. Exceptions during
 * the request do not reach the callback as exceptions: they arrive as status -1 with the exception
 * text as the body, so callers must check the code before parsing.
 */
package com.beltato.supersdk.utils.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：后台线程发送表单 POST，结果回到主线程
 */
public final class NetUtil {
    public interface HttpCallback {
        void onHttpResult(int statusCode, String returnStr);
    }

    public static void post(final String url, final Map<String, String> params, final HttpCallback callback) {
        // execute() uses AsyncTask's default serial executor, so several posts made in a row run
        // one after another, not in parallel.
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... voids) {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // Only values are URL-encoded, so keys must already be form-safe. A null
                        // value is sent as the text null because of String.valueOf. The pair order
                        // follows the map's iteration order; for example, {a=1, b=x y} gives
                        // a=1&b=x+y.
                        body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // For status 400 and above, the error stream is read instead. It can be null,
                    // which gives an empty body rather than an exception.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    return new Object[]{code, in == null ? "" : read(in)};
                } catch (Exception e) {
                    // Covers connection failures, timeouts (10 s each for connect and read) and
                    // read errors.
                    return new Object[]{-1, String.valueOf(e)};
                }
            }

            @Override
            protected void onPostExecute(Object[] result) {
                // Runs on the main thread, so the callback may touch UI. The callback must not be
                // null.
                callback.onHttpResult((Integer) result[0], (String) result[1]);
            }
        }.execute();
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes it, and decodes the body as UTF-8
     * whatever charset the server declares.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
