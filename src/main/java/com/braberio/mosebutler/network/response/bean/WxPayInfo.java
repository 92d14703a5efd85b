package com.braberio.mosebutler.network.response.bean;

/**
 * 登录返回的微信支付信息(wxpay)
 */
public class WxPayInfo {

    /**
     * 微信支付商户号, saved by the login screen for the recharge orders.
     */
    private String mchid;

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    @Override
    public String toString() {
        return "WxPayInfo{" +
                "mchid='" + mchid + '\'' +
                '}';
    }
}
