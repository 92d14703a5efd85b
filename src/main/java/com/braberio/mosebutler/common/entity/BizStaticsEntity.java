/*
 * Groups one BizEnum with two long counters, a total and an unsent count; the counters have
 * setters while the enum is fixed at construction.
 */
package com.braberio.mosebutler.common.entity;

import com.braberio.mosebutler.enums.BizEnum;

public class BizStaticsEntity {

    private BizEnum bizEnum;

    private long bizTotal;

    private long bizUnSendCount;

    public BizStaticsEntity(BizEnum bizEnum, long bizTotal, long bizUnSendCount) {
        this.bizEnum = bizEnum;
        this.bizTotal = bizTotal;
        this.bizUnSendCount = bizUnSendCount;
    }

    /**
     * Delegates to the enum, so a null bizEnum passed to the constructor makes this call throw
     * NullPointerException.
     */
    public String getBizName() {
        return bizEnum.getBizName();
    }

    public BizEnum getBizEnum() {
        return bizEnum;
    }

    public long getBizTotal() {
        return bizTotal;
    }

    public void setBizTotal(long bizTotal) {
        this.bizTotal = bizTotal;
    }

    public long getBizUnSendCount() {
        return bizUnSendCount;
    }

    public void setBizUnSendCount(long bizUnSendCount) {
        this.bizUnSendCount = bizUnSendCount;
    }
}
