/*
 * Carries the fields of a request that sets an order's weight: the order id, the weight, a
 * got_code, a got_employeeid and a sign string. Callers fill it through the setters before it is
 * sent.
 */
package com.braberio.mosebutler.network.request;

public class OrderUpdateWeightRequest {

    private String order_id;
    /**
     * A primitive double, so a request built without setWeight carries 0.0 rather than an absent
     * value.
     */
    private double weight;
    private String got_code;
    private String got_employeeid;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getGot_code() {
        return got_code;
    }

    public void setGot_code(String got_code) {
        this.got_code = got_code;
    }

    public String getGot_employeeid() {
        return got_employeeid;
    }

    public void setGot_employeeid(String got_employeeid) {
        this.got_employeeid = got_employeeid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
