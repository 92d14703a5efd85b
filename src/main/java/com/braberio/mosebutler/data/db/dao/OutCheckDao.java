/*
 * Shared DAO for OutCheckBean rows, adding an exact lookup on the mailno column.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.OutCheckBean;
import com.braberio.mosebutler.data.db.res.OutCheckBean_Table;

public class OutCheckDao extends ResBaseDao<OutCheckBean> {
    private static OutCheckDao instance;

    private OutCheckDao() {
        super(OutCheckBean.class);
    }

    public static OutCheckDao get() {
        if (instance == null) {
            synchronized (OutCheckDao.class) {
                if (instance == null) {
                    instance = new OutCheckDao();
                }
            }
        }
        return instance;
    }

    /**
     * Matches only by exact equality on mailno, so a partial number matches no row.
     */
    public OutCheckBean queryByCode(String mailno){
        return querySingle(OutCheckBean_Table.mailno.eq(mailno));
    }
}
