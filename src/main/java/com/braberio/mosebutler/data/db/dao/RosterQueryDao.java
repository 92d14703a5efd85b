/*
 * Shared DAO for RosterQueryBean rows, with a lookup by mobile number.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.RosterQueryBean;
import com.braberio.mosebutler.data.db.res.RosterQueryBean_Table;

public class RosterQueryDao extends ResBaseDao<RosterQueryBean> {
    private static RosterQueryDao instance;

    private RosterQueryDao() {
        super(RosterQueryBean.class);
    }

    public static RosterQueryDao get() {
        if (instance == null) {
            synchronized (RosterQueryDao.class) {
                if (instance == null) {
                    instance = new RosterQueryDao();
                }
            }
        }
        return instance;
    }

    /**
     * The parameter named location is compared for equality with the mobile column, so callers
     * must pass the mobile value.
     */
    public RosterQueryBean queryByCode(String location){
        return querySingle(RosterQueryBean_Table.mobile.eq(location));
    }
}
