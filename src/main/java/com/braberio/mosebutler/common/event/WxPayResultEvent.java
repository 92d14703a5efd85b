package com.braberio.mosebutler.common.event;

import java.io.Serializable;

/**
 *
 * 微信支付结果事件
 */

public class WxPayResultEvent implements Serializable {

    /**
     * WeChat errCode: 0 success, -2 cancelled, -4 denied, anything else unknown.
     */
    private int result;
    private String msg;

    public WxPayResultEvent(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "WxPayResultEvent{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
