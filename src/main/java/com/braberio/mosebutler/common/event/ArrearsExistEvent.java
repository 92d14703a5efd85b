/*
 * Event carrying one arrears flag; the constructor always overwrites the field's false default
 * with the value it gets.
 */
package com.braberio.mosebutler.common.event;

/**
 *
 * 是否存在欠款
 */

public class ArrearsExistEvent {

    private boolean isReset = false;

    public ArrearsExistEvent(boolean reset){
        this.isReset = reset;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
