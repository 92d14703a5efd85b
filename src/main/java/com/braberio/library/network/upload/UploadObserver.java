package com.braberio.library.network.upload;

/**
 * Receives upload state, progress out of maxProgress with a failure count, and error text.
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
     * @param progress     当前进度
     * @param maxProgress  最大进度
     *
     * @param failureCount 失败的数量
     */
    void onSendCountChanged(int progress, int maxProgress, int failureCount);

    /**
     * 错误
     *
     * @param reason 错误描述
     */
    void onError(String reason);

    void onMessage(String flag,String message);
}
