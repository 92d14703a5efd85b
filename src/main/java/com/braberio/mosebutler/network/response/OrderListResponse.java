/*
 * Order list response holding a list of OrderSendBean items. It extends OrderBaseResponse, not
 * BaseResponse.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.OrderSendBean;

import java.util.List;

public class OrderListResponse  extends OrderBaseResponse{

    /**
     * Null until set. An empty list and a missing list are different states for callers.
     */
    private List<OrderSendBean> data;

    public List<OrderSendBean> getData() {
        return data;
    }

    public void setData(List<OrderSendBean> data) {
        this.data = data;
    }
}
