package com.braberio.mosebutler.network.response;

/***
 * 更新打印状态(update.print) 返回
 */
public class PrintDataUpdateResponse extends BaseResponse {

    /**
     * 更新的记录数; above 0 means the print was recorded. Primitive, so a missing key reads as 0.
     */
    private int row;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
