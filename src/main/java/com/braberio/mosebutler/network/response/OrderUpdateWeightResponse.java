package com.braberio.mosebutler.network.response;

/***
 * 订单更新重量(updateWeight) 返回, data 为按重量算出的运费
 */
public class OrderUpdateWeightResponse extends OrderBaseResponse {

    /**
     * Primitive double: a reply without data reads as 0.0, which the confirm step rejects.
     */
    private double data;

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
