/*
 * Response holding the list of items already dispatched today as TodayDispatchBean rows.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.TodayDispatchBean;

import java.util.List;

/***
  *  当天已派列表 早接口返回
 */
public class TodayDispatchDatasResponse extends BaseResponse {
    /**
     * Null until a setter or mapper fills it, so check it before reading its size.
     */
    private List<TodayDispatchBean> row;

    public List<TodayDispatchBean> getRow() {
        return row;
    }

    public void setRow(List<TodayDispatchBean> row) {
        this.row = row;
    }
}
