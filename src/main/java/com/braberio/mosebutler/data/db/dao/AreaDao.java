/*
 * Looks up area rows by their code column through one shared, lazily created DAO instance.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.AreaBean;
import com.braberio.mosebutler.data.db.res.AreaBean_Table;

public class AreaDao extends ResBaseDao<AreaBean> {
    private static AreaDao instance;

    private AreaDao() {
        super(AreaBean.class);
    }

    public static AreaDao get() {
        if (instance == null) {
            synchronized (AreaDao.class) {
                if (instance == null) {
                    instance = new AreaDao();
                }
            }
        }
        return instance;
    }

    /**
     * Matches the code column by exact equality and returns whatever the base single-row query
     * yields for that condition.
     */
    public AreaBean queryByCode(String code) {
        return querySingle(AreaBean_Table.code.eq(code));
    }
}
