package com.braberio.mosebutler.common.weixinpay;

import com.braberio.library.utils.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付签名
 */
public class WxPayUtil {

    /**
     * WeChat's app-pay signature: the non-empty parameters sorted by key as "k=v" joined with
     * "&", then "&key=" and the merchant key, MD5 in upper case.
     */
    public static String getWeiXinPaySign(Map<String, String> params, String appkey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(appkey);
        return MD5Utils.getMD5Encoding(sb.toString()).toUpperCase();
    }
}
