/*
 * Holds a shared DAO for the stored BaiDuKeyBean rows and reads back one of them.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.BaiDuKeyBean;

public class BaiDuKeyDao extends ResBaseDao<BaiDuKeyBean> {
    private static BaiDuKeyDao instance;

    private BaiDuKeyDao() {
        super(BaiDuKeyBean.class);
    }

    public static BaiDuKeyDao get() {
        if (instance == null) {
            synchronized (BaiDuKeyDao.class) {
                if (instance == null) {
                    instance = new BaiDuKeyDao();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the base single-row query with no condition and no ordering, so it yields whichever row
     * the database returns first.
     */
    public BaiDuKeyBean getFirstBean() {
        return querySingle();
    }
}
