/*
 * Event carrying one DownloadResult for waybill data downloads; the reference passed in is stored
 * and returned unchanged, and a null result is kept as is.
 */
package com.braberio.mosebutler.common.event;

import com.braberio.mosebutler.network.download.DownloadResult;

/**
 *
 * 运单信息下载结果
 */

public class DownloadOrderResultEvent {

    private DownloadResult downloadResult;

    public DownloadOrderResultEvent(DownloadResult res){
        this.downloadResult = res;
    }

    public DownloadResult getDownloadResult() {
        return downloadResult;
    }

    public void setDownloadResult(DownloadResult downloadResult) {
        this.downloadResult = downloadResult;
    }
}
