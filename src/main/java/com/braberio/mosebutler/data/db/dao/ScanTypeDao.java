/*
 * Provides one lazily created, shared DAO for ScanTypeBean rows. It declares no queries of its
 * own, so all access uses the inherited base operations.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.ScanTypeBean;

public class ScanTypeDao extends ResBaseDao<ScanTypeBean> {
    private static ScanTypeDao instance;

    private ScanTypeDao() {
        super(ScanTypeBean.class);
    }

    public static ScanTypeDao get() {
        if (instance == null) {
            synchronized (ScanTypeDao.class) {
                if (instance == null) {
                    instance = new ScanTypeDao();
                }
            }
        }
        return instance;
    }
}
