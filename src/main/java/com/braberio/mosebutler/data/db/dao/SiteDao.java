/*
 * Shared DAO for SiteBean rows keyed by code, returning either the whole row or just its branch
 * id.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.SiteBean_Table;

public class SiteDao extends ResBaseDao<SiteBean> {
    private static SiteDao instance;

    private SiteDao() {
        super(SiteBean.class);
    }

    public static SiteDao get() {
        if (instance == null) {
            synchronized (SiteDao.class) {
                if (instance == null) {
                    instance = new SiteDao();
                }
            }
        }
        return instance;
    }

    public SiteBean queryByCode(String code) {
        return querySingle(SiteBean_Table.code.eq(code));
    }

    /**
     * Returns an empty string when no site has this code, and otherwise the row's branch_id
     * unchanged. Callers can therefore test for emptiness rather than null, unless the stored id
     * itself is null.
     */
    public String queryIdByCode(String code) {
        String id = "";
        SiteBean siteBean = querySingle(SiteBean_Table.code.eq(code));
        if (siteBean != null) {
            id = siteBean.getBranch_id();
        }
        return id;
    }
}
