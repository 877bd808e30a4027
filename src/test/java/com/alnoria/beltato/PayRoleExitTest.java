/*
 * Tests of pay, role upload, exit and the float view against a stub UC SDK. The stub records the
 * last pay parameters and role data and can be told to answer payments as paid. The tests fix the
 * amount format, the sign layout, the conversion of role times to seconds, and which upload types
 * reach UC.
 */
package com.alnoria.beltato;

import com.beltato.supersdk.utils.MD5Util;
import com.telmerio.ucsdk.UCSDK;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.param.SDKParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayRoleExitTest extends SdkTestBase {
    /**
     * Purchase JSON template: the first %s is the price, the second the order id.
     */
    private static final String PURCHASE = "{\"price\":%s,\"goodid\":\"gem60\",\"rolename\":\"Ayla\",\"orderid\":\"%s\","
            + "\"gameserver\":\"S1\",\"gameserverid\":\"1\",\"roleid\":\"R42\",\"userlevel\":12,\"goodscount\":1,"
            + "\"currencyname\":\"gem\",\"proportion\":10,\"iapid\":3}";
    private final UCGameSdk uc = UCGameSdk.defaultSdk();

    /**
     * Role JSON with every key present; created and levelled fill roleCTime and roleLevelMTime.
     */
    private static String role(String created, String levelled) {
        return "{\"serverID\":\"7\",\"serverName\":\"S7\",\"gameRoleBalance\":\"0\",\"vipLevel\":\"1\",\"roleId\":\"R42\","
                + "\"roleName\":\"Ayla\",\"roleLevel\":12,\"roleCTime\":\"" + created + "\",\"roleLevelMTime\":\""
                + levelled + "\",\"guildId\":\"G\",\"guildName\":\"N\",\"guildLevel\":\"1\",\"guildLeader\":\"A\",\"power\":9}";
    }

    @Test
    public void payAnswersUnpaidUnlessUcSaysPaid() throws Exception {
        authAndLogin();
        BeltatoNativeLib.pay(String.format(PURCHASE, "6", "O1"));
        UnityHostExample.settle();
        // Until answerPaid(true), the stub leaves the payment unpaid, and Unity gets error 1 with
        // the product id and iap id echoed back.
        assertEquals("SDKTrackerCallbacks.oasPayResponse {\"productid\":\"gem60\",\"iapid\":3,\"error\":1}", lastMessage());
        uc.answerPaid(true);
        BeltatoNativeLib.pay(String.format(PURCHASE, "6", "O1"));
        UnityHostExample.settle();
        assertEquals("SDKTrackerCallbacks.oasPayResponse {\"productid\":\"gem60\",\"iapid\":3,\"error\":0}", lastMessage());
    }

    @Test
    public void amountHasTwoDecimalsAndIsSigned() throws Exception {
        authAndLogin();
        // Each pair is the price sent and the amount expected: 12.345 is cut to 12.34, not
        // rounded, and 6.5 is padded to 6.50.
        String[][] cases = {{"12.345", "12.34"}, {"6.5", "6.50"}};
        for (String[] c : cases) {
            BeltatoNativeLib.pay(String.format(PURCHASE, c[0], "O9"));
            UnityHostExample.settle();
            SDKParams p = uc.lastPayParams;
            assertEquals(c[1], p.get("amount"));
            // The sign is the MD5 of key=value pairs in alphabetical key order (accountId, amount,
            // callbackInfo, cpOrderId), joined without separators and followed by the API key.
            assertEquals(MD5Util.MD5("accountId=" + p.get("accountId") + "amount=" + c[1] + "callbackInfo="
                    + p.get("callbackInfo") + "cpOrderId=O9" + UCSDK.KP_UC_APIKEY), p.get("sign"));
        }
    }

    @Test
    public void payWithMissingKeyIsStillSentAndEmptyPayloadIsNot() throws Exception {
        authAndLogin();
        // Only price, goodid, rolename and orderid are present; the missing keys must not block
        // the order, and price 3 becomes 3.00.
        BeltatoNativeLib.pay("{\"price\":3,\"goodid\":\"g2\",\"rolename\":\"A\",\"orderid\":\"O2\"}");
        UnityHostExample.settle();
        assertEquals("3.00", uc.lastPayParams.get("amount"));
        assertEquals("O2", uc.lastPayParams.get("cpOrderId"));

        uc.lastPayParams = null;
        com.unity3d.player.UnityPlayer.messages.clear();
        // An empty payload must neither reach UC nor produce a message for Unity.
        BeltatoNativeLib.pay("");
        UnityHostExample.settle();
        assertNull(uc.lastPayParams);
        assertNull(lastMessage());
    }

    @Test
    public void roleTimesReachUcInSeconds() throws Exception {
        auth();
        // Type 2 with formatted times: roleCTime must reach UC as the epoch seconds of that local
        // time, and serverID must arrive as zoneId.
        BeltatoNativeLib.upLoadUserGameData(role("2026-12-01 10:00:00", "2026-12-02 10:00:00"), 2);
        UnityHostExample.settle();
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 10:00:00").getTime() / 1000;
        assertEquals(seconds, uc.lastRoleData.get("roleCTime"));
        assertEquals("7", uc.lastRoleData.get("zoneId"));

        // Type 6 with millisecond counts: 1765000000123 must arrive as 1765000000, with the
        // remainder dropped.
        BeltatoNativeLib.upLoadUserGameData(role("1765000000123", "1765000000456"), 6);
        UnityHostExample.settle();
        assertEquals(1765000000L, uc.lastRoleData.get("roleCTime"));
    }

    @Test
    public void otherTypesAndMissingKeysSubmitNothing() throws Exception {
        auth();
        uc.lastRoleData = null;
        // Type 3 is never submitted, and a type 2 payload without power is dropped, so
        // lastRoleData stays null.
        BeltatoNativeLib.upLoadUserGameData(role("1765000000123", "1765000000456"), 3);
        BeltatoNativeLib.upLoadUserGameData(role("1765000000123", "1765000000456").replace(",\"power\":9", ""), 2);
        UnityHostExample.settle();
        assertNull(uc.lastRoleData);
    }

    @Test
    public void exitTellsUnity() throws Exception {
        auth();
        // Exit must answer Unity with onExitGame and an empty body.
        BeltatoNativeLib.exitGame();
        UnityHostExample.settle();
        assertEquals("SDKTrackerCallbacks.onExitGame ", lastMessage());
    }

    @Test
    public void floatViewIsFoundWithoutStackTrace() throws Exception {
        authAndLogin();
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard error is captured so that any stack trace printed while showing or closing the
        // float view fails the test. The finally block restores it even if the calls throw.
        System.setErr(new PrintStream(captured));
        try {
            BeltatoNativeLib.showFloatView();
            BeltatoNativeLib.closeFloatView();
            UnityHostExample.settle();
        } finally {
            System.setErr(err);
        }
        assertEquals("", captured.toString());
    }
}
