/*
 * Result of an order payment query: a pay string, a mailno and an info text. All three are null
 * until set.
 */
package com.braberio.mosebutler.network.response;

public class OrderPayResultResponse extends BaseResponse {

    /**
     * Kept as a String. Its values are not interpreted here, so callers decide what counts as
     * paid.
     */
    private String pay;
    private String mailno;
    private String info;

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
