package com.braberio.mosebutler.network.download;

/**
 * 下载结果
 * <p>
 * A success built with a count leaves msg "", so a finished download can be shown as
 * "name + 下载成功(count)条"; a success with a message, or a failure, carries that message.
 * DownloadExecuteRunnable fills in the download's display name after the run.
 */
public class DownloadResult {

    private boolean success;
    private String msg = "";
    /**
     * 下载的数据条数, 0 unless given.
     */
    private int count;
    /**
     * 下载名称(DownloadEnum.getDownloadName), null until set.
     */
    private String downloadResName;

    public DownloadResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public DownloadResult(boolean success, int count) {
        this.success = success;
        this.count = count;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public String getDownloadResName() {
        return downloadResName;
    }

    public void setDownloadResName(String downloadResName) {
        this.downloadResName = downloadResName;
    }
}
