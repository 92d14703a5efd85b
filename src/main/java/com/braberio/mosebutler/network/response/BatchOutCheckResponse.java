/*
 * Batch outbound check response: a single list of OutCheckBean rows, the same element type
 * OutCheckResponse uses.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.OutCheckBean;

import java.util.List;

/***
  *  批量出站检查 早接口返回
 */
public class BatchOutCheckResponse extends BaseResponse {
    private List<OutCheckBean> row;

    public List<OutCheckBean> getRow() {
        return row;
    }

    public void setRow(List<OutCheckBean> row) {
        this.row = row;
    }
}
