/*
 * Shared DAO for stored LoginBean rows keyed by code, with an index-creation helper, a single-row
 * lookup and an existence check.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.LoginBean;
import com.braberio.mosebutler.data.db.res.LoginBean_Table;

public class LoginDao extends ResBaseDao<LoginBean> {
    private static LoginDao instance;

    public LoginDao() {
        super(LoginBean.class);
    }

    public static LoginDao get() {
        if (instance == null) {
            synchronized (LoginDao.class) {
                if (instance == null) {
                    instance = new LoginDao();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the table's declared index only when it is missing, so calling this more than once
     * is harmless.
     */
    public void createIndex(){
       LoginBean_Table.index_firstIndex.createIfNotExists();
    }

    public LoginBean queryByCode(String code){
        return querySingle(LoginBean_Table.code.eq(code));
    }

    /**该用户是否存在*/
    public boolean isExist(String code){
        // Counts matching rows instead of loading one and reports true for one or more matches, so
        // duplicate codes still count as existing.
        long count = count(LoginBean_Table.code.eq(code));
        return count > 0;
    }
}
