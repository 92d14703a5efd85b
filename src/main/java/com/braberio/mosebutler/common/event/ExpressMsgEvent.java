package com.braberio.mosebutler.common.event;

/**
 *
 * 快件下发消息事件(未读提醒)
 */

public class ExpressMsgEvent {

    private String msg;

    public ExpressMsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
