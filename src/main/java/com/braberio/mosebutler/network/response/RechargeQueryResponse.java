package com.braberio.mosebutler.network.response;

/***
 * 充值支付结果查询(recharge.query / query_pay) 返回
 */
public class RechargeQueryResponse extends BaseResponse {

    /**
     * Null when the reply has no rows object; callers then treat the order as unpaid.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * 支付状态, 1 = paid; anything else (0 when missing) is not paid.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
