/*
 * Handles the version-check reply once the base handler's checkNewest gate passes. It parses an
 * UpdateVersionResult and checks its code and signature. When the reported version differs from
 * KPSuperConstants.APP_VERSION, it marks the account as not on the newest version and gives a
 * DownloadInfo to DialogManager to show the start dialog. Failures are sent to the callback held
 * by UpdateCallbackHolder: onCancel for a non-200 status, and onFailure for a bad code, a bad
 * signature or an exception.
 */
package com.beltato.supersdk.control;

import android.content.Context;

import com.beltato.log.LogUtil;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.components.AccountManager;
import com.beltato.supersdk.download.DownloadInfo;
import com.beltato.supersdk.download.DownloadWorker;
import com.beltato.supersdk.internal.ResponseHelper;
import com.beltato.supersdk.manager.DialogManager;
import com.beltato.supersdk.manager.KPSuperSDKManager;
import com.beltato.supersdk.manager.UpdateCallbackHolder;
import com.beltato.supersdk.model.response.ResultWrapper;
import com.beltato.supersdk.model.response.UpdateVersionResult;
import com.beltato.supersdk.utils.CheckUtil;
import com.beltato.supersdk.utils.ToastUtil;
import com.beltato.supersdk.utils.download.util.DownloadStringUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

/**
 * 更新包返回处理
 * 
 */
public final class UpdateResponseHandler extends BaseHttpHandler {
	private Context mContext = null;
	/**
	 * Built only when a different version is reported, then handed to DialogManager.
	 */
	private DownloadInfo downloadInfo;

	public UpdateResponseHandler(Context context) {
		super("updateapp");
		this.mContext = context;
	}

	@Override
	public void onHttpResult(int statusCode, String returnStr) {
		// Checked before the status, so a reply that fails the gate is dropped whatever its status
		// and no callback fires.
		if (!checkNewest()) {
			LogUtil.d("updateapp","不满足单例验证, 抛弃回调:" + nowTag);
			return;
		}

		if (statusCode != 200) {
			//请求接口失败
			LogUtil.d("updateapp",statusCode + "请求失败接口返回:" + returnStr);
			if (UpdateCallbackHolder.getInstance().getUpdateCallback() != null) {
				UpdateCallbackHolder.getInstance().getUpdateCallback().onCancel();
			}
		}else {
			LogUtil.d("updateapp","请求成功接口返回:" + returnStr);
			
			try {
				ResultWrapper resultwrapper = ResponseHelper.parseResponse(returnStr, UpdateVersionResult.class);
				// 判断是否请求成功
				if (CheckUtil.checkCode(resultwrapper, mContext)) {
					if(!ResponseHelper.verifySign(resultwrapper)){
						//验签失败
						ToastUtil.showToast(ReflectResource.getInstance(this.mContext)
								.getString("super_http_checkerror"),this.mContext);
						if (UpdateCallbackHolder.getInstance().getUpdateCallback() != null) {
							UpdateCallbackHolder.getInstance().getUpdateCallback().onFailure();
						}
					}else {
						//解析更新信息
						UpdateVersionResult updateVersionResult = (UpdateVersionResult) resultwrapper.getData();
						String pver = updateVersionResult.getPver();
						String purl = updateVersionResult.getPurl();
						String pmd5 = updateVersionResult.getPmd5();
						// Any difference counts as an update, whether the version is older or
						// newer. An equal version ends the method with no callback, and a null
						// pver throws into the catch as a failure.
						if (!pver.equals(KPSuperConstants.APP_VERSION)) {
							//有新版，弹出下载对话框
							AccountManager.getInstance().isNewestVersion = false;
							
							//开始更新
							com.beltato.supersdk.utils.LogUtil.i("靠谱sdk下载=============================");
							downloadInfo = new DownloadInfo();
							downloadInfo.setGameName(KPSuperSDKManager.getInstance().getGameName());
							downloadInfo.setSaveDir(KPSuperConstants.KP_DOWNLOAD_DIR);
							downloadInfo.setDownloadWorkerClassName(DownloadWorker.class);
							
							// The package MD5 is used as the download's identification, and the
							// saved file name comes from the URL.
							downloadInfo.setIdentification(pmd5);
							downloadInfo.setSaveName(DownloadStringUtil.getFileName(purl, true));
							downloadInfo.setUrl(purl);
				
							DialogManager.getInstance().setDownloadInfo(downloadInfo);
							DialogManager.getInstance().showStartDialog(this.mContext);
						}
					}
				}else {
					// Only onFailure is signalled here; checkCode receives the context as well as
					// the result.
					if (UpdateCallbackHolder.getInstance().getUpdateCallback() != null) {
						UpdateCallbackHolder.getInstance().getUpdateCallback().onFailure();
					}
				}
			} catch (Exception e) {
				// Any exception from parsing or from building the download info ends here with a
				// toast and onFailure.
				ToastUtil.showToast(ReflectResource.getInstance(mContext)
						.getString("beltato_msg_undata_Exception"),mContext);
				if (UpdateCallbackHolder.getInstance().getUpdateCallback() != null) {
					UpdateCallbackHolder.getInstance().getUpdateCallback().onFailure();
				}
			}
		}
	}
}
