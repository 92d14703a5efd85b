/*
 * Plain holder for seven string fields with getters and setters and no other logic. Unlike
 * PrintDataBean, nothing is initialised, so every getter returns null until its setter is called.
 * Callers must therefore null-check any value that was never set, for example a key absent from
 * the parsed input.
 */
package com.braberio.mosebutler.network.response.bean;

/**
 * 众邮特殊打印格式的 print_data（info字段的解析json类）
 */

public class PrintDataInfoBean {

    /**
     * The field names are kept exactly as spelled here, underscores included, because the
     * accessors are named after them.
     */
    private String mailno_barcode;
    private String qrcode_1;
    private String qrcode_2;
    private String position;
    private String position_no;
    private String package_wdjc;
    private String markDestination;

    public String getMailno_barcode() {
        return mailno_barcode;
    }

    public void setMailno_barcode(String mailno_barcode) {
        this.mailno_barcode = mailno_barcode;
    }

    public String getQrcode_1() {
        return qrcode_1;
    }

    public void setQrcode_1(String qrcode_1) {
        this.qrcode_1 = qrcode_1;
    }

    public String getQrcode_2() {
        return qrcode_2;
    }

    public void setQrcode_2(String qrcode_2) {
        this.qrcode_2 = qrcode_2;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition_no() {
        return position_no;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public String getPackage_wdjc() {
        return package_wdjc;
    }

    public void setPackage_wdjc(String package_wdjc) {
        this.package_wdjc = package_wdjc;
    }

    public String getMarkDestination() {
        return markDestination;
    }

    public void setMarkDestination(String markDestination) {
        this.markDestination = markDestination;
    }
}
