/*
 * Bridges game calls to KPSuperSDK: each entry point posts its work to the current Unity
 * activity's UI thread, where it calls the matching SDK method and passes BeltatoListener's shared
 * instance for callbacks. Login, logout, pay and the data upload run only once isAuth is true, so
 * auth must succeed first. Pay and upload requests arrive as JSON strings and are copied field by
 * field into the SDK's parameter objects. pay also records the product and iap ids in static
 * fields, and payToString and payErrorString read them back to build result JSON for the game.
 */
package com.alnoria.beltato;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.model.UpLoadData;
import com.beltato.supersdk.model.params.PayParams;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class BeltatoNativeLib{
	/**
	 * Read by isKPAuth; while it is false, login, logout, pay and upLoadUserGameData do nothing
	 * beyond a log line.
	 */
	public static boolean isAuth = false;
	
	public final static String TAG = "BeltatoNativeLib";
	
	/**
	 * Set by the last pay request whose JSON parsed fully, and read by payToString and
	 * payErrorString, so results always describe the most recent such purchase.
	 */
	private static String productid = null;
    private static int iapid = 0;
	
	/**
	 * Starts SDK authorization, with null as the second argument; the outcome goes to the shared
	 * listener rather than being returned here.
	 */
	public static void auth() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				KPSuperSDK.auth(UnityPlayer.currentActivity, null, 
						BeltatoListener.getInstance());
			}
		});
	}
	
	public static void login() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Skips the login screen when the SDK already reports a logged-in session, so
				// repeated calls open no second login.
				if (isKPAuth(true)) {
					if (KPSuperSDK.isLogin()) {
						Log.d(TAG, "Not Repeat Login");
					} else {
						KPSuperSDK.loginDefault(
								UnityPlayer.currentActivity, 
								BeltatoListener.getInstance(), "");
					}
				}
			}
		});
	}
	
	public static void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (isKPAuth(true)) {
					if (KPSuperSDK.isLogin()) {
						KPSuperSDK.logoutAccount();
					} else {
						UnitySendMessage("onLogout", "");
						Log.d(TAG, "Not Login");
					}
				}
			}
		});
	}
	
	public static void pay(final String jsonIap) {
		// Null or empty input is rejected on the caller's thread before anything is posted to the
		// UI thread.
		if (jsonIap == null || "".equals(jsonIap)) {
			return;
		}		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (isKPAuth(true)) {
					
					double price = 0;
					String goodid = "";
					String rolename = "";
					String orderid = "";
					String gameserver = "";
					String gameserverid = "";
					String roleid = "";
					int userlevel = 1;
					int goodscount = 1;
					String currencyname = "";
					int proportion = 1;
					
					// If a key is missing or mistyped, parsing stops there: earlier fields keep
					// their parsed values, later ones keep the defaults above, and the payment is
					// still submitted.
					try {
						JSONObject joInfo = new JSONObject(jsonIap);
						
						price = joInfo.getDouble("price");
						goodid = joInfo.getString("goodid");
						rolename = joInfo.getString("rolename");
						orderid = joInfo.getString("orderid");
						gameserver = joInfo.getString("gameserver");
						gameserverid = joInfo.getString("gameserverid");
						roleid = joInfo.getString("roleid");
						userlevel = joInfo.getInt("userlevel");
						goodscount = joInfo.getInt("goodscount");
						currencyname = joInfo.getString("currencyname");
						proportion = joInfo.getInt("proportion");
						iapid = joInfo.getInt("iapid");
						
						// Reached only when every key, including iapid, parsed; otherwise
						// productid and iapid keep the previous purchase's values.
						productid = goodid;
						
					} catch (Throwable e) {
						e.printStackTrace();
					}
					
					Log.d(TAG, "pay price:" + price +
								",goodid:" + goodid + 
								",rolename:" + rolename +
								",orderid:" + orderid +
								",gameserver:" + gameserver +
								",gameserverid:" + gameserverid +
								",roleid:" + roleid + 
								",userlevel:" + userlevel + 
								",goodscount:" + goodscount + 
								",currencyname:" + currencyname +
								",proportion:" + proportion + 
								",gamename:" + KPSuperSDK.getGameName());
					
					PayParams payParams = new PayParams();
					payParams.setAmount(price);
                    payParams.setOrderid(orderid);
                    payParams.setGamename(KPSuperSDK.getGameName());
                    payParams.setRolename(rolename);
                    payParams.setGameserver(gameserver);
                    payParams.setGameServerid(gameserverid);
                    payParams.setRoleId(roleid);
                    payParams.setUserlevel(userlevel);
                    
                    // The SDK user id is filled with the role id.
                    payParams.setUserid(roleid);
                    // An empty goods id is replaced with "ID" plus the current millisecond count,
                    // so at 1234 ms it becomes "ID1234".
                    if(TextUtils.isEmpty(goodid)) {
                    	goodid = "ID" + System.currentTimeMillis();
                    }
                    payParams.setGoodsId(goodid);
                    payParams.setGoodsCount(goodscount);
                    payParams.setCurrencyname(currencyname);
                    payParams.setProportion(proportion);
                    // The price given by the game is used as is, with the currency name as the
                    // custom display text.
                    payParams.setCustomPrice(true);					
                    payParams.setCustomText(currencyname);
                    
                    // Exceptions thrown by the SDK pay call are printed and dropped, so the game
                    // gets no result from this path.
                    try {
                    	KPSuperSDK.pay(
        						UnityPlayer.currentActivity, payParams, 
        						"", BeltatoListener.getInstance());
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}
		});
	}
	
	public static void upLoadUserGameData(final String jsonData, final int uploadType) {
		if (jsonData == null || "".equals(jsonData)) {
			return;
		}
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (isKPAuth(true)) {
					// Every one of the fourteen keys is required: a missing key throws before the
					// UpLoadData is built, and nothing is uploaded.
					try {
						JSONObject joData = new JSONObject(jsonData);
						String serverID = joData.getString("serverID");
						String serverName = joData.getString("serverName");
						String gameRoleBalance = joData.getString("gameRoleBalance");
						String vipLevel = joData.getString("vipLevel");
						String roleId = joData.getString("roleId");
						String roleName = joData.getString("roleName");
						int roleLevel = joData.getInt("roleLevel");
						String roleCTime = joData.getString("roleCTime");
						String roleLevelMTime = joData.getString("roleLevelMTime");
						String guildId = joData.getString("guildId");
						String guildName = joData.getString("guildName");
						String guildLevel = joData.getString("guildLevel");
						String guildLeader = joData.getString("guildLeader");
						long power = joData.getLong("power");

						Log.d(TAG, "upLoadUserGameData uploadType:" + uploadType + 
								",serverID:" + serverID +
								",serverName:" + serverName +
								",gameRoleBalance:" + gameRoleBalance +
								",vipLevel:" + vipLevel +
								",roleId:" + roleId +
								",roleName:" + roleName +
								",roleLevel:" + roleLevel +
								",roleCTime:" + roleCTime +
								",roleLevelMTime:" + roleLevelMTime +
								",guildId:" + guildId +
								",guildName:" + guildName +
								",guildLevel:" + guildLevel + 
								",guildLeader:" + guildLeader +
								",power:" + power);
						
						UpLoadData data = new UpLoadData();
						data.setServerID(serverID);
						data.setServerName(serverName);
						data.setGameRoleBalance(gameRoleBalance);
						data.setVipLevel(vipLevel);
						data.setRoleId(roleId);
						data.setRoleName(roleName);
						data.setRoleLevel(roleLevel);
						data.setRoleCTime(roleCTime);
						data.setRoleLevelMTime(roleLevelMTime);
						data.setGuildId(guildId);
						data.setGuildName(guildName);
						data.setGuildLevel(guildLevel);
						data.setGuildLeader(guildLeader);
						data.setPower(power);
						
						KPSuperSDK.upLoadUserGameData(UnityPlayer.currentActivity, data, uploadType);
					} catch (Throwable e) {
						e.printStackTrace();
					}	
				}
			}
		});
	}
	
	public static void exitGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				KPSuperSDK.exitGame(UnityPlayer.currentActivity, BeltatoListener.getInstance());
			}
		});
	}
	
	/**
	 * Queries the SDK directly on the calling thread, without posting to the UI thread.
	 */
	public static boolean isLogin() {
		return KPSuperSDK.isLogin();
	}
	
	/**
	 * Returns true only when isAuth is set; isShow only controls whether the refusal is logged.
	 */
	public static boolean isKPAuth(boolean isShow) {
		boolean bRet = true;
		if (isAuth == false) {
			if (isShow) {
				Log.d(TAG, "Please Authorize First");
			}
			bRet= false;
		}
		return bRet;
	}
	  
    public static void showFloatView()
    { 
    	if (isLogin()) {
    		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
    			
    			@Override
    			public void run() {
    				try {
    					final String classPath = "com.beltato.supersdk.api.KPSuperSDK";
        		    	final String methodName = "showFloatView";
        		    	 
        		        // The SDK method is found by reflection with a single Context parameter;
        		        // if the class or method is absent, the exception is printed and nothing
        		        // is shown.
        		        Class<?> classType = Class.forName(classPath);
        		        @SuppressWarnings("rawtypes")
        				Class[] args = new Class[1];
        		        args[0] = Context.class;
        		        Method m = classType.getDeclaredMethod(methodName, args);
        		        m.setAccessible(true);
        		        // Because the method is static, the receiver passed to invoke is ignored
        		        // and only the activity argument matters.
        		        m.invoke(KPSuperSDK.class, UnityPlayer.currentActivity);
					} catch (Throwable t) {
						t.printStackTrace();
					}
    			}
    		});
		}    	
    }  
    
    /**
     * Unlike showFloatView, this runs whether or not a session exists.
     */
    public static void closeFloatView()
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 try {
					final String classPath = "com.beltato.supersdk.api.KPSuperSDK";
		    	    final String methodName = "closeFloatView";
		    	    
		    	    Class<?> classType = Class.forName(classPath);
		    	    @SuppressWarnings("rawtypes")
					Class[] args = new Class[1];
		    	    args[0] = Context.class;
		    	    Method m = classType.getDeclaredMethod(methodName, args);
		    	    m.setAccessible(true);
		    	    m.invoke(KPSuperSDK.class, UnityPlayer.currentActivity);
				} catch (Throwable t) {
					t.printStackTrace();
				}		    	    
			}
		});
    	
    	
    } 
	
	/**
	 * Delivers a callback to the Unity GameObject named "SDKTrackerCallbacks", calling the named
	 * method with a string argument.
	 */
	public static void UnitySendMessage(String method, String data){
		UnityPlayer.UnitySendMessage("SDKTrackerCallbacks", method, data);
	}
	
	/**
	 * Always yields {"error":1}.
	 */
	public static String errorToString() {		
		JSONObject joUserInfoData = new JSONObject();
		try {
			joUserInfoData.put("error", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return joUserInfoData.toString();
	}

    /**
     * After a pay with goodid "gem" and iapid 3 this gives
     * {"productid":"gem","iapid":3,"error":0}; before any pay, org.json drops the null productid,
     * leaving {"iapid":0,"error":0}.
     */
    public static String payToString() {
		JSONObject joPayData = new JSONObject();
		try {
			joPayData.put("productid", productid);
			joPayData.put("iapid", iapid);
			joPayData.put("error", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return joPayData.toString();
	}

    /**
     * Same fields as payToString but with error set to 1, so the game can tell which purchase
     * failed.
     */
    public static String payErrorString() {
		JSONObject joPayData = new JSONObject();
		try {
			joPayData.put("productid", productid);
			joPayData.put("iapid", iapid);
			joPayData.put("error", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return joPayData.toString();
	}

}
