/*
 * Pairs a download's executor factory with the display name set on its result.
 */
package com.braberio.mosebutler.network.download;

public interface DownloadBack {
    public DownloadExecute downloadExecute();
    public String getDownloadName();
}
