/*
 * Holds one pending-upload line: a business type, the number of its records not yet uploaded and
 * an optional date string. Every field can be replaced later through its setter.
 */
package com.braberio.mosebutler.morefunc.setting.bean;

import com.braberio.mosebutler.enums.BizEnum;

public class ReUploadBean {

    private BizEnum bizEnum;
    /**
     * Kept as a long; ReUploadAdapter renders it as plain decimal text.
     */
    private long unUploadCount;
    private String date;

    /**
     * Leaves date null; use the three-argument constructor when a date is known.
     */
    public ReUploadBean(BizEnum bizEnum, long unUploadCount) {
        this.bizEnum = bizEnum;
        this.unUploadCount = unUploadCount;
    }

    public ReUploadBean(BizEnum bizEnum, long unUploadCount, String date) {
        this.bizEnum = bizEnum;
        this.unUploadCount = unUploadCount;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BizEnum getBizEnum() {
        return bizEnum;
    }

    public void setBizEnum(BizEnum bizEnum) {
        this.bizEnum = bizEnum;
    }

    public long getUnUploadCount() {
        return unUploadCount;
    }

    public void setUnUploadCount(long unUploadCount) {
        this.unUploadCount = unUploadCount;
    }
}
