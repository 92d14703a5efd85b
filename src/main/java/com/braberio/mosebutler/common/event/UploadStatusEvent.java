/*
 * Event carrying whether an upload is running; the no-argument constructor leaves the flag false,
 * and the other sets it.
 */
package com.braberio.mosebutler.common.event;

/**
 *
 * 上传状态事件
 */

public class UploadStatusEvent {

    private boolean isUpload = false;

    public UploadStatusEvent(){

    }

    public UploadStatusEvent(boolean isUploading){
        this.isUpload = isUploading;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
