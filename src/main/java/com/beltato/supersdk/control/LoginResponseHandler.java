/*
 * Handles the HTTP reply to a login request. It first drops replies from requests superseded by a
 * newer handler, then parses and signature-checks the body. On success it stores the openid, token
 * and game fields in KPSuperConstants and builds a signed UserInfo for the game's callback. It
 * then records statistics, shows the float view and starts KPOnlineService. Each new handler
 * becomes the latest request through a static tag, so only the most recently created handler acts
 * on a 200 reply, and every failure path goes through onLoginFailed.
 */
package com.beltato.supersdk.control;

import android.content.Context;
import android.content.Intent;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.callback.KPLoginCallBack;
import com.beltato.supersdk.components.AccountManager;
import com.beltato.supersdk.components.UserCenterComponent;
import com.beltato.supersdk.internal.ResponseHelper;
import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.model.UserInfo;
import com.beltato.supersdk.model.response.LoginResult;
import com.beltato.supersdk.model.response.ResultWrapper;
import com.beltato.supersdk.service.KPOnlineService;
import com.beltato.supersdk.utils.InterfaceStatsParams;
import com.beltato.supersdk.utils.MD5Util;
import com.beltato.supersdk.utils.ReYunUtil;
import com.beltato.supersdk.utils.ToastUtil;
import com.beltato.supersdk.utils.net.NetUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

import java.util.Random;
import java.util.UUID;

/**
 * 深度登录处理器
 */
public final class LoginResponseHandler implements NetUtil.HttpCallback{
	// 登录回调
	private KPLoginCallBack loginCallback = null;
	private Context mContext = null;

	// 处理到达http返回时, 判断是否仍为最新的请求
	// 这里采用uuid方式标记最新的请求
	private String tagRequestNow = "";
	/**
	 * Shared by all instances and overwritten by each constructor, so an older handler's own tag
	 * stops matching once a newer handler exists.
	 */
	private static String latestRequestTag = "";

	public LoginResponseHandler(Context context, KPLoginCallBack loginCallBack) {
		tagRequestNow = UUID.randomUUID().toString();
		latestRequestTag = tagRequestNow;
		this.mContext = context;
		this.loginCallback = loginCallBack;
	}

	/**
	 * Records the fail statistic before notifying the callback, so the statistic is saved even
	 * when no callback was given.
	 */
	private void onLoginFailed() {
		// 统计登录失败
		InterfaceStatsParams.getStats(mContext).saveAct(InterfaceStatsParams.InterfaceAct.SUPER_LOGIN_FAIL);
		if (loginCallback != null) {
			loginCallback.onLoginFailed();
		}
	}

	@Override
	public void onHttpResult(int statusCode, String returnStr) {
		// Non-200 replies are treated as failures before the staleness check, so even a superseded
		// request reaches the callback and closes the progress dialog.
		if (statusCode != 200) {
			LogUtil.e("deeplogin",statusCode + "请求失败:" + returnStr);
			ToastUtil.showToast("http error",this.mContext);
			onLoginFailed();
			DialogManager.closeProgressDialog();
			return;
		}
		
		// 处理到达http返回时, 判断是否仍为最新的请求
		if (tagRequestNow != latestRequestTag) {
			// The tags are compared by reference, which matches because the constructor stores the
			// same String object in both fields. A stale reply returns here without closing the
			// progress dialog.
			LogUtil.e("deeplogin","存在更新登录请求, 舍弃本次回调");
			return;
		}

		LogUtil.d("deeplogin","深度登录成功:" + returnStr);

		try {
			ResultWrapper resultWrapper = ResponseHelper.parseResponse(returnStr, LoginResult.class);
			// Only code 1 counts as success, and the signature is then checked before any data is
			// used.
			if(resultWrapper.getCode() == 1){
				if(ResponseHelper.verifyBizSign(resultWrapper)){
					if (resultWrapper.getData() != null) {
						LoginResult loginResult = (LoginResult) resultWrapper.getData();
						//验证成功
						KPSuperConstants.USER_OPENID = loginResult.getOpenid();
						KPSuperConstants.USER_TOKEN = loginResult.getAccesstoken();
						KPSuperConstants.GAME_NAME = loginResult.getGamename();
						KPSuperConstants.GAME_ID = loginResult.getSdkgameid();
						
						//登录成功返回给游戏用户数据
						UserInfo userinfo = new UserInfo();
						userinfo.setAppid(KPSuperConstants.APPID);
						userinfo.setChannelKey(KPSuperConstants.CHANNEL_KEY);
						userinfo.setDevicetype("android");
						userinfo.setImei(KPSuperConstants.IMEI);
						userinfo.setOpenid(loginResult.getOpenid());
						// Index into oauthkeys from 0 to length minus 1; for example, with three
						// keys r is 0, 1 or 2. It is sent as r and also picks the key appended to
						// the sign source, so the signature and its key index travel together. An
						// empty oauthkeys array makes nextInt throw, which the catch turns into a
						// login failure.
						int randomNumber = new Random().nextInt(KPSuperConstants.oauthkeys.length);
						userinfo.setR(randomNumber);
						userinfo.setTag(KPSuperConstants.TAG);
						userinfo.setTagid(KPSuperConstants.TAG_ID);
						userinfo.setToken(loginResult.getAccesstoken());
						userinfo.setVersion(KPSuperConstants.APP_VERSION);
						userinfo.setDeepattatch(loginResult.getDeepattach());

						com.beltato.supersdk.utils.LogUtil.d("login","附加字段:"+userinfo.getDeepattatch());

						// The fields are concatenated in the same order as the values set on
						// userinfo above: appid, channel key, device type, IMEI, openid, r, tag,
						// tag id, then token.
						String signSource = KPSuperConstants.APPID + KPSuperConstants.CHANNEL_KEY + "android" + KPSuperConstants.IMEI + 
									loginResult.getOpenid() + randomNumber + KPSuperConstants.TAG + KPSuperConstants.TAG_ID
									+ loginResult.getAccesstoken();
						
						signSource += KPSuperConstants.oauthkeys[randomNumber];
						
						userinfo.setSign(MD5Util.MD5(signSource));
						userinfo.setUsername(loginResult.getUsername());
						userinfo.setUserid(loginResult.getUserid());
						userinfo.setIconurl(loginResult.getImg());
						userinfo.setDescription(loginResult.getDescription());
						// Joined with a literal question mark, so a null vurl or vdata appears as
						// the text null.
						userinfo.setVerifyurl(loginResult.getVurl() + "?" + loginResult.getVdata());
						userinfo.setShowUserIDLog(true);
						//登录成功。用户UID回归
						if (loginCallback != null) {
							loginCallback.onLoginSuccess(userinfo);
						}

						// 统计登录成功
						InterfaceStatsParams.getStats(mContext).saveAct(InterfaceStatsParams.InterfaceAct.SUPER_LOGIN_SUCCESS);
						
						// 热云
						ReYunUtil.setLoginWithAccountID(userinfo.getOpenid(), 0, KPSuperConstants.GAME_ID, userinfo.getUsername(), "");
						
						//显示悬浮按钮
						ResponseHelper.getInstance().showFloatView(mContext);
						
						// Runs after the callback, the statistic, the ReYun call and the float
						// view, once the constants above already hold the new openid and token.
						UserCenterComponent.afterLogin(mContext);
						
						//启动在线服务
						Intent intent = new Intent(mContext,KPOnlineService.class);
						intent.putExtra("regtime", loginResult.getRegtime());
						intent.putExtra("timestamp", loginResult.getTimestamp());
						// The reply's regtime and timestamp are passed to the online service as
						// extras.
						mContext.startService(intent);
						
					}else {
						//无返回数据
						AccountManager.getInstance().logoutAccount();
						ToastUtil.showToast(resultWrapper.getMsg(),this.mContext);
						onLoginFailed();
					}
				}else {
					onLoginFailed();
					ToastUtil.showToast(ReflectResource.getInstance(this.mContext)
							.getString("super_http_checkerror"),this.mContext);
				}
			}else {
				onLoginFailed();
				String msg = resultWrapper.getMsg();
				// Appending an empty string turns a null message into the text null instead of
				// passing null to the toast.
				ToastUtil.showToast(msg + "",this.mContext);
			}
		} catch (Exception e) {
			com.beltato.supersdk.utils.LogUtil.e("LoginControl.onSuccess:"
					+ e.getMessage());
			ToastUtil.showToast("登录出错了！",this.mContext);
			onLoginFailed();
		}
		
		// Reached after every branch and after caught exceptions, so the dialog closes once a
		// current 200 reply is handled.
		DialogManager.closeProgressDialog();
		
	}
}
