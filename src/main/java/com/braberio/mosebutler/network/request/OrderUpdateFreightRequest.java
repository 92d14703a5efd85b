package com.braberio.mosebutler.network.request;

/**
 * 订单运费更新(updateFreight) 请求体, also used to cancel an order (success "false").
 */
public class OrderUpdateFreightRequest {

    private String order_id;
    /**
     * Strings, not number and boolean: they are signed as the same text that is sent.
     */
    private String freight;
    private String success;
    private String remark;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
