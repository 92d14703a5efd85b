/*
 * Holds the outcome of one uploader call: the number of records sent and an error message, where a
 * blank message means no error. UploadDataThread combines the two to tell success, partial failure
 * and failure apart.
 */
package com.braberio.mosebutler.network.newupload;

public class UploadResult {

    private String errorMsg = "";
    private int uploadCount = 0;

    public UploadResult(String errorMsg, int uploadCount) {
        this.errorMsg = errorMsg;
        this.uploadCount = uploadCount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }
}
