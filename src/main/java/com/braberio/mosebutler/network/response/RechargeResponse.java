package com.braberio.mosebutler.network.response;

/***
 * 充值下单(recharge.order) 返回: 微信支付下单信息
 * <p>
 * pay_type "app" needs prepay_id and nonce_str, pay_type "qrcode" needs code_url.
 */
public class RechargeResponse extends BaseResponse {

    private String pay_id;//支付流水号
    private String prepay_id;//预支付交易会话id
    private String nonce_str;//随机字符串
    private String code_url;//二维码扫码的url

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    @Override
    public String toString() {
        return "RechargeResponse{" +
                "pay_id='" + pay_id + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", code_url='" + code_url + '\'' +
                '}' + super.toString();
    }
}
