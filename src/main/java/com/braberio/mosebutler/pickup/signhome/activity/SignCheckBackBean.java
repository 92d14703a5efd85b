/*
 * Mutable holder that pairs a scanned barcode with its today's-dispatch record; both fields stay
 * null until set.
 */
package com.braberio.mosebutler.pickup.signhome.activity;

import com.braberio.mosebutler.data.db.res.TodayDispatchBean;

public class SignCheckBackBean {
    private String barcode;
    private TodayDispatchBean bean;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public TodayDispatchBean getBean() {
        return bean;
    }

    public void setBean(TodayDispatchBean bean) {
        this.bean = bean;
    }
}
