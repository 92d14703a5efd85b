/*
 * Singleton DAO that looks up UserBean rows by their code column.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.UserBean;
import com.braberio.mosebutler.data.db.res.UserBean_Table;

public class UserDao extends ResBaseDao<UserBean> {

    private static UserDao instance;

    private UserDao() {
        super(UserBean.class);
    }

    /**
     * Lazily creates the one shared instance on first call.
     */
    public static UserDao get() {
        if (instance == null) {
            synchronized (UserDao.class) {
                if (instance == null) {
                    instance = new UserDao();
                }
            }
        }
        return instance;
    }

    /**
     * 根据code 查询用户
     */
    public UserBean queryByCode(String code) {
        return querySingle(UserBean_Table.code.eq(code));
    }

    /**
     * A code with no matching user yields "" instead of null, so callers need no null check on the
     * name.
     */
    public String queryNameByCode(String code) {
        UserBean user = querySingle(UserBean_Table.code.eq(code));
        if (user == null) {
            return "";
        }
        return user.getName();
    }
}
