package com.braberio.mosebutler.sendpieces.order.bean;

import java.io.Serializable;

/**
 * 订单支付信息, handed to the order QR-pay screen (Intent extra "pay_bean").
 */
public class OrderRechargeBean implements Serializable {

    private String order_id;
    /**
     * 支付金额, the freight as shown on the order screen.
     */
    private String money;
    private String branch_id;
    private String user_id;
    private String pay_id;
    private String prepay_id;
    private String nonce_str;
    private String sign;
    /**
     * 微信支付二维码的url
     */
    private String code_url;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }
}
