/*
 * Roster query result with its own boolean result flag and a list of RosterQueryBean rows. It
 * stands alone rather than extending BaseResponse.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.RosterQueryBean;

import java.util.List;

/***
 * 名册查询结果
 */
public class RosterQueryResponse {

    /**
     * Primitive boolean, so it is false unless set.
     */
    private boolean result;
    private List<RosterQueryBean> row;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<RosterQueryBean> getRow() {
        return row;
    }

    public void setRow(List<RosterQueryBean> row) {
        this.row = row;
    }

    /**
     * Logs the row count rather than the rows, and prints null when the list is absent. The empty
     * string literal adds nothing to the output.
     */
    @Override
    public String toString() {
        return "RosterQueryResponse{" +
                "result=" + result +
                ", row=" + ((row == null) ? "null" : row.size()) +
                "" +
                '}';
    }
}
