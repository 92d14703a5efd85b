package com.braberio.mosebutler.network.upgrade;

/**
 * apk下载结果: on success msg is the path of the downloaded apk, on failure the reason (or null
 * when none was given).
 */
public class UpgradeResult {

    private boolean success;
    private String msg;

    public UpgradeResult(boolean success) {
        this.success = success;
    }

    public UpgradeResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
