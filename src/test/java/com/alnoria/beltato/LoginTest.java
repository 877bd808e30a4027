/*
 * Tests login, logout and deep-login reply handling through the messages sent to Unity. A
 * successful login must deliver the user JSON with a derived openid and verify URL, and must set
 * the game name. Each failure path must deliver the same error message. A reply to a superseded
 * LoginResponseHandler must deliver nothing.
 */
package com.alnoria.beltato;

import com.beltato.server.PartnerServer;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.control.LoginResponseHandler;
import com.beltato.supersdk.utils.MD5Util;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;

import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends SdkTestBase {
    /**
     * The single message that each login failure in these tests must produce.
     */
    private static final String ERROR = "SDKTrackerCallbacks.reloadGameWithUserInfo {\"error\":1}";
    /**
     * Deep-login payload placed inside the wrapped server replies below.
     */
    private static final String DATA = "{\"openid\":\"o1\",\"accesstoken\":\"t1\",\"username\":\"u1\",\"vurl\":\"v\",\"vdata\":\"d\"}";

    @Test
    public void loginGivesUnityTheDeepLoginUser() throws Exception {
        authAndLogin();
        String prefix = "SDKTrackerCallbacks.reloadGameWithUserInfo ";
        assertTrue(lastMessage(), lastMessage().startsWith(prefix));
        JSONObject user = new JSONObject(lastMessage().substring(prefix.length()));
        // Stripping the uc_ prefix from username recovers the account id used in the openid
        // formula.
        String accountId = user.getString("username").substring("uc_".length());
        // The openid is the first 16 hex characters of the MD5 of "10001:uc:" plus the account id.
        String openid = MD5Util.MD5("10001:uc:" + accountId).substring(0, 16);
        assertEquals(openid, user.getString("openid"));
        assertTrue(user.getString("verifyurl").startsWith(
                UnityHostExample.server.url() + "/api/VerifyUser?openid=" + openid + "&token="));
        assertTrue(BeltatoNativeLib.isLogin());
        // getGameName returns this value instead of the app label from now on.
        assertEquals("game_10001", KPSuperConstants.GAME_NAME);
    }

    @Test
    public void logoutTellsUnity() throws Exception {
        authAndLogin();
        BeltatoNativeLib.logout();
        UnityHostExample.settle();
        assertEquals("SDKTrackerCallbacks.onLogout ", lastMessage());
        assertFalse(BeltatoNativeLib.isLogin());
    }

    @Test
    public void unknownSessionIsRefusedByGetDepLoginInfo() throws Exception {
        authAndLogin();
        BeltatoNativeLib.logout();
        UnityHostExample.settle();
        // After logout, a session id that the server does not recognise, posted through the UC SDK
        // stub, must end in ERROR and leave the user logged out.
        UCGameSdk.defaultSdk().post(4, "sid-that-uc-never-issued");
        UnityHostExample.settle();
        assertEquals(ERROR, lastMessage());
        assertFalse(BeltatoNativeLib.isLogin());
    }

    @Test
    public void badDeepLoginAnswersFail() throws Exception {
        auth();
        // Each reply must fail on its own: one with another device's imei, one with code 0, and
        // one with null data. An HTTP 500 must fail too.
        String[] answers = {
                PartnerServer.wrap(1, "ok", KPSuperConstants.TAG, "other-imei", DATA),
                PartnerServer.wrap(0, "refused", KPSuperConstants.TAG, imei(), DATA),
                PartnerServer.wrap(1, "ok", KPSuperConstants.TAG, imei(), null),
        };
        for (String answer : answers) {
            new LoginResponseHandler(activity, BeltatoListener.getInstance()).onHttpResult(200, answer);
            UnityHostExample.settle();
            assertEquals(answer, ERROR, lastMessage());
            UnityPlayer.messages.clear();
        }
        new LoginResponseHandler(activity, BeltatoListener.getInstance()).onHttpResult(500, "down");
        UnityHostExample.settle();
        assertEquals(ERROR, lastMessage());
    }

    @Test
    public void answerToAnOlderRequestIsDropped() throws Exception {
        auth();
        LoginResponseHandler older = new LoginResponseHandler(activity, BeltatoListener.getInstance());
        // Creating a newer handler supersedes the older one, so the older handler's otherwise
        // valid reply must be ignored.
        new LoginResponseHandler(activity, BeltatoListener.getInstance());
        older.onHttpResult(200, PartnerServer.wrap(1, "ok", KPSuperConstants.TAG, imei(), DATA));
        UnityHostExample.settle();
        assertNull(lastMessage());
    }
}
