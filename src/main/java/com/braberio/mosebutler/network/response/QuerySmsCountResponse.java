package com.braberio.mosebutler.network.response;

/***
 * 查询短信剩余条数(request.sync / sms_count) 返回
 */
public class QuerySmsCountResponse extends BaseResponse {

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
         * 短信功能状态, "1" means open.
         */
        private String sms_status;
        /**
         * 剩余短信条数; primitive, so a missing key reads as 0.
         */
        private int sms_count;

        public String getSms_status() {
            return sms_status;
        }

        public void setSms_status(String sms_status) {
            this.sms_status = sms_status;
        }

        public int getSms_count() {
            return sms_count;
        }

        public void setSms_count(int sms_count) {
            this.sms_count = sms_count;
        }
    }
}
