/*
 * Holds one record pairing a barcode with a phone number, a baoguohao value, an express company
 * name and a finished flag. Every string getter returns an empty string in place of null, so
 * callers can use results without null checks; the flag defaults to false.
 */
package com.braberio.mosebutler.common.entity;

public class BarcodePhoneEntity {
    private String barcode;//条码
    private String telphone;//手机号
    private String baoguohao;//包裹号
    private String expressName;//快递公司名称


    private boolean isFinish;//是否完成

    public BarcodePhoneEntity(){}

    /**
     * Null stays stored; only the read is normalised, so setting null and reading back gives an
     * empty string.
     */
    public String getBarcode() {
        return barcode == null ? "" : barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTelphone() {
        return telphone == null ? "" : telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getBaoguohao() {
        return baoguohao == null ? "" : baoguohao;
    }

    public void setBaoguohao(String baoguohao) {
        this.baoguohao = baoguohao;
    }

    public String getExpressName() {
        return expressName == null ? "" : expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
