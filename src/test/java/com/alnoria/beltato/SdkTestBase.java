/*
 * Base for the Robolectric tests of the game host. Each test starts from the host launched with
 * latest()'s version, with no signed-in account and no recorded Unity messages, and the host's
 * server is stopped afterwards. Subclasses step the SDK through auth() and authAndLogin() and read
 * lastMessage().
 */
package com.alnoria.beltato;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.uc.gamesdk.UCGameSdk;

/** Starts the game as UnityHostExample does, from a clean state, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected BeltatoActivity activity;

    protected String latest() {
        return null;
    }

    @Before
    public void startGame() throws Exception {
        activity = UnityHostExample.startHost(latest());
        // The UC SDK is one shared instance, so a paid answer set by an earlier test would
        // otherwise carry over.
        UCGameSdk.defaultSdk().answerPaid(false);
        if (BeltatoNativeLib.isLogin()) {
            KPSuperSDK.logoutAccount();
        }
        UnityHostExample.settle();
        BeltatoNativeLib.isAuth = false;
        // Cleared after settle(), so lastMessage() does not see messages left in the static list
        // by start-up, the logout or earlier tests.
        UnityPlayer.messages.clear();
    }

    @After
    public void stopServer() {
        UnityHostExample.server.stop();
    }

    protected void auth() throws Exception {
        BeltatoNativeLib.auth();
        UnityHostExample.settle();
    }

    protected void authAndLogin() throws Exception {
        auth();
        BeltatoNativeLib.login();
        UnityHostExample.settle();
    }

    protected String lastMessage() {
        return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    protected String imei() {
        return KPSuperConstants.IMEI;
    }
}
