/*
 * Robolectric tests of the auth step, using helpers from SdkTestBase. Login before auth must send
 * no message and leave isKPAuth false, while auth makes it true. A relaunch flagged as
 * brought-to-front must finish itself without breaking the next auth. A non-numeric UC game id
 * must make auth fail.
 */
package com.alnoria.beltato;

import android.content.Intent;

import com.telmerio.ucsdk.UCSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
    public void duplicateLaunchBroughtToFrontLeavesTheGameWorking() throws Exception {
        // The duplicate Activity must finish during create. Destroying it must not cut off the
        // running game from UC's init answer.
        Intent again = new Intent(activity, BeltatoActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<BeltatoActivity> duplicate = Robolectric.buildActivity(BeltatoActivity.class, again).create();
        assertTrue(duplicate.get().isFinishing());
        duplicate.destroy();

        auth();
        assertTrue("UC's init answer still reaches the game", BeltatoNativeLib.isKPAuth(false));
    }

    @Test
    public void gameIdThatIsNotANumberFailsAuth() throws Exception {
        // Set before auth runs, so auth must complete and report not authorized.
        UCSDK.KP_UC_GAMEID = "not-a-number";
        auth();
        assertFalse(BeltatoNativeLib.isKPAuth(false));
    }
}
