package com.braberio.mosebutler.print;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印结果
 * <p>
 * A batch starts as a success; every item the printer fails on is kept here and turns the
 * result into a failure whose message counts the failed items.
 */
public class PrintResult {

    private boolean success;
    private String msg;
    private List<PrintData> errorPrintDatas = new ArrayList<>();
    private List<PrintPickupCodeData> errorPrintPickupDatas = new ArrayList<>();

    public PrintResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 记录一条打印失败的面单
     */
    public void setErrorPrintData(PrintData printData) {
        errorPrintDatas.add(printData);
        setError(errorPrintDatas.size());
    }

    /**
     * 记录一条打印失败的取件码
     */
    public void setErrorPrintPickupData(PrintPickupCodeData printData) {
        errorPrintPickupDatas.add(printData);
        setError(errorPrintPickupDatas.size());
    }

    private void setError(int errorCount) {
        success = false;
        msg = errorCount + "条打印失败!";
    }

    @Override
    public String toString() {
        return "PrintResult{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", errorPrintDatas=" + errorPrintDatas.size() +
                ", errorPrintPickupDatas=" + errorPrintPickupDatas.size() +
                '}';
    }
}
