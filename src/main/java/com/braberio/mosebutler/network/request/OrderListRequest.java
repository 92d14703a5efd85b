package com.braberio.mosebutler.network.request;

/**
 * 订单列表查询(queryOrderList) 请求体
 */
public class OrderListRequest {

    /**
     * Dates as text in the form DateUtils gives them; order_id and status may be "" to ask for
     * every order of the branch.
     */
    private String start_time;
    private String end_time;
    private String branch_id;
    private String order_id;
    private String status;
    private String sign;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
