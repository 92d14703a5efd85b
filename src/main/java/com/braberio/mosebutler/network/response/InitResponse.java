/*
 * Init response carrying branch identity (code, name, owner, type), a datetime and a set of client
 * settings, all as Strings. It also holds an optional nested PdaversBean with number, content,
 * download and size. The String fields start as "" and pdavers starts as null. toString dumps most
 * fields for logging.
 */
package com.braberio.mosebutler.network.response;

public class InitResponse extends BaseResponse {

    /**
     * Empty-string defaults mean these getters return "" rather than null unless a setter or
     * mapper writes null over them.
     */
    private String datetime = "";
    private  String branch_code = "";
    private  String branch_name = "";
    private  String branch_owner = "";
    private  String branch_type = "";
    /**
     * Like every setting here, this is a String, so any numeric or flag meaning has to be parsed
     * by the caller. An empty value must be handled before parsing.
     */
    private  String pulse = "";
    private  String upload_multiple = "";
    private  String upload_interval = "";
    private  String downdb_exceed = "";
    private  String signfunc_valid = "";
    /**
     * Stored as received. Nothing in this class compiles or checks these two patterns.
     */
    private  String mailno_pattern = "";
    private  String store_pattern = "";
    /**
     * No default, unlike the String fields, so getPdavers can return null.
     */
    private PdaversBean pdavers;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public PdaversBean getPdavers() {
        return pdavers;
    }

    public void setPdavers(PdaversBean pdavers) {
        this.pdavers = pdavers;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getUpload_multiple() {
        return upload_multiple;
    }

    public void setUpload_multiple(String upload_multiple) {
        this.upload_multiple = upload_multiple;
    }

    public String getUpload_interval() {
        return upload_interval;
    }

    public void setUpload_interval(String upload_interval) {
        this.upload_interval = upload_interval;
    }

    public String getDowndb_exceed() {
        return downdb_exceed;
    }

    public void setDowndb_exceed(String downdb_exceed) {
        this.downdb_exceed = downdb_exceed;
    }

    public String getSignfunc_valid() {
        return signfunc_valid;
    }

    public void setSignfunc_valid(String signfunc_valid) {
        this.signfunc_valid = signfunc_valid;
    }

    public String getMailno_pattern() {
        return mailno_pattern;
    }

    public void setMailno_pattern(String mailno_pattern) {
        this.mailno_pattern = mailno_pattern;
    }

    public String getStore_pattern() {
        return store_pattern;
    }

    public void setStore_pattern(String store_pattern) {
        this.store_pattern = store_pattern;
    }

    public String getBranch_owner() {
        return branch_owner;
    }

    public void setBranch_owner(String branch_owner) {
        this.branch_owner = branch_owner;
    }

    public String getBranch_type() {
        return branch_type;
    }

    public void setBranch_type(String branch_type) {
        this.branch_type = branch_type;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    /**
     * Covers datetime, pdavers, branch_code and the six settings, but not branch_name,
     * branch_owner or branch_type. A null pdavers prints as null, otherwise PdaversBean.toString
     * is used.
     */
    @Override
    public String toString() {
        return "InitResponse{" +
                "datetime='" + datetime + '\'' +
                ", pdavers=" + pdavers +
                ", branch_code='" + branch_code + '\'' +
                ", pulse='" + pulse + '\'' +
                ", upload_multiple='" + upload_multiple + '\'' +
                ", upload_interval='" + upload_interval + '\'' +
                ", downdb_exceed='" + downdb_exceed + '\'' +
                ", signfunc_valid='" + signfunc_valid + '\'' +
                ", mailno_pattern='" + mailno_pattern + '\'' +
                ", store_pattern='" + store_pattern + '\'' +
                '}';
    }

    /**
     * Four String fields with no defaults, so each getter returns null until set.
     */
    public static class PdaversBean {

        private String number;
        private String content;
        private String download;
        private String size;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Quotes number, content and download but prints size bare, so a null size shows as null
         * without quotes.
         */
        @Override
        public String toString() {
            return "PdaversBean{" +
                    "number='" + number + '\'' +
                    ", content='" + content + '\'' +
                    ", download='" + download + '\'' +
                    ", size=" + size +
                    '}';
        }
    }
}
