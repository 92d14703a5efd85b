/*
 * Contract for a printer driver: connect to a device, check that it can print, print order data or
 * pickup-code labels with a shared config, then disconnect.
 */
package com.braberio.mosebutler.print;

public interface IBasePrinter {
    // 打印机类型
    String printerType();

    // 连接打印机
    boolean connect(String type, String address);

    // 断开连接
    void disConnect();

    // 是否连接
    boolean isConnected();

    // 打印机状态
    String printerStatus();

    // 是否可以打印
    boolean isPrint();

    // 打印信息
    boolean printData(PrintData printData, PrintConfig config);

    /**
     * Prints one pickup-code label and returns false when that label did not print.
     */
    boolean printPickupCodeData(PrintPickupCodeData printData, PrintConfig config);
}
