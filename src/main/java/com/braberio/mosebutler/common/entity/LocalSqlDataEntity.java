/*
 * Holds a long sqlId together with a barcode string and a scan time string, all set by the
 * constructor and changeable through setters, with no validation or formatting applied.
 */
package com.braberio.mosebutler.common.entity;

public class LocalSqlDataEntity {
    private long sqlId;
    private String barcode;
    private String scanTime;

    public LocalSqlDataEntity(long sqlId, String barcode, String scanTime) {
        this.sqlId = sqlId;
        this.barcode = barcode;
        this.scanTime = scanTime;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public long getSqlId() {
        return sqlId;
    }

    public void setSqlId(long sqlId) {
        this.sqlId = sqlId;
    }
}
