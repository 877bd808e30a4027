// Stand-in for UC's game SDK (a sign-in and billing service, not rebuilt). It keeps the state a
// game sees: initialised or not, the signed-in session, and dispatches each result as UC does,
// on the main thread, to the registered receivers' @Subscribe(event = N) methods:
// 1 init ok, 2 init failed, 4 login ok (session id), 5 login failed, 7 order created,
// 8 pay window closed, 13 logout ok, 14 logout failed, 15 exit ok.
// Pay answers unpaid (8) unless a test calls answerPaid(true).
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk INSTANCE = new UCGameSdk();
    // UC's side of the sessions: session id -> account id
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();

    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
    private final String accountId = String.valueOf(100000000 + new Random().nextInt(900000000));
    private boolean inited;
    private boolean paid;
    private String sid;
    public SDKParams lastPayParams;
    public SDKParams lastRoleData;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    /** UC's server check of a session id: its account id, or null when UC never issued it. */
    public static String verifySession(String sid) {
        return sid == null ? null : SESSIONS.get(sid);
    }

    /** Only a test's own call makes pay answer paid. */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        GameParamInfo info = (GameParamInfo) params.get("gameParams");
        inited = info != null && info.getGameId() > 0;
        if (inited) {
            post(1, null);
        } else {
            post(2, "invalid gameParams");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        sid = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(sid, accountId);
        post(4, sid);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        lastPayParams = params;
        Log.d(TAG, "pay " + params);
        OrderInfo order = new OrderInfo("UC" + System.currentTimeMillis(),
                Float.parseFloat(String.valueOf(params.get("amount"))), 1, "alipay");
        post(paid ? 7 : 8, order);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        if (sid == null) {
            post(14, null);
            return;
        }
        SESSIONS.remove(sid);
        sid = null;
        post(13, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        post(15, null);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        lastRoleData = params;
        Log.d(TAG, "submitRoleData " + params);
    }

    private void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void requireReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        requireActivity(activity);
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    /** Calls each receiver's @Subscribe method for the event on the main thread. */
    public void post(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (SDKEventReceiver receiver : receivers.toArray(new SDKEventReceiver[0])) {
                    for (Method m : receiver.getClass().getDeclaredMethods()) {
                        Subscribe s = m.getAnnotation(Subscribe.class);
                        if (s == null || s.event() != event) {
                            continue;
                        }
                        try {
                            m.setAccessible(true);
                            if (m.getParameterTypes().length == 0) {
                                m.invoke(receiver);
                            } else {
                                m.invoke(receiver, arg);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
