package com.braberio.mosebutler.network.response;

/***
 * 查询短信价格(request.sync / sms_price) 返回
 */
public class QuerySmsPriceResponse extends BaseResponse {

    /**
     * Null when the reply has no rows object.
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
         * 短信单价(分/条): the recharge screen pays count * price * 0.01 元.
         */
        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
