/*
 * Outbound check response offering both a list of OutCheckBean rows and a single OutCheckBean.
 * Callers read whichever shape the reply filled.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.OutCheckBean;

import java.util.List;

/***
 *  出站检查 早接口返回
 */
public class OutCheckResponse extends BaseResponse {

    private List<OutCheckBean> row;
    /**
     * A single bean of the same type as the row elements. It is independent of row and can be null
     * while row is set, or the reverse.
     */
    private OutCheckBean data;


    public List<OutCheckBean> getRow() {
        return row;
    }

    public void setRow(List<OutCheckBean> row) {
        this.row = row;
    }

    public OutCheckBean getData() {
        return data;
    }

    public void setData(OutCheckBean data) {
        this.data = data;
    }
}
