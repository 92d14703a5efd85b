package com.braberio.mosebutler.data.db.res;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The last parcel serial number used on a shelf (Shelf_table_new), keyed by shelfCode.
 */
public class ShelfInfoBean extends BaseModel {

    private String shelfCode = "";

    private String serialNumber = "";

    private String time = "";

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ShelfInfoBean{shelfCode='" + shelfCode + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
