package com.braberio.library.network.upload;

/**
 * Receives upload state, the unsent, sent and failed counts, and error text.
 */
public interface UploadObserver {

    /**
     * 当上传状态变化
     *
     * @param isLoading 是否正在上传
     */
    void onUploadStatusChanged(boolean isLoading);
    
    /**
     * 正在上传
     *
     * @param unSendCount  未上传的数量
     * @param sentCount    已上传的数量
     *
     * @param failureCount 失败的数量
     */
    void onSendCountChanged(int unSendCount, int sentCount, int failureCount);

    /**
     * 错误
     *
     * @param reason 错误描述
     */
    void onError(String reason);

    void onMessage(String flag,String message);
}
