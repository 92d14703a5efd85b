/*
 * Event carrying one flag on whether login must be redone; the constructor always overwrites the
 * field's false default.
 */
package com.braberio.mosebutler.common.event;

/**
 *
 * 是否需要重新登录
 */

public class ResetLoginEvent {

    private boolean isReset = false;

    public ResetLoginEvent(boolean reset){
        this.isReset = reset;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
