/*
 * Inbound check response with two lists of the same InCheckBean type, row and datas. Its toString
 * keeps logs short by printing only the list sizes.
 */
package com.braberio.mosebutler.network.response;

import com.braberio.mosebutler.data.db.res.InCheckBean;

import java.util.List;

public class InCheckResponse extends BaseResponse {

    private List<InCheckBean> row;
    /**
     * Same element type as row. The two lists are separate fields, and filling one does not fill
     * the other.
     */
    private List<InCheckBean> datas;


    public List<InCheckBean> getRow() {
        return row;
    }

    public void setRow(List<InCheckBean> row) {
        this.row = row;
    }

    public List<InCheckBean> getDatas() {
        return datas;
    }

    public void setDatas(List<InCheckBean> datas) {
        this.datas = datas;
    }

    /**
     * Prints each list's size, or the word null, then appends super.toString() after the closing
     * brace. For example, three rows and no datas gives "InCheckResponse{row=3, datas=null}"
     * followed by the parent's text.
     */
    @Override
    public String toString() {
        return "InCheckResponse{" +
                "row=" + ((row == null) ? "null" : row.size()) +
                ", datas=" + ((datas == null) ? "null" : datas.size()) +
                '}' + super.toString();
    }
}
