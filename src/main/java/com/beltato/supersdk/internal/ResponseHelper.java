/*
 * Turns a server response string into a ResultWrapper by parsing the envelope with Gson, decoding
 * its data field with DesUtil and re-parsing that text as a caller-given class. It also checks the
 * response sign against one computed locally through the native encrypt library. The two verify
 * methods build the same source and settings and differ only in the text they log on a mismatch.
 * The singleton holds a float view plugin that init() fetches from PluginManager, and the show and
 * close methods do nothing until init has found it.
 */
package com.beltato.supersdk.internal;

import android.content.Context;

import com.cyjh.cjsdkencrypt.SDKCJEncrypt;
import com.cyjh.cjsdkencrypt.SDKEncryptJni;
import com.cyjh.pay.util.LogUtil;
import com.google.gson.Gson;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.face.IFloatView;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.model.response.ResultWrapper;
import com.beltato.supersdk.utils.CheckSDKUtils;
import com.beltato.supersdk.utils.DesUtil;

/**
 * 解析后台返回的 json 字符串并校验签名，同时控制悬浮窗的显示与关闭
 */
public class ResponseHelper {


    private static ResponseHelper instance;

    private IFloatView floatView;


    /**
     * 解析后台返回的 字符串
     *
     * @param responseStr 字符串
     * @param cls         泛型类
     * @return 包装之后的返回对象
     */
    public static ResultWrapper parseResponse(String responseStr, Class<?> cls) {
        // Stays null for null or empty input, and is reset to null on any exception while parsing
        // or decoding.
        ResultWrapper obj = null;
        if ( responseStr != null && !responseStr.equals("")) {
            Gson gson = new Gson();
            try {
                // First pass reads only the envelope; ResultWrapperTypeToken supplies the generic
                // type, and data is left as the raw string from the response.
                obj = gson.fromJson(responseStr, new ResultWrapperTypeToken()
                        .getType());

                if (obj.getData() != null) {
                    // Data must arrive as a string; anything else throws ClassCastException, which
                    // the catch turns into a null result. The decoded text is parsed as cls and
                    // stored back, so callers read getData() as an instance of cls.
                    String dataJson = (String) obj.getData();
                    dataJson = DesUtil.decode(dataJson);
                    LogUtil.out("解密之后 ：   " + dataJson);
                    obj.setData(gson.fromJson(dataJson, cls));
                }

            } catch (Exception e) {
                LogUtil.out("解析失败：" + e);
                obj = null;
            }
        }
        return obj;
    }


    /**
     * <p>
     * Title: verifySign
     * </p>
     * <p>
     * Description: 验证sign
     * </p>
     *
     */
    public static boolean verifySign(ResultWrapper wrap) {
        int r = wrap.getR();
        int code = wrap.getCode();
        String sign = wrap.getSign();
        SDKCJEncrypt enc = new SDKCJEncrypt();
        // The source is the code concatenated with TAG and IMEI, so code 200 gives "200" followed
        // by TAG and IMEI; the response's r is passed as the index.
        String source = code + KPSuperConstants.TAG + KPSuperConstants.IMEI;
        enc.setSource(source);
        enc.setCryptType(6);// 方式
        enc.setIndex(r);// 将包结构传递的R
        String localSign = SDKEncryptJni.getInstance().Encrypt(enc, null);
        // A null sign in the wrapper throws NullPointerException here, and this method does not
        // catch it.
        if (sign.equals(localSign)) {
            return true;
        } else {
            String detail = "服务端签名：" + sign + "   客户端签名：" + localSign + "   wrapper.getCode():"
                    + wrap.getCode() + "   TAG:" + KPSuperConstants.TAG + "   IMEI:" + KPSuperConstants.IMEI+"  R:"+wrap.getR();
            // Mismatch details are encoded before logging; if encoding throws, that error is
            // logged and the method still returns false.
            try {
                com.beltato.supersdk.utils.LogUtil.e("签名验证失败："+ com.cyjh.codepush.Util.DesUtil.encode(detail));
            } catch (Exception e) {
                com.beltato.supersdk.utils.LogUtil.e("签名验证失败日志输出异常："+e.getMessage());
            }
            return false;
        }
    }

    public void closeFloatView(Context context) {
        if (floatView != null) {
            // A check flag is set in CheckSDKUtils before the plugin closes its view.
            CheckSDKUtils.setSuperCheckEnable("kpsuper_closeFloatView");
            floatView.closeFloatView(context);
        }
    }

    public static ResponseHelper getInstance() {
        // Not synchronized, so this relies on being called from one thread.
        if (instance == null) {
            instance = new ResponseHelper();
        }
        return instance;
    }

    /**
     * <p>
     * Title: verifyBizSign
     * </p>
     * <p>
     * Description: 验证sign
     * </p>
     *
     */
    public static boolean verifyBizSign(ResultWrapper wrap) {
        int r = wrap.getR();
        int code = wrap.getCode();
        String sign = wrap.getSign();
        SDKCJEncrypt enc = new SDKCJEncrypt();
        String source = code + KPSuperConstants.TAG + KPSuperConstants.IMEI;
        enc.setSource(source);
        enc.setCryptType(6);// 方式
        enc.setIndex(r);// 将包结构传递的R
        String localSign = SDKEncryptJni.getInstance().Encrypt(enc, null);
        if (sign.equals(localSign)) {
            return true;
        } else {
            String detail = "服务端签名：" + sign + "   客户端签名：" + localSign + "   wrapper.getCode():"
                    + wrap.getCode() + "   TAG:" + KPSuperConstants.TAG + "   IMEI:" + KPSuperConstants.IMEI+"  R:"+wrap.getR();
            try {
                com.beltato.supersdk.utils.LogUtil.e("超级SDK签名验证失败:"+com.cyjh.codepush.Util.DesUtil.encode(detail));
            } catch (Exception e) {
                com.beltato.supersdk.utils.LogUtil.e("超级SDK签名验证日志输出异常:"+e.getMessage());
            }
            return false;
        }
    }

    public void init() {
        // The plugin is looked up by key and cast to IFloatView; if getPlugin returns null,
        // floatView stays null and the show and close methods skip their calls.
        floatView = (IFloatView) PluginManager.getInstance().getPlugin(
                "5");
    }

    public void showFloatView(Context context) {
        if (this.floatView != null) {
            this.floatView.showFloatView(context);
        }
    }
}
