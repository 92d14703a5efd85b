package com.braberio.mosebutler.common.event;

/**
 *
 * 扫描头广播的扫描结果事件
 */

public class ScanResultEvent {

    private String scanResult;

    public ScanResultEvent(String scanResult) {
        this.scanResult = scanResult;
    }

    public String getScanResult() {
        return scanResult;
    }
}
