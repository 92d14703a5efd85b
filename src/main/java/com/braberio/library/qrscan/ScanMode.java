package com.braberio.library.qrscan;

/**
 * 扫描识别模式
 */
public enum ScanMode {
    /**
     * 都不识别
     */
    NONE,
    /**
     * 识别手机号
     */
    MOBILE,
    /**
     * 识别条形码
     */
    BARCODE,
    /**
     * 同时识别手机号和条形码
     */
    ALL

}
