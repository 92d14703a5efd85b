/*
 * Event listing the DownloadEnum kinds to download. The varargs array is stored as given, so a
 * caller that passes an array shares it with the event.
 */
package com.braberio.mosebutler.common.event;

import com.braberio.mosebutler.network.download.DownloadEnum;

/**
 *
 * 下载事件
 */

public class DownloadEvent {

    /**
     * 下载类型枚举
     */
    private DownloadEnum[] downloadEnum;

    public DownloadEvent(DownloadEnum... em){
        this.downloadEnum = em;
    }

    public DownloadEnum[] getDownloadEnum() {
        return downloadEnum;
    }

    public void setDownloadEnum(DownloadEnum[] downloadEnum) {
        this.downloadEnum = downloadEnum;
    }
}
