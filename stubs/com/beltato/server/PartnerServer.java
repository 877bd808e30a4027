// Stand-in for the partner's login server (a game's server, not rebuilt): a small HTTP server on
// 127.0.0.1 that answers the channel session check, the deep login and the update check from
// each request, signing like the real one (SDKEncryptJni, crypt type 6) and encrypting data with
// the super SDK's DesUtil. It serves one APK for the version it was started with.
package com.beltato.server;

import com.beltato.supersdk.utils.DesUtil;
import com.beltato.supersdk.utils.MD5Util;
import com.cyjh.cjsdkencrypt.SDKCJEncrypt;
import com.cyjh.cjsdkencrypt.SDKEncryptJni;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.uc.gamesdk.UCGameSdk;

public class PartnerServer implements HttpHandler {
    private final HttpServer server;
    private final String latestVersion;
    private final byte[] apk;
    private final Map<String, Long> regTimes = new ConcurrentHashMap<String, Long>();

    private PartnerServer(String latestVersion) throws Exception {
        this.latestVersion = latestVersion;
        this.apk = ("beltato release " + latestVersion).getBytes("UTF-8");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static PartnerServer start(String latestVersion) throws Exception {
        return new PartnerServer(latestVersion);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            if (path.equals("/api/GetDepLoginInfo")) {
                String accountId = UCGameSdk.verifySession(form.get("UserToken"));
                JsonObject json = new JsonObject();
                json.addProperty("msg", accountId == null ? "0,invalid UserToken" : "1," + accountId);
                body = json.toString().getBytes("UTF-8");
            } else if (path.equals("/api/DeepLogin")) {
                body = deepLogin(form).getBytes("UTF-8");
            } else if (path.equals("/api/CheckUpdate")) {
                JsonObject data = new JsonObject();
                data.addProperty("pver", latestVersion);
                data.addProperty("purl", url() + "/apk/beltato-" + latestVersion + ".apk");
                data.addProperty("pmd5", MD5Util.MD5(new String(apk, "UTF-8")));
                body = wrap(1, "ok", form.get("tag"), form.get("imei"), data.toString()).getBytes("UTF-8");
            } else if (path.equals("/apk/beltato-" + latestVersion + ".apk")) {
                body = apk;
            } else {
                status = 404;
                body = "not found".getBytes("UTF-8");
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes("UTF-8");
        }
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private String deepLogin(Map<String, String> form) throws Exception {
        String userid = form.get("userid");
        if (userid == null || userid.length() == 0 || "null".equals(userid)) {
            return wrap(0, "缺少渠道用户", form.get("tag"), form.get("imei"), null);
        }
        String appid = form.get("appid");
        String openid = MD5Util.MD5(appid + ":" + form.get("channelkey") + ":" + userid).substring(0, 16);
        String token = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis() / 1000;
        Long regtime = regTimes.putIfAbsent(openid, now);
        JsonObject data = new JsonObject();
        data.addProperty("openid", openid);
        data.addProperty("accesstoken", token);
        data.addProperty("gamename", "game_" + appid);
        data.addProperty("sdkgameid", appid);
        data.addProperty("deepattach", form.get("deepattatch"));
        data.addProperty("username", form.get("channelkey") + "_" + userid);
        data.addProperty("userid", userid);
        data.addProperty("vurl", url() + "/api/VerifyUser");
        data.addProperty("vdata", "openid=" + openid + "&token=" + token);
        data.addProperty("regtime", regtime == null ? now : regtime);
        data.addProperty("timestamp", now);
        return wrap(1, "ok", form.get("tag"), form.get("imei"), data.toString());
    }

    /** The answer envelope: code, msg, r, sign of code + tag + imei at key r, DES-encrypted data. */
    public static String wrap(int code, String msg, String tag, String imei, String data) throws Exception {
        int r = new Random().nextInt(5);
        SDKCJEncrypt enc = new SDKCJEncrypt();
        enc.setSource(code + tag + imei);
        enc.setCryptType(6);
        enc.setIndex(r);
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("r", r);
        json.addProperty("sign", SDKEncryptJni.getInstance().Encrypt(enc, null));
        if (data != null) {
            json.addProperty("data", DesUtil.encode(data));
        }
        return json.toString();
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        return bytes.toString("UTF-8");
    }
}
