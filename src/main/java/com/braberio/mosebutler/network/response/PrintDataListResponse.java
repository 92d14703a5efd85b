/*
 * Response carrying a list of PrintDataBean rows.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.network.response.bean.PrintDataBean;

import java.util.List;

public class PrintDataListResponse extends BaseResponse{

    /**
     * No access modifier, so code in the same package can read or replace it without the getter.
     */
    List<PrintDataBean> row;

    public List<PrintDataBean> getRow() {
        return row;
    }

    public void setRow(List<PrintDataBean> row) {
        this.row = row;
    }
}
