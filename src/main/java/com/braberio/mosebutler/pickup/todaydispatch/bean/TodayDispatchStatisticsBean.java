/*
 * Plain holder for one row of dispatch statistics: the expcom string plus total, signed and
 * unsigned counts. The no-argument constructor leaves expcom null and every count at zero, so
 * values must then come through the setters.
 */
package com.braberio.mosebutler.pickup.todaydispatch.bean;

public class TodayDispatchStatisticsBean {

    private String expcom;
    private long total;
    private long signCount;
    private long unSignCount;

    public TodayDispatchStatisticsBean() {
    }

    /**
     * Stores the four values as given. Nothing checks that signCount plus unSignCount equals
     * total.
     */
    public TodayDispatchStatisticsBean(String expcom, long total, long signCount, long unSignCount) {
        this.expcom = expcom;
        this.total = total;
        this.signCount = signCount;
        this.unSignCount = unSignCount;
    }

    public String getExpcom() {
        return expcom;
    }

    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getSignCount() {
        return signCount;
    }

    public void setSignCount(long signCount) {
        this.signCount = signCount;
    }

    public long getUnSignCount() {
        return unSignCount;
    }

    public void setUnSignCount(long unSignCount) {
        this.unSignCount = unSignCount;
    }
}
