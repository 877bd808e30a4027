/*
 * Verifies a login session id with a remote service in the background and reports the resulting
 * account id to a callback on the UI thread. doInBackground builds a signed JSON body from the sid
 * and from the game id and API key held in UCSDK, httpAction posts it, and onPostExecute parses
 * the reply. The callback gets the account id only when the reply's state code is 1 and accountId
 * is non-empty. A network failure, a non-200 status, a JSON parse error or any other code gives
 * null. The static httpAction and MD5 helpers use no task state.
 */
package com.telmerio.ucsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUCAccountIdTask extends AsyncTask<String, Void, String> {

    private static final String URL = "https://sdk.9game.cn/cp/account.verifySession";
    /**
     * Session id from the caller; it goes into both the signed text and the data object.
     */
    private String sid;
    private Context context;
    /**
     * Called from onPostExecute, on the UI thread, with the account id or null.
     */
    private CallBack callBack;

    public GetUCAccountIdTask(Context context, String sid, CallBack callBack) {
        this.context = context;
        this.sid = sid;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        // 请求id，取当前时间戳
        long id = System.currentTimeMillis();
        JSONObject request = new JSONObject();
        JSONObject game = new JSONObject();
        JSONObject data = new JSONObject();

        // 签名原文含 API key，不写入日志
        String sign = MD5("sid=" + sid + UCSDK.KP_UC_APIKEY).toLowerCase();
        CLog.d("request", "加密后：" + (TextUtils.isEmpty(sign) ? "" : "******"));


        try {
            // parseInt throws NumberFormatException for a non-numeric game id. The catch below
            // then leaves the request partly built, and it is still posted.
            game.put("gameId", Integer.parseInt(UCSDK.KP_UC_GAMEID));
            data.put("sid", sid);
            request.put("id", id);
            request.put("game", game);
            request.put("data", data);
            request.put("sign", sign);
            CLog.d("login", "url:" + URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CLog.d("request", "post 参数：id=" + id + ", game=" + game);

        // httpAction returns null on a non-200 status or any exception, and onPostExecute passes
        // that on as a null account id.
        return httpAction(URL,request.toString());
    }

    @Override
    protected void onPostExecute(String result) {
        CLog.d("pay", "请求uc服务器返回的字符串为：" + result);
        if (result == null) {
            callBack.result(null);
            return;
        }
        try {
            String accountId  = "";
            JSONObject json = new JSONObject(result);
            CLog.d("login", "请求uc获取useid服务器返回的json为：" + json);
            //获取必要参数accountId
            String state = json.optString("state");
            JSONObject jsonObject = new JSONObject(state);
            // getInt throws JSONException when code is missing, which is handled by the same
            // catch.
            if (jsonObject.getInt("code") == 1) {
                accountId = json.getJSONObject("data").getString("accountId");
            } else {
                callBack.result(null);
                return;
            }
            CLog.d("login", "id:" + android.R.attr.id);

            if (!TextUtils.isEmpty(accountId)) {
                callBack.result(accountId);
            } else {
                callBack.result(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CLog.d("login", "解析json数据失败");
            callBack.result(null);
        }
    }

    /**
     * 进行网络请求并返回网络请求结果
     *
     * @param url   请求网址
     * @param param 请求所需参数
     * @return 请求结果
     */
    public static final String httpAction(String url, String param) {

        // Posts param as a UTF-8 JSON body with 3-second connect and read timeouts. Returns the
        // whole response body decoded as UTF-8, or null when any step throws.
        try {
            // 声明一个客户端对象，负责发出请求
            HttpClient httpclient = new DefaultHttpClient();
            // 声明一个POST请求对象
            HttpPost httpPost = new HttpPost(url);

            // 设置连接超时
            httpclient.getParams().setIntParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 3 * 1000);
            // 设置响应超时
            httpclient.getParams().setIntParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 3 * 1000);
            httpPost.setHeader("Content-Type", "application/json");
            // 构建请求实体
            StringEntity entity = new StringEntity(param, "utf-8");
            httpPost.setEntity(entity);
            // 发送请求，返回响应
            HttpResponse httpResponse = httpclient.execute(httpPost);
            // Only status 200 counts as success; any other status skips reading the body and falls
            // through to return null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream is = httpResponse.getEntity().getContent();
                // Reads in 1024-byte chunks until read returns -1, so a body of any length is
                // collected in full.
                byte[] b = new byte[1024];
                int i = -1;
                while ((i = is.read(b)) != -1) {
                    body.write(b, 0, i);
                }
                is.close();
                return body.toString("utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MD5 加密
     *
     * @param text 需要加密的字符串
     */

    public final static String MD5(String text) {
        // Returns null for null text or if the digest cannot be made; otherwise returns 32
        // lowercase hex characters.
        String strDes = null;
        if (text != null) {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            try {
                byte[] btInput = text.getBytes();
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                mdInst.update(btInput);
                // 获得密文
                byte[] md = mdInst.digest();
                // 把密文转换成十六进制的字符串形式
                int j = md.length;
                // Two hex characters per byte, so the 16-byte MD5 digest gives 32 characters.
                char str[] = new char[j * 2];
                int k = 0;
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    // The signed byte is sign-extended to an int, so the mask is needed. For
                    // example, byte 0xA7 (-89) becomes 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and &
                    // 0xf leaves 0xA, giving 'a'; the next line gives '7'.
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                strDes = new String(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strDes;
    }

    /**
     * Implemented by the caller and called from onPostExecute with the account id or null.
     */
    interface CallBack {
        void result(String accountId);
    }
}
