package com.alnoria.beltato;

import com.telmerio.ucsdk.UCSDK;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuthTest extends SdkTestBase {

    @Test
    public void authInitsUcAndLetsLoginThrough() throws Exception {
        BeltatoNativeLib.login();
        UnityHostExample.settle();
        assertNull("login before auth does nothing", lastMessage());
        assertFalse(BeltatoNativeLib.isKPAuth(false));

        auth();
        assertTrue(BeltatoNativeLib.isKPAuth(false));
    }

    @Test
    public void gameIdThatIsNotANumberFailsAuth() throws Exception {
        UCSDK.KP_UC_GAMEID = "not-a-number";
        auth();
        assertFalse(BeltatoNativeLib.isKPAuth(false));
    }
}
