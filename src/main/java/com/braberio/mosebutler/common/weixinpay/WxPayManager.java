/*
 * Wraps the WeChat Open SDK for in-app payment. The constructor creates an IWXAPI for AppID and
 * registers it, and every later call goes through that one instance. sendWxPay first checks the
 * prepay id and nonce. It then builds the request parameters, taking the merchant id from
 * MbPreferences and adding a timestamp in seconds, signs them with WxPayUtil, copies them into a
 * PayReq and sends it. The payment outcome comes back later as an Intent that handleIntent hands
 * to the SDK together with the caller's event handler.
 */
package com.braberio.mosebutler.common.weixinpay;

import android.content.Context;
import android.content.Intent;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付实现
 */

public class WxPayManager {

    public final static String AppID = "YOUR_WX_APP_ID";
    public final static String AppKey = "YOUR_WX_APP_KEY";//这个时候key写成你自己的就可以了
    private IWXAPI iwxapi;//微信支付
    private MbPreferences preferences = MbPreferences.getInstance();

    public WxPayManager(Context context) {
        //-----------------------------------微信支付-----------------------------------//
        iwxapi = WXAPIFactory.createWXAPI(context, AppID);
        // Registration runs once, at construction, so isWxAppInstalled, isPaySupported and
        // sendWxPay all use the already registered app.
        iwxapi.registerApp(AppID);// 将该app注册到微信
    }

    /**
     * 处理微信的逻辑
     *
     * @param intent  微信返回的intent
     * @param handler 信息处理的Handler
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        iwxapi.handleIntent(intent, handler);
    }

    /**
     * 判断是否安装了微信
     *
     * @return 是否安装
     */
    public boolean isWxAppInstalled() {
        return iwxapi.isWXAppInstalled();
    }

    /**
     * 判断支付功能是否可用
     *
     * @return
     */
    public boolean isPaySupported() {
        // Payment counts as supported only when the installed WeChat reports an API level at or
        // above this fixed threshold.
        return iwxapi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 获取微信支付必要的参数
     *
     * @param appid
     * @param appkey
     * @param prepay_id
     * @param noncestr
     * @return
     */
    private Map<String, String> getWxpayParams(String appid, String appkey, String prepay_id, String noncestr) {
        // The timestamp is in whole seconds, truncated from milliseconds; for example, 12345678 ms
        // becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        Map<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("partnerid", preferences.getWxMchid());
        params.put("prepayid", prepay_id);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", noncestr);
        params.put("timestamp", timestamp);
        // The signature is computed over the six entries put so far and added afterwards, so
        // "sign" never covers itself.
        String linkString = WxPayUtil.getWeiXinPaySign(params, appkey);
        params.put("sign", linkString);
        return params;
    }

    /**
     * 调用微信支付
     *
     * @param appid     appid
     * @param appkey    appkey
     * @param prepay_id 预支付交易会话ID。
     * @param noncestr  生成随机字符串
     */
    public boolean sendWxPay(String appid, String appkey, String prepay_id, String noncestr) {
        // A blank prepay_id or noncestr is logged and rejected before WeChat is contacted; appid
        // and appkey are not checked here.
        if (StringUtils.isBlank(prepay_id)) {
            LoggerUtils.e("预支付交易会话ID为空");
            return false;
        }
        if (StringUtils.isBlank(noncestr)) {
            LoggerUtils.e("随机字符串为空");
            return false;
        }
        PayReq req = new PayReq();
        Map<String, String> map = getWxpayParams(appid, appkey, prepay_id, noncestr);
        LoggerUtils.mapE(map);
        req.appId = map.get("appid");
        req.partnerId = map.get("partnerid");
        req.prepayId = map.get("prepayid");
        req.nonceStr = map.get("noncestr");
        req.timeStamp = map.get("timestamp");
        req.packageValue = map.get("package");
        req.sign = map.get("sign");
        // Returns only whether the SDK accepted the request; the payment result is delivered later
        // through handleIntent.
        return iwxapi.sendReq(req);
    }
}
