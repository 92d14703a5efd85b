/*
 * Pairs a size with either a DownloadEnum or a GlobalSyncListEnum, chosen by which constructor is
 * used; the other enum stays null, and only the size can change afterwards.
 */
package com.braberio.mosebutler.common.entity;

import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.GlobalSyncListEnum;

public class DownloadSettingEntity {

    private DownloadEnum dlEnum;

    private GlobalSyncListEnum syncListEnum;

    private long dlSize = 0;

    public DownloadSettingEntity(DownloadEnum dlEnum, long dlSize) {
        this.dlEnum = dlEnum;
        this.dlSize = dlSize;
    }

    public DownloadSettingEntity(GlobalSyncListEnum syncListEnum, long dlSize) {
        this.syncListEnum = syncListEnum;
        this.dlSize = dlSize;
    }

    public DownloadEnum getDlEnum() {
        return dlEnum;
    }

    public GlobalSyncListEnum getSyncListEnum() {
        return syncListEnum;
    }

    public long getDlSize() {
        return dlSize;
    }

    public void setDlSize(long dlSize) {
        this.dlSize = dlSize;
    }

    /**
     * The name comes from dlEnum first, then syncListEnum, and falls back to an empty string when
     * both are null, e.g. when the constructor was given null.
     */
    public String getName() {
        if (dlEnum != null) {
            return dlEnum.getDownloadName();
        } else if (syncListEnum != null) {
            return syncListEnum.getName();
        } else {
            return "";
        }
    }
}
