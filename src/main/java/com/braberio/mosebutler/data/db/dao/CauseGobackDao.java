/*
 * Provides one lazily created, shared DAO for CauseGobackBean rows. It declares no queries of its
 * own, so all reads and writes go through the inherited base methods.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.CauseGobackBean;

public class CauseGobackDao extends ResBaseDao<CauseGobackBean> {
    private static CauseGobackDao instance;

    private CauseGobackDao() {
        super(CauseGobackBean.class);
    }

    public static CauseGobackDao get() {
        if (instance == null) {
            synchronized (CauseGobackDao.class) {
                if (instance == null) {
                    instance = new CauseGobackDao();
                }
            }
        }
        return instance;
    }
}
