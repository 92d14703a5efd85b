/*
 * Shared DAO for InCheckBean rows, adding a lookup by mail number.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.InCheckBean;
import com.braberio.mosebutler.data.db.res.InCheckBean_Table;

public class InCheckDao extends ResBaseDao<InCheckBean> {
    private static InCheckDao instance;

    private InCheckDao() {
        super(InCheckBean.class);
    }

    public static InCheckDao get() {
        if (instance == null) {
            synchronized (InCheckDao.class) {
                if (instance == null) {
                    instance = new InCheckDao();
                }
            }
        }
        return instance;
    }

    public InCheckBean queryByCode(String mailno){
        // Matches the argument against the mailno column by exact equality, so a partial number
        // matches no row.
        return querySingle(InCheckBean_Table.mailno.eq(mailno));
    }
}
