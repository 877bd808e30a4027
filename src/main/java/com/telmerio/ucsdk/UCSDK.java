/*
 * Bridges the UC game SDK to the KPAuthCallBack, KPLoginCallBack, KPPayCallBack and KPExitCallBack
 * interfaces through one lazily created instance whose state is almost entirely static. onCreate
 * must come first: it stores the host activity in globalAct, registers the event receiver and
 * loads the channel keys from an assets JSON file. auth, Login, Pay and exitGame each save their
 * callback in a static field and then start the SDK call on the UI thread. Results come back as
 * SDK events, which the receiver turns into callback invocations. A successful login is confirmed
 * by a POST to the backend, whose reply supplies the accountId that Pay later signs with.
 */
package com.telmerio.ucsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.callback.KPAuthCallBack;
import com.beltato.supersdk.callback.KPExitCallBack;
import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.params.PayParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UCSDK {
    /**
     * These three keys start out equal to their own names, so they are non-empty until a config
     * file replaces them; if the file fails to load, auth's Integer.parseInt("KP_UC_GAMEID")
     * throws and reports onAuthFailed.
     */
    public static String KP_UC_GAMEID = "KP_UC_GAMEID";
    private static String KP_UC_CPID = "KP_UC_CPID";
    public static String KP_UC_APIKEY = "KP_UC_APIKEY";
    private static final String TAG = "BELTATO_UC_";
    // 是否处于调试模式
    private static final boolean isDebug = false;
    /**
     * Each callback is replaced on every call to auth, Login, Pay or exitGame, so events always go
     * to the most recent caller.
     */
    private static KPAuthCallBack kpAuthCallBack;
    private static KPLoginCallBack kpLoginCallBack;
    private static KPPayCallBack kpPayCallBack;
    private static KPExitCallBack kpExitCallBack;
    /**
     * Set only by onCreate for an activity that was not brought to the front; almost every event
     * handler and auth dereference it.
     */
    private static Activity globalAct;
    /**
     * Holds the id parsed from the backend login reply; Pay sends and signs it, and it stays null
     * until a login has been verified.
     */
    private static String accountId;
    /**
     * Non-null exactly while a verified login stands; the logout event clears it, and isLogin
     * reads it.
     */
    private static UserInfo userInfo;
    private static UCSDK instance = null;
    private String pullupInfo;
    /**
     * Becomes true when onCreate finishes a duplicate activity; after that the lifecycle methods
     * below only log.
     */
    public boolean mRepeatCreate = false;
    private static final UCGameSdk ucGameSdk = UCGameSdk.defaultSdk();
    private static final SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1) private void onInitSucc() {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    CLog.d("初始化成功===>", "---");
                    kpAuthCallBack.onAuthSuccess();
                }
            });
        }

        @Subscribe(event = 2) private void onInitFailed(final String desc) {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    CLog.d("初始化失败===>", "---" + desc);
                    kpAuthCallBack.onAuthFailed();
                }
            });
        }

        // Stays on the thread that delivered the event and hands off to HttpAction: the work part
        // posts the session id to the backend, and the result part parses the reply and reports
        // the login outcome.
        @Subscribe(event = 4) private void onLoginSucc(final String sid) {
            // Only whether the session id is empty is logged, never its value.
            CLog.d("=======sid", TextUtils.isEmpty(sid) ? "" : "******");
            HttpAction httpAction = new HttpAction(new HttpAction.GetHttpActionResult() {
                @Override public void verifySessionCallBack(String data) {
                    CLog.d("data===>", data + "");
                    JSONObject allData = null;
                    // httpAction returns null for any non-200 status or exception, which is
                    // treated as a failed login.
                    if (data == null) {
                        kpLoginCallBack.onLoginFailed();
                    } else {
                        try {
                            allData = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            kpLoginCallBack.onLoginFailed();
                            return;
                        }
                        String msg = allData.optString("msg");
                        // The reply's "msg" field is read as comma-separated parts; "1,12345"
                        // yields success with accountId "12345", while any other first part fails
                        // the login.
                        String[] msgResult = msg.split(",");
                        if (msgResult[0].equals("1")) {
                            userInfo = new UserInfo();
                            accountId = msgResult[1];
                            userInfo.setUserid(accountId);
                            // Tags every login made through this path with the fixed value
                            // "newversion" before it is handed to the callback.
                            userInfo.setDeepattatch("newversion");
                            kpLoginCallBack.onLoginSuccess(userInfo);
                            CLog.d("登录成功===>", "accountId===>" + accountId);
                        } else {
                            CLog.d("login", "onLoginFailed");
                            kpLoginCallBack.onLoginFailed();
                        }
                    }
                }
            }, new HttpAction.HttpActionWork() {
                @Override public String doPost() {
                    List<NameValuePair> list = new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("ChannelKey", "uc"));
                    list.add(new BasicNameValuePair("UserToken", sid));
                    list.add(new BasicNameValuePair("GameId", KP_UC_GAMEID));
                    list.add(new BasicNameValuePair("AppId", KPSuperSDK.getKPAppId()));
                    // Reads the device id from globalAct's TelephonyManager and sends it with the
                    // token, game id and app id.
                    String imei = ((TelephonyManager) globalAct.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    list.add(new BasicNameValuePair("imei", imei));
                    list.add(new BasicNameValuePair("DeviceType", "android"));
                    String ucUrl = KPSuperConstants.SERVER_URL + "/api/GetDepLoginInfo";
                    // Masks the token in the logged parameter list by replacing its exact
                    // "UserToken=<sid>" text.
                    CLog.d("===List", list.toString().replace("UserToken=" + sid, "UserToken=******"));
                    return httpAction(list, ucUrl);
                }
            });
            httpAction.execute();
        }

        @Subscribe(event = 5) private void onLoginFailed(final String desc) {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    CLog.d("登录失败===>", "--desc--" + desc);
                    kpLoginCallBack.onLoginFailed();
                }
            });
        }

        // Success here means only that an order was created; onPaySuccess fires at that point, and
        // nothing is reported when orderInfo is null.
        @Subscribe(event = 7) private void onCreateOrderSucc(
                final OrderInfo orderInfo) {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    if (orderInfo != null) {
                        String nIdStr = String.format("'orderId':'%s'", orderInfo.getOrderId());
                        String nAmountStr =
                                String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                        String nPayWayStr = String.format("'payWay':'%s'", orderInfo.getPayWay());
                        String nPayWayNameStr =
                                String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                        CLog.d("支付调用===>",
                                "此处为订单生成回调，客户端无支付成功回调，订单是否成功以服务端回调为准: callback orderInfo = " + nIdStr
                                        + nAmountStr + nPayWayStr + nPayWayNameStr);
                        kpPayCallBack.onPaySuccess();
                    }
                }
            });
        }

        // The payment screen was closed, which is reported as onPayFailed, but only when the SDK
        // supplies a non-null orderInfo.
        @Subscribe(event = 8) private void onPayUserExit(
                final OrderInfo orderInfo) {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    if (orderInfo != null) {
                        String nIdStr = String.format("'orderId':'%s'", orderInfo.getOrderId());
                        String nAmountStr =
                                String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                        String nPayWayStr = String.format("'payWay':'%s'", orderInfo.getPayWay());
                        String nPayWayNameStr =
                                String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                        Log.i("支付调用===>", "支付界面关闭: callback orderInfo = " + nIdStr + nAmountStr
                                + nPayWayStr + nPayWayNameStr);
                        kpPayCallBack.onPayFailed();
                    }
                }
            });
        }

        // Clearing userInfo makes isLogin return false before the logout callback is told the user
        // was logged out, with false as its argument.
        @Subscribe(event = 13) private void onLogoutSucc() {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    CLog.d("调用了登出====>", "登出");
                    userInfo = null;
                    KPSuperCallBackManager.getInstance().getKPLogoutCallBack().onLogout(false);
                }
            });
        }

        @Subscribe(event = 14) private void onLogoutFailed() {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        @Subscribe(event = 15) private void onExitSucc() {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    CLog.d("成功退出==>", "成功退出");
                    kpExitCallBack.exitSuccess();
                }
            });
        }

        @Subscribe(event = 16) private void onExitCanceled() {
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    };

    private UCSDK() {
    }

    /**
     * Creates the single instance on first call; all later calls return that same object.
     */
    public static UCSDK getInstance() {
        if (instance == null) {
            instance = new UCSDK();
        }
        return instance;
    }

    /**
     * 授权
     *
     * @param context 上下文
     * @param cb CallBack 回调函数
     */
    public void auth(final Context context, final KPAuthCallBack cb) {
        // Saved first because the init-result handlers report through kpAuthCallBack after initSdk
        // runs.
        kpAuthCallBack = cb;
        // The keys are re-read here only if onCreate left one empty, for example when optString
        // found no such key and returned "".
        if (TextUtils.isEmpty(KP_UC_GAMEID)
                || TextUtils.isEmpty(KP_UC_CPID)
                || TextUtils.isEmpty(KP_UC_APIKEY)) {
            /**
             * 数据对照表.beltato_DeepChannel_config
             * */
            String sFileName = "beltato_DeepChannel_config.json";
            String jsonStr = AssetsReader.read(context, sFileName);
            try {
                JSONObject ucJsonObj = new JSONObject(jsonStr);
                KP_UC_GAMEID = ucJsonObj.optString("KP_UC_GAMEID");
                KP_UC_CPID = ucJsonObj.optString("KP_UC_CPID");
                KP_UC_APIKEY = ucJsonObj.optString("KP_UC_APIKEY");
                CLog.d("auth==KP_UC_GAMEID==>", KP_UC_GAMEID);
                CLog.d("auth==KP_UC_CPID==>", KP_UC_CPID);
                CLog.d("auth==KP_UC_APIKEY==>", TextUtils.isEmpty(KP_UC_APIKEY) ? "" : "******");
            } catch (Exception e) {
                cb.onAuthFailed();
                CLog.d("auth==获取参数失败==>", "获取参数失败");
                e.printStackTrace();
                return;
            }
        }
        try {
            // 创建游戏参数对象
            GameParamInfo gpi = new GameParamInfo();
            // 设置游戏id
            gpi.setGameId(Integer.parseInt(KP_UC_GAMEID));
            // 设置是否显示用户切换按钮（true:显示；false:不显示)
            gpi.setEnableUserChange(true);
            // 设置屏幕方向
            if (KPSuperSDK.getScreenType() == 1) {
                gpi.setOrientation(UCOrientation.LANDSCAPE);
            } else {
                gpi.setOrientation(UCOrientation.PORTRAIT);
            }
            final SDKParams sdkParams = new SDKParams();
            // 设置是否打印sdk的log
            sdkParams.put("debugMode", isDebug);
            // 传入拉起信息
            String s = getPullupInfo(globalAct.getIntent());
            CLog.d("auth", "pullupInfo:" + s);
            sdkParams.put("pullup_info", s);
            // 传入游戏参数对象
            sdkParams.put("gameParams", gpi);
            // initSdk is posted to the UI thread, so the "success" log only means the call
            // returned; the real outcome arrives later through the init events.
            globalAct.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ucGameSdk.initSdk(globalAct, sdkParams);
                        CLog.d("初始化==>", "成功");
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                        CLog.d("初始化==>", "错误");
                    }
                }
            });
            // This log can run before the posted init block has executed.
            CLog.d("初始化==>", "结束");
        } catch (Exception e) {
            cb.onAuthFailed();
            CLog.d("auth==获取参数失败==>", "sdk内部异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 读取拉起信息：优先取intent的data串，为空时取"data"附加字段
     *
     * @param intent 启动的intent
     */
    private String getPullupInfo(Intent intent) {
        CLog.d("getPullupInfo", "intent:" + intent);
        if (intent == null) {
            return null;
        }
        String ret = null;
        String dataString = intent.getDataString();
        CLog.d("getDataString", "pullupInfo:" + dataString);
        if (!TextUtils.isEmpty(dataString)) {
            ret = dataString;
        } else {
            String pullupInfo = intent.getStringExtra("data");
            CLog.d("getStringExtra", "pullupInfo:" + pullupInfo);
            ret = pullupInfo;
        }
        return ret;
    }

    /**
     * 登录
     *
     * @param act 上下文
     * @param cb CallBack 回调函数
     */
    public void Login(final Activity act, final KPLoginCallBack cb) {
        // The outcome arrives through the login events; only AliNotInitException is reported
        // directly as onLoginFailed.
        kpLoginCallBack = cb;
        act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ucGameSdk.login(act, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                    cb.onLoginFailed();
                }
            }
        });
    }

    /**
     * 支付
     *
     * @param payParams 支付的必要参数
     * @param cb CallBack 回调函数
     */
    public void Pay(final Activity act, final PayParams payParams, final KPPayCallBack cb) {
        kpPayCallBack = cb;
        final SDKParams sdkParams = new SDKParams();

        // The callbackInfo JSON string is both sent and included in the signature, so the same
        // toString() result must be used in both places.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", KPSuperSDK.getKPAppId());
        map.put("channelkey", "uc");
        JSONObject jsonObject = new JSONObject(map);
        sdkParams.put("callbackInfo", jsonObject.toString());

        // Forces exactly two decimal places: "6.5" becomes "6.50", and "6.999" is truncated to
        // "6.99" without rounding; a value with no dot, such as "6", is left as is.
        String money = String.valueOf(payParams.getAmount());
        CLog.d("money1===", money + "");
        if (money.contains(".")) {
            String[] moneys = money.split("\\.");

            CLog.d("arr length", moneys.length + "");
            CLog.d("arr[1] length", moneys[1].length() + "");
            if (moneys[1].length() != 2) {
                if (moneys[1].length() > 2) {
                    moneys[1] = moneys[1].substring(0, 2);
                } else {
                    for (int i = moneys[1].length(); i < 2; i++) {
                        moneys[1] += "0";
                        CLog.d("arr[1]+=", moneys[1]);
                    }
                }
            }
            money = moneys[0] + "." + moneys[1];
        }

        CLog.d("money2===", money + "");

        sdkParams.put("amount", money);
        sdkParams.put("cpOrderId", payParams.getOrderid());
        // accountId comes from the last verified login and is null if none has happened.
        sdkParams.put("accountId", accountId);
        sdkParams.put("signType", "MD5");
        // The fields are concatenated in alphabetical key order with no separators, KP_UC_APIKEY
        // is appended, and the result is passed to MapKeyComparator.stringMD5; changing any sent
        // value without changing this string breaks the match.
        String signSource =
                "accountId=" + accountId + "amount=" + money + "callbackInfo=" + jsonObject.toString() + "cpOrderId=" + payParams.getOrderid();
        CLog.d("sign===", signSource);
        String sign = MapKeyComparator.stringMD5(signSource + KP_UC_APIKEY);
        sdkParams.put("sign", sign);
        act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ucGameSdk.pay(act, sdkParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    // Only AliNotInitException is reported as onPayFailed; the other results come
                    // through the order events.
                    e.printStackTrace();
                    cb.onPayFailed();
                }
            }
        });
    }

    /**
     * 退出游戏登录
     */
    public void logoutAccount() {
        // Does nothing until onCreate has set globalAct; the outcome is delivered through the
        // logout events, not returned here.
        if (globalAct != null) {
            try {
                ucGameSdk.logout(globalAct, null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    /**
     * Only the activity that registered the receiver unregisters it, so destroying a finished
     * duplicate leaves the registration in place.
     */
    public void onDestroy(final Activity act) {
        if (act != globalAct) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            public void run() {
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
                CLog.d("onDestroy====>", "unregisterSDKEventReceiver");
            }
        });
        if (mRepeatCreate) {
            Log.i("onResume", "onResume is repeat activity!");
        }
    }

    public void onCreate(final Activity act) {
        // Reads the launch info from the intent and stores it in pullupInfo; auth reads it again
        // from globalAct's intent and does not use this field.
        pullupInfo = getPullupInfo(act.getIntent());
        CLog.d("onCreate", "pullupInfo:" + pullupInfo);
        CLog.d("onCreate", "UCVersion:" + CLog.UCVersion);
        // An activity brought to the front is finished and the method returns, so it never becomes
        // globalAct and the config is not reloaded.
        if (((act.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            act.finish();
            return;
        } else {
            globalAct = act;
            act.runOnUiThread(new Runnable() {
                public void run() {
                    UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
                    CLog.d("onCreate====>", "registeSDKEventReceiver");
                }
            });
        }
        /**
         * 数据对照表.beltato_DeepChannel_config
         * */
        String sFileName = "beltato_DeepChannel_config.json";
        // A parse failure is only logged, and the keys keep their previous values.
        String jsonStr = AssetsReader.read(act, sFileName);
        try {
            JSONObject ucJsonObj = new JSONObject(jsonStr);
            KP_UC_GAMEID = ucJsonObj.optString("KP_UC_GAMEID");
            KP_UC_CPID = ucJsonObj.optString("KP_UC_CPID");
            KP_UC_APIKEY = ucJsonObj.optString("KP_UC_APIKEY");
            CLog.d("onCreate==KP_UC_GAMEID==>", KP_UC_GAMEID);
            CLog.d("onCreate==KP_UC_CPID==>", KP_UC_CPID);
            CLog.d("onCreate==KP_UC_APIKEY==>", TextUtils.isEmpty(KP_UC_APIKEY) ? "" : "******");
        } catch (Exception e) {
            e.printStackTrace();
            CLog.d("==获取参数失败==>", "获取参数失败");
        }
    }

    /**
     * Like the other lifecycle hooks below, this only logs when mRepeatCreate is set.
     */
    public void onPause(final Activity act) {
        if (mRepeatCreate) {
            Log.i("onResume", "onResume is repeat activity!");
        }
    }

    public void onResume(final Activity act) {
        if (mRepeatCreate) {
            Log.i("onResume", "onResume is repeat activity!");
        }
    }

    public String getGameId() {
        return String.valueOf(KP_UC_GAMEID);
    }

    /**
     * 退出游戏
     *
     * @param act 上下文
     */
    public void exitGame(final Activity act, final KPExitCallBack cb) {
        // The saved callback is called on the exit-success event; a canceled exit triggers no
        // callback, and exceptions are only logged.
        kpExitCallBack = cb;
        act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ucGameSdk.exit(act, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交将注册登录、进入游戏、创建角色信息传给sdk
     *
     * @param type 数据类型，仅处理1、2、6
     * @param data 数据类型 UpLoadData
     */
    public void setUserGameRole(Context activity, UpLoadData data, int type) {
        // Only types 1, 2 and 6 are submitted; any other type is ignored without notice.
        if (type == 1
                || type == 2
                || type == 6) {
            try {
                CLog.d("数据类型：", type + "");
                JSONObject jObj = new JSONObject();
                String roleCTime = data.getRoleCTime();//yyyy-MM-dd HH:mm:ss 或时间戳
                CLog.d("数据采集RoleCTime", roleCTime);
                String roleLevelMTime = data.getRoleLevelMTime();//yyyy-MM-dd HH:mm:ss 或时间戳
                CLog.d("数据采集roleLevelMTime", roleLevelMTime);
                // Text containing '-', ':' or a space is parsed as "yyyy-MM-dd HH:mm:ss" into
                // epoch milliseconds, which the length check below then cuts down.
                if (roleCTime.contains("-")
                        || roleCTime.contains(":")
                        || roleCTime.contains(" ")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    roleCTime = String.valueOf(formatter.parse(roleCTime).getTime());
                    roleLevelMTime = String.valueOf(formatter.parse(roleLevelMTime).getTime());
                }
                // Normalizes to 10 digits, meaning seconds: a 13-digit millisecond value keeps its
                // first 10 digits, and "12345" becomes "12345000" with a toast; roleLevelMTime is
                // cut by roleCTime's length, so a shorter roleLevelMTime throws and is caught
                // below.
                if (roleCTime.length() < 10) {
                    Toast.makeText(activity, "角色时间数据有误，时间戳小于10位", Toast.LENGTH_SHORT).show();
                    roleCTime = roleCTime + "000";
                    roleLevelMTime = roleLevelMTime + "000";
                } else if (roleCTime.length() > 10) {
                    roleCTime = roleCTime.substring(0, 10);
                    roleLevelMTime = roleLevelMTime.substring(0, 10);
                }
                jObj.put("roleCTime", roleCTime);//单位为秒
                jObj.put("roleLevelMTime", roleLevelMTime);//单位为秒
                jObj.put("roleId", data.getRoleId());
                jObj.put("roleName", data.getRoleName());
                jObj.put("roleLevel", data.getRoleLevel());
                jObj.put("zoneId", data.getServerID());
                jObj.put("zoneName", data.getServerName());

                // Only these fields go to the SDK; roleLevelMTime is placed in jObj, which is only
                // logged.
                SDKParams params = new SDKParams();
                params.put("roleId", data.getRoleId());
                params.put("roleName", data.getRoleName());
                params.put("roleLevel", (long) data.getRoleLevel());
                params.put("roleCTime", Long.parseLong(roleCTime));
                params.put("zoneId", data.getServerID());
                params.put("zoneName", data.getServerName());
                // A Context that is not an Activity fails this cast, and the error is caught and
                // logged with no submission.
                ucGameSdk.submitRoleData((Activity) activity, params);
                CLog.d("数据采集", jObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                CLog.d("数据采集==>", type + "数据采集出错" + data.toString());
            }
        }
    }

    /**
     * Sends the list as a UTF-8 form-encoded POST and blocks the calling thread, waiting at most
     * 10 seconds to connect and 10 seconds between reads; it returns the UTF-8 body only for
     * status 200, and null for any other status or exception.
     */
    public static String httpAction(List<NameValuePair> list, String url) {
        try {
            HttpPost hPost = new HttpPost(url);
            HttpClient hClient = new DefaultHttpClient();
            hClient.getParams().setIntParameter("http.connection.timeout", 10000);
            hClient.getParams().setIntParameter("http.socket.timeout", 10000);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
            hPost.setEntity(entity);
            HttpResponse response = hClient.execute(hPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream is = response.getEntity().getContent();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                is.close();
                return body.toString("utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onRestart(final Activity act) {
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
        }
    }

    public void onStop(final Activity act) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
        }
    }

    /**
     * Ignores the request and result codes and only logs the repeat state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
        }
    }

    public void onNewIntent(final Intent intent) {
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
        }
    }

    public void onStart(final Activity act) {
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
        }
    }
}
